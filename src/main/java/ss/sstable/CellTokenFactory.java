/*
 * Turns a cell key into a CellToken bound to the model, returning null when the key's row or
 * column index is not below the table's row or column count.
 */
package ss.sstable;

import ss.calc.Token;
import ss.calc.TokenFactory;

public class CellTokenFactory implements TokenFactory {

	protected SpreadSheetTableModel _model;
	
	public CellTokenFactory(SpreadSheetTableModel model) {
		_model = model;
	}

	public Token createToken(String s) {
		int row = _model.convertKeyToRow(s);
		int col = _model.convertKeyToColumn(s);
		if (row < _model.getRowCount() && col < _model.getColumnCount())
			return new CellToken(s, _model);
		else return null;
	}

}
