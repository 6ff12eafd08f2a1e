/*
 * Parses its text anew with Double.parseDouble at each getValue call.
 */
package ss.calc;

/**
 * A number token.
 */
public class DoubleToken extends Token {

	public DoubleToken(String s) {
		super(s);
	}

	public double getValue() {
		return Double.parseDouble(getTokenString());
	}
}
