package ss.sstable;

import java.io.Serializable;

import ss.graph.CyclicGraphTest;

public class Cell implements Serializable {

	protected String _value;
	protected String _cell;  //the model is needed to calculate cyclic dependency
	public static SpreadSheetTableModel _model;
	
	public Cell(String value, String cell) {
		setValue(value);
		_cell = cell;
	}
	
	public String getDisplay() {
		return computeDisplay(_value);
	}
	
	public String getValue() {
		return _value;
	}
	
	/**
	 * If the value of the cell changed, set it.
	 * @param value The value string.
	 */
	public void setValue(String value) {
		if (_value == null || !_value.equals(value))
			_value = value;
	}
	
	@Override
	public String toString() {
		return getValue();
	}
	
	protected String computeDisplay(String value) {
		if (value.startsWith("=")) {
			try {
				CyclicGraphTest cgt = new CyclicGraphTest();
				if(cgt.isCyclic(new CellDependencyGraph(_model, _cell))) return "CYCLIC FORMULA!";
				return Double.toString(SpreadSheetExpression.evaluate(value.substring(1), _model));
			}
			catch (Exception e) {
				return "INVALID FORMULA!";
			}		
		}
		else return value;
	}
}
