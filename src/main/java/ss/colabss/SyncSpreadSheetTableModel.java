package ss.colabss;

import bus.uigen.HashtableChangeSupport;
import bus.uigen.HashtableInterface;
import bus.uigen.HashtableListenable;
import bus.uigen.HashtableListener;

import java.io.Serializable;
import java.util.Collections;
import java.util.Enumeration;

import ss.sstable.Cell;
import ss.sstable.SpreadSheetTableModel;

@SuppressWarnings({"unchecked", "serial"})
public class SyncSpreadSheetTableModel extends SpreadSheetTableModel implements Serializable, HashtableListenable, HashtableInterface {

	/* HashtableInterface methods implemented as delegated methods */
	
	public int size() {
		return _values.size();
	}

	public Enumeration keys() {
		return Collections.enumeration(_values.keySet());
	}

	public Enumeration elements() {
		return Collections.enumeration(_values.values());
	}

	/* END of HashtableInterface methods */

	/**
	 * an override of setValueAt from SpreadSheetTableModel, notifies the hashtable change support of the
	 * put or removed key
	 */
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
    	String key = convertRowAndColToKey(rowIndex, columnIndex);
		super.setValueAt(value, rowIndex, columnIndex);
		if (value == null) {
			_htcs.keyRemoved(key);
		} else {
			_htcs.keyPut(key, value);
		}
		
	}
	
	/**
	 * an override of put() hashtable method
	 */
	public Object put(Object key, Object value) {
		
		int row = convertKeyToRow(key.toString());
		int col = convertKeyToColumn(key.toString());
		Cell old = (Cell) getValueAt(row, col);
		// put may be called with a value that is not a Cell
		// so we convert it
		if (!(value instanceof Cell)) {
			value = new Cell(value.toString(), key.toString());
		}
		setValueAt(value, row, col);
		return old;
	}

	public Object remove(Object key) {

		int row = convertKeyToRow(key.toString());
		int col = convertKeyToColumn(key.toString());
		Cell old = (Cell) getValueAt(row, col);
		setValueAt(null, row, col);
		return old;
	}

	public Object get(Object key) {

		int row = convertKeyToRow(key.toString());
		int col = convertKeyToColumn(key.toString());
		return getValueAt(row, col);
	}

	protected HashtableChangeSupport _htcs = new HashtableChangeSupport(this);

	@Override
	public void addHashtableListener(HashtableListener hashtableListener) {
		_htcs.addHashtableListener(hashtableListener);
	}

	@Override
	public void removeHashtableListener(HashtableListener hashtableListener) {
		_htcs.removeHashtableListener(hashtableListener);
	}

}
