package ss.calc;

/**
 * A piece of an expression's text, as a TokenScanner cuts it.
 */
public class Token {

	protected String _tokenString;

	public Token(String s) {
		_tokenString = s;
	}

	public String getTokenString() {
		return _tokenString;
	}

	public String toString() {
		return _tokenString;
	}
}
