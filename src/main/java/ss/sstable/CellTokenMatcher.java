package ss.sstable;

import ss.calc.Matcher;

public class CellTokenMatcher implements Matcher {

	protected SpreadSheetTableModel _model;
	
	public CellTokenMatcher(SpreadSheetTableModel model) {
		_model = model;
	}

	public boolean matches(String s) {
		try {
			int row = _model.convertKeyToRow(s);
			int col = _model.convertKeyToColumn(s);
			return row < _model.getRowCount() && col < _model.getColumnCount();
		}
		catch(IllegalArgumentException e) { return false; }
	}

}
