package ss.sstable;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;

	/**
	 * Contains a <code>JTextField</code> for editing cells. A
	 * <code>CellEditor</code> converts the raw value of a cell into a string before
	 * it is edited by the <code>JTextField</code>.
	 */
public class CellEditor extends DefaultCellEditor {

	private SpreadSheetTableModel _model;
	private int _row, _col;

	/**
	 * Create a table cell editor using a <code>JTextField</code>.
	 * @param table The JTable for which it is used a cell editor.
	 */
	public CellEditor(SpreadSheetTable table) {
		super(new JTextField());
		_model = (SpreadSheetTableModel) table.getModel();
	}
	
	/**
	 * <p>
	 * Sets an initial <em>value</em> for the editor. This will cause
	 * the editor to <code>stopEditing</code> and lose any partially
	 * edited value if the editor is editing when this method is called.
	 * </p>
	 * <p>
	 * Returns the component that should be added to the client's
	 * <code>Component</code> hierarchy.  Once installed in the client's
	 * hierarchy this component will then be able to draw and receive
	 * user input.
	 * </p>
	 * <p>
	 * Since we need to update the value of the cell, we may just as well
	 * keep at hand the <em>row</em> and <em>col</em> as well.
	 * </p>
	 * @param	table		the <code>JTable</code> that is asking the
	 * 						editor to edit; can be <code>null</code>
	 * @param	value		the cell to be edited; <code>null</code>
	 * 						is a valid value
	 * @param	selected	true if the cell is to be rendered with
	 * 						highlighting
	 * @param	row     	the row of the cell being edited
	 * @param	col     	the column of the cell being edited
	 * @return	the component for editing
	 */
	public Component getTableCellEditorComponent(JTable table,
		Object value, boolean selected, int row, int col) {
		_cell = (Cell) value;
		_row = row;
		_col = col;
		return super.getTableCellEditorComponent(table, _cell == null ? null : _cell.getValue(), selected, row, col);
	}
	
	private Cell _cell = null;
	
	/**
	 * Returns the cell being edited, which holds the value from the editor
	 * once editing has stopped.
	 * @return the cell contained in the editor
	 */
	public Object getCellEditorValue() {
		return _cell;
    }
	
    /** 
     * Attempt to stop the editing of the cell. 
     * If the value could not be put into the cell, the exception message
     * is displayed as the reason why the editing cannot stop.
     * @return <code>true</code> when the editing could be stopped.
     */
	public boolean stopCellEditing() {
		String s = (String) super.getCellEditorValue();
		try {
			if(_cell == null) _cell = new Cell(s, _model.convertRowAndColToKey(_row, _col));
			else _cell.setValue(s);
		}
		catch (Exception e) {
			JOptionPane.showMessageDialog(getComponent(), 
				e.getMessage(), 
				"Forumla Error", 
				JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return super.stopCellEditing();
	}
	
}
