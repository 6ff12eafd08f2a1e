package ss.sstable;

import ss.calc.Matcher;

public class CellTokenMatcher implements Matcher {

	protected SpreadSheetTableModel _model;
	
	public CellTokenMatcher(SpreadSheetTableModel model) {
		_model = model;
	}

	public boolean matches(String s) {
		try {
			// a cell name starts with its column letters, never with an operator
			if (!Character.isLetter(s.charAt(0))) return false;
			int row = _model.convertKeyToRow(s);
			int col = _model.convertKeyToColumn(s);
			return row < _model.getRowCount() && col < _model.getColumnCount();
		}
		catch(IllegalArgumentException e) { return false; }
	}

}
