/*
 * Extends the DoubleExpression parser with cell references by adding a cell matcher and a cell
 * token factory to the composite matcher and factory. The static helpers either parse and compute
 * a formula or only scan it for referenced cell keys. Subexpressions are built through
 * createExpression so they keep the same model.
 */
package ss.sstable;

import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

import ss.calc.CompositeMatcher;
import ss.calc.CompositeTokenFactory;
import ss.calc.DoubleExpression;
import ss.calc.Matcher;
import ss.calc.Token;
import ss.calc.TokenEnumeration;
import ss.calc.TokenFactory;
import ss.calc.TokenScanner;

public class SpreadSheetExpression extends DoubleExpression {

	protected SpreadSheetTableModel _model;
	
	/**
	 * Builds and parses a fresh expression on each call; the text must not carry the leading '=',
	 * which callers strip.
	 */
	public static double evaluate(String expression, SpreadSheetTableModel model) {
		SpreadSheetExpression sse = new SpreadSheetExpression(expression, model);
		sse.parse();
		return sse.getValue();
	}
	
	/**
	 * Only tokenizes and never parses, so keys are collected even from malformed text; a repeated
	 * key appears once in the set.
	 */
	public static Set<String> getCellReferences(String expression, SpreadSheetTableModel model) {
		Set<String> refs = new HashSet<String>();
		SpreadSheetExpression sse = new SpreadSheetExpression(expression, model);
		TokenEnumeration te = new TokenScanner(expression, sse._matcher, sse._tokenFactory);
		while(te.hasMoreTokens()) {
			Token t = te.nextToken();
			if(t instanceof CellToken) refs.add(t.getTokenString());
		}
		return refs;
	}
	
	public SpreadSheetExpression(String s, SpreadSheetTableModel model) {
		// Null matcher, factory and ordering are handed to the base class, and the constructor
		// below then casts the resulting matcher and factory to composite types.
		this(s, null, null, null, model);
	}

	protected SpreadSheetExpression(String s, 
			Matcher m, TokenFactory tf, Comparator<Token> ordering,
			SpreadSheetTableModel model) {
		super(s, m, tf, ordering);
		_model = model;
		// Cell support is added here for a top-level expression; the TokenEnumeration constructor
		// below skips this step and uses the matcher and factory it is given.
		CompositeMatcher cm = (CompositeMatcher) _matcher;
		cm.addMatcher(new CellTokenMatcher(_model));
		CompositeTokenFactory ctf = (CompositeTokenFactory) _tokenFactory;
		ctf.addTokenFactory(new CellTokenFactory(_model));
	}

	protected SpreadSheetExpression(TokenEnumeration te, 
			Matcher m, TokenFactory tf, Comparator<Token> ordering,
			SpreadSheetTableModel model) {
		super(te, m, tf, ordering);
		_model = model;
	}
	
	/**
	 * Nested subexpressions are built as SpreadSheetExpression so they keep the model, and each
	 * one is parsed immediately from the shared token stream.
	 */
	protected Token createExpression(TokenEnumeration te, 
			Matcher m, TokenFactory tf, Comparator<Token> ordering) {
		SpreadSheetExpression sse = new SpreadSheetExpression(te, m, tf, ordering, _model);
		sse.parse();
		return sse;
	}	
}
