package ss.calc;

import java.util.ArrayDeque;
import java.util.Comparator;
import java.util.Deque;

/**
 * An arithmetic expression over numbers with + - * / and parentheses. It is
 * itself a token whose value is the expression's, once parsed.
 */
public class DoubleExpression extends DoubleToken {

	protected static final String OPERATORS = "+-*/";
	protected static final String NUMBER = "\\d+(\\.\\d*)?|\\.\\d+";

	protected Matcher _matcher;
	protected TokenFactory _tokenFactory;
	protected Comparator<Token> _ordering;
	protected TokenEnumeration _tokens;
	protected double _value;

	/**
	 * An expression to be read from a text. A null matcher, factory or
	 * ordering stands for the default one.
	 */
	public DoubleExpression(String s, Matcher m, TokenFactory tf, Comparator<Token> ordering) {
		super(s);
		_matcher = m != null ? m : createDefaultMatcher();
		_tokenFactory = tf != null ? tf : createDefaultTokenFactory();
		_ordering = ordering != null ? ordering : createDefaultOrdering();
	}

	/**
	 * A parenthesised part, read from the tokens up to its closing parenthesis.
	 */
	public DoubleExpression(TokenEnumeration te, Matcher m, TokenFactory tf, Comparator<Token> ordering) {
		this("", m, tf, ordering);
		_tokens = te;
	}

	protected static CompositeMatcher createDefaultMatcher() {
		CompositeMatcher cm = new CompositeMatcher();
		cm.addMatcher(s -> s.matches(NUMBER));
		cm.addMatcher(s -> s.length() == 1 && (OPERATORS + "()").contains(s));
		return cm;
	}

	protected static CompositeTokenFactory createDefaultTokenFactory() {
		CompositeTokenFactory ctf = new CompositeTokenFactory();
		ctf.addTokenFactory(s -> s.matches(NUMBER) ? new DoubleToken(s) : null);
		ctf.addTokenFactory(s -> s.length() == 1 && (OPERATORS + "()").contains(s) ? new Token(s) : null);
		return ctf;
	}

	/** The usual precedence: * and / before + and -. */
	protected static Comparator<Token> createDefaultOrdering() {
		return Comparator.comparingInt(t -> OPERATORS.indexOf(t.getTokenString()) / 2);
	}

	/**
	 * Reads the expression and computes its value.
	 * 
	 * @throws IllegalArgumentException if the expression is malformed
	 */
	public void parse() {
		boolean nested = _tokens != null;
		if (!nested)
			_tokens = new TokenScanner(getTokenString(), _matcher, _tokenFactory);
		Deque<Double> values = new ArrayDeque<Double>();
		Deque<Token> operators = new ArrayDeque<Token>();
		values.push(operand(next()));
		boolean closed = false;
		while (_tokens.hasMoreTokens()) {
			Token t = _tokens.nextToken();
			if (t.getTokenString().equals(")") && nested) {
				closed = true;
				break;
			}
			if (t instanceof DoubleToken || OPERATORS.indexOf(t.getTokenString()) < 0)
				throw new IllegalArgumentException("Operator expected at " + t);
			while (!operators.isEmpty() && _ordering.compare(operators.peek(), t) >= 0)
				apply(operators.pop(), values);
			operators.push(t);
			values.push(operand(next()));
		}
		if (nested && !closed)
			throw new IllegalArgumentException("Missing )");
		while (!operators.isEmpty())
			apply(operators.pop(), values);
		_value = values.pop();
	}

	protected Token next() {
		if (!_tokens.hasMoreTokens())
			throw new IllegalArgumentException("Incomplete expression");
		return _tokens.nextToken();
	}

	protected double operand(Token t) {
		if (t instanceof DoubleToken)
			return ((DoubleToken) t).getValue();
		if (t.getTokenString().equals("-"))
			return -operand(next());
		if (t.getTokenString().equals("("))
			return ((DoubleToken) createExpression(_tokens, _matcher, _tokenFactory, _ordering)).getValue();
		throw new IllegalArgumentException("Operand expected at " + t);
	}

	protected void apply(Token operator, Deque<Double> values) {
		double right = values.pop(), left = values.pop();
		switch (operator.getTokenString().charAt(0)) {
		case '+': values.push(left + right); break;
		case '-': values.push(left - right); break;
		case '*': values.push(left * right); break;
		default: values.push(left / right);
		}
	}

	/**
	 * Makes and parses the expression of a parenthesised part.
	 */
	protected Token createExpression(TokenEnumeration te, Matcher m, TokenFactory tf, Comparator<Token> ordering) {
		DoubleExpression de = new DoubleExpression(te, m, tf, ordering);
		de.parse();
		return de;
	}

	public double getValue() {
		return _value;
	}
}
