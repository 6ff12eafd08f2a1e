package ss.calc;

public interface TokenFactory {
	/**
	 * @return the token for the given text, or null if this factory makes none for it
	 */
	Token createToken(String s);
}
