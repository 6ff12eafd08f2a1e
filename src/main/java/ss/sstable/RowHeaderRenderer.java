/*
 * Renders each row-header entry with one shared label, styled like the table's column header and
 * given the table's row height so entries line up with rows.
 */
package ss.sstable;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.table.JTableHeader;

/**
 * Draws the row numbers of a table's row header like its column header.
 */
public class RowHeaderRenderer extends JLabel implements ListCellRenderer {

	protected JTable _table;

	public RowHeaderRenderer(JTable table) {
		_table = table;
		JTableHeader header = table.getTableHeader();
		setOpaque(true);
		setBorder(UIManager.getBorder("TableHeader.cellBorder"));
		setHorizontalAlignment(CENTER);
		setForeground(header.getForeground());
		setBackground(header.getBackground());
		setFont(header.getFont());
	}

	public Component getListCellRendererComponent(JList list, Object value,
			int index, boolean isSelected, boolean cellHasFocus) {
		setText(value == null ? "" : value.toString());
		// Clearing the set size first makes getPreferredSize measure the new text rather than
		// return the previous entry's size.
		setPreferredSize(null);
		// Adds ten pixels of width around the text.
		setPreferredSize(new java.awt.Dimension(getPreferredSize().width + 10, _table.getRowHeight()));
		return this;
	}
}
