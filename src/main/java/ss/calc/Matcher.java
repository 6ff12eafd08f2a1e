/*
 * Tests whether a piece of text may form one whole token.
 */
package ss.calc;

public interface Matcher {
	boolean matches(String s);
}
