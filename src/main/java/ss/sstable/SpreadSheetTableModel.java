/*
 * Stores a fixed-size sheet as a sparse map from cell keys such as "B3" to Cell objects and
 * exposes it to Swing as a TableModel. A key is a letter column name followed by a 1-based row
 * number, and the helpers convert between keys, names and zero-based indices. Each write sends
 * listeners one single-cell update event.
 */
package ss.sstable;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

public class SpreadSheetTableModel implements TableModel, Serializable {

	public SpreadSheetTableModel() {
		this(100, 50);
	}

	protected int _rows;
	protected int _cols;
	
	/**
	 * Only cells that have been set are stored; getValueAt returns null for any other position.
	 */
	protected Map<String, Cell> _values = new HashMap<String, Cell>();
	
	public SpreadSheetTableModel(int rows, int cols) {
		_rows = rows;
		_cols = cols;
	}

	/**
	 * Transient, so it is null after deserialization; each listener method recreates it before
	 * use.
	 */
	protected transient List<TableModelListener> _listeners
		= Collections.synchronizedList(new LinkedList<TableModelListener>());

	/**
	 * Both strings hold 26 characters, so a column index is written in base 26 and each digit is
	 * swapped for the letter at the same position.
	 */
	protected static final String COLUMN_INDEX_CHARS = "0123456789abcdefghijklmnop";
	protected static final String COLUMN_NAME_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	
	public void addTableModelListener(TableModelListener l) {
		if (_listeners == null)
			_listeners = Collections.synchronizedList(new LinkedList<TableModelListener>());
		_listeners.add(l);
	}

	public void removeTableModelListener(TableModelListener l) {
		if (_listeners == null)
			_listeners = Collections.synchronizedList(new LinkedList<TableModelListener>());
		_listeners.remove(l);
	}
	
	protected void fireTableChanged(TableModelEvent e) {
		if (_listeners == null)
			_listeners = Collections.synchronizedList(new LinkedList<TableModelListener>());
		// Iterating a synchronized list needs its lock held by hand, or a concurrent add or remove
		// could throw ConcurrentModificationException.
		synchronized(_listeners) {
			for (TableModelListener l: _listeners)
				l.tableChanged(e);
		}
	}
	
	/**
	 * For example, 0 becomes "0" and then "A", and 27 becomes base-26 "11" and then "BB"; 26
	 * becomes "10" and then "BA".
	 */
	public String convertColumnToColumnName(int columnIndex) {
		String s = Integer.toString(columnIndex, COLUMN_INDEX_CHARS.length());
		for (int i = 0; i < COLUMN_INDEX_CHARS.length(); i++)
			s = s.replace(COLUMN_INDEX_CHARS.charAt(i), COLUMN_NAME_CHARS.charAt(i));
		return s;
	}
	
	/**
	 * Inverse of the mapping above: "BB" becomes "11" and parses as 27; characters that are not
	 * valid base-26 digits after the swap make parseInt throw NumberFormatException.
	 */
	public int convertColumnNameToColumn(String columnName) {
		for (int i = 0; i < COLUMN_NAME_CHARS.length(); i++)
			columnName = columnName.replace(COLUMN_NAME_CHARS.charAt(i), COLUMN_INDEX_CHARS.charAt(i));
		return Integer.parseInt(columnName, COLUMN_NAME_CHARS.length());
	}

	public String getRowName(int rowIndex) {
		return Integer.toString(rowIndex + 1);
	}

	/**
	 * Row names are 1-based, so "3" gives index 2; non-numeric text throws NumberFormatException.
	 */
	public int convertRowNameToRow(String rowName) {
		return Integer.parseInt(rowName)-1;
	}
	
	/**
	 * Splits at the first digit, so "BB12" gives "12"; a key with no digit throws
	 * IllegalArgumentException.
	 */
	public String convertKeyToRowName(String key) {
		for (int i = 0; i < key.length(); i++) {            
			if (Character.isDigit(key.charAt(i)))
				return key.substring(i);
		}
		throw new IllegalArgumentException(key + " is not a valid key.");
	}
	
	/**
	 * Returns the text before the first digit, so "BB12" gives "BB"; a key that starts with a
	 * digit gives an empty name, which later fails in parseInt.
	 */
	public String convertKeyToColumnName(String key) {
		for (int i = 0; i < key.length(); i++) {            
			if (Character.isDigit(key.charAt(i)))
				return key.substring(0, i);
		}
		throw new IllegalArgumentException(key + " is not a valid key.");
	}
	
	public int convertKeyToRow(String key) {
		return convertRowNameToRow(convertKeyToRowName(key));
	}
	
	public int convertKeyToColumn(String key) {
		return convertColumnNameToColumn(convertKeyToColumnName(key));
	}
	
	/**
	 * Combines the two key parts, e.g. row 2 and column 27 give "BB3".
	 */
	public String convertRowAndColToKey(int rowIndex, int columnIndex) {
		return getColumnName(columnIndex) + getRowName(rowIndex);
	}
	
	public String getColumnName(int columnIndex) {
		return convertColumnToColumnName(columnIndex);
	}

	public Class getColumnClass(int columnIndex) {
		return Cell.class;
	}

	public int getColumnCount() {
		return _cols;
	}

	public int getRowCount() {
		return _rows;
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		return _values.get(convertRowAndColToKey(rowIndex, columnIndex));
	}

	public boolean isCellEditable(int rowIndex, int columnIndex) {
		// all cells are editable
		return true;
	}

	/**
	 * Expects a Cell or null: null removes the entry, and any other type fails the cast with
	 * ClassCastException.
	 */
	public void setValueAt(Object value, int rowIndex, int columnIndex) {
		String key = convertRowAndColToKey(rowIndex, columnIndex);
		if (value == null)
			_values.remove(key);
		else
			_values.put(key, (Cell) value);
		fireTableChanged(new TableModelEvent(this, rowIndex, rowIndex, columnIndex, TableModelEvent.UPDATE));
	}
	
	/**
	 * Direct lookup by key, giving null for a cell never set or since cleared.
	 */
	public Cell getCell(String name) {
		return _values.get(name);
	}
	
	/**
	 * Read-only view over the live key set, so it reflects later writes.
	 */
	public Set<String> getDefinedCellNames() {
		return Collections.unmodifiableSet(_values.keySet());
	}
	
}
