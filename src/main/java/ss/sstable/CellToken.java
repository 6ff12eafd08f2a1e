/*
 * Formula token for a cell key whose value comes from evaluating the referenced cell's stored
 * text, minus any leading '=', with a missing or empty cell counting as 0.
 */
package ss.sstable;

import ss.calc.DoubleToken;

public class CellToken extends DoubleToken {

	protected SpreadSheetTableModel _model;
	
	public CellToken(String s, SpreadSheetTableModel model) {
		super(s);
		_model = model;

	}

	public double getValue() {
		String cell = getTokenString();
		Cell c = _model.getCell(cell);
		if(c == null) return 0;
		String value = c.getValue(); 
		if(value.startsWith("=")) value = value.substring(1);
		else if(value.length() == 0) return 0;
		return SpreadSheetExpression.evaluate(value, _model);
	}

}
