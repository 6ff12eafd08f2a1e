/*
 * Non-focusable list beside the table whose size is read live from the table's row count.
 */
package ss.sstable;

import javax.swing.AbstractListModel;
import javax.swing.JList;
import javax.swing.JTable;

public class RowHeader extends JList {

	protected JTable _table;
	
	public RowHeader(JTable table) {
		_table = table;
		setModel(new AbstractListModel() {
			
			public int getSize() {
				return _table.getRowCount();
			}
			
			public Object getElementAt(int index) {
				// Index 0 shows "1", matching the model's 1-based row names.
				return Integer.toString(index + 1);
			}
			
		});
		setFocusable(false);
		setCellRenderer(new RowHeaderRenderer(_table));		
	}
}
