package ss.sstable;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * A <code>DefaultTableCellRenderer</code> that displays the result of
 * evaluation instead of the formula text. The renderer must be installed
 * as default renderer for selection, focus, etc. effects to work properly.
 * <p>
 * The value in the cell is expected to be a <code>Cell</code> or
 * <code>null</code>.
 */
public class CellRenderer extends DefaultTableCellRenderer {

    /** Return the default table cell renderer. <p> During a printing
     * operation, this method will be called with <code>isSelected</code>
     * and <code>hasFocus</code> values of <code>false</code> to prevent
     * selection and focus from appearing in the printed output. To do other
     * customization based on whether or not the table is being printed, check
     * the return value from {@link javax.swing.JComponent#isPaintingForPrint()}.
     *
     * @param table  the <code>JTable</code>
     * @param value  the value to assign to the cell at
     *                         <code>[row, column]</code>
     * @param isSelected true if cell is selected
     * @param hasFocus true if cell has focus
     * @param row  the row of the cell to render
     * @param column the column of the cell to render
     * @return the default table cell renderer
     * @see javax.swing.JComponent#isPaintingForPrint()
     */
	public Component getTableCellRendererComponent(JTable table,
			Object value, boolean isSelected, boolean hasFocus, int row,
			int column) {

		// Convert the value to a cell that we know about.
		Cell  cell = (Cell) value;
		// And convert the cell to a value we know about.
		String text = (
			cell == null ?
				null :
					cell.getDisplay()
		);

		if(cell != null) setBackground(Color.white);
		else setBackground(Color.white);
			
		return super.getTableCellRendererComponent(table, text, isSelected, hasFocus, row, column);
	}			
}
