/*
 * A token stream; callers check hasMoreTokens before each nextToken call.
 */
package ss.calc;

public interface TokenEnumeration {
	boolean hasMoreTokens();
	Token nextToken();
}
