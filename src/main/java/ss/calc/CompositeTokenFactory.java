package ss.calc;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers with the first token that one of its factories makes.
 */
public class CompositeTokenFactory implements TokenFactory {

	protected List<TokenFactory> _factories = new ArrayList<TokenFactory>();

	public void addTokenFactory(TokenFactory tf) {
		_factories.add(tf);
	}

	public Token createToken(String s) {
		for (TokenFactory tf : _factories) {
			Token t = tf.createToken(s);
			if (t != null) return t;
		}
		return null;
	}
}
