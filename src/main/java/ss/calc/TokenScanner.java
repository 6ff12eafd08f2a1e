package ss.calc;

/**
 * Cuts a text into the longest pieces that the matcher accepts, skipping
 * blanks, and asks the factory for the token of each piece.
 */
public class TokenScanner implements TokenEnumeration {

	protected String _text;
	protected Matcher _matcher;
	protected TokenFactory _tokenFactory;
	protected int _pos = 0;

	public TokenScanner(String text, Matcher m, TokenFactory tf) {
		_text = text;
		_matcher = m;
		_tokenFactory = tf;
		skipBlanks();
	}

	protected void skipBlanks() {
		while (_pos < _text.length() && Character.isWhitespace(_text.charAt(_pos)))
			_pos++;
	}

	public boolean hasMoreTokens() {
		return _pos < _text.length();
	}

	public Token nextToken() {
		for (int end = _text.length(); end > _pos; end--) {
			String piece = _text.substring(_pos, end);
			if (_matcher.matches(piece)) {
				Token t = _tokenFactory.createToken(piece);
				if (t == null)
					throw new IllegalArgumentException("No token for " + piece);
				_pos = end;
				skipBlanks();
				return t;
			}
		}
		throw new IllegalArgumentException("Unexpected text: " + _text.substring(_pos));
	}
}
