/*
 * JTable set up for spreadsheet use: selection of single cells in several ranges, no column
 * reordering or auto-resizing, a renderer and editor for Cell values, a row-number header when the
 * table sits in a scroll pane, and a repaint on each model change.
 */
package ss.sstable;

import java.awt.Container;
import java.awt.Cursor;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

public class SpreadSheetTable extends JTable {

	public SpreadSheetTable(TableModel tm) {
		super(tm);
	
		// Initial settings
		setCursor(Cursor.getDefaultCursor());
		setColumnSelectionAllowed(false);
		setRowSelectionAllowed(false);
		setCellSelectionEnabled(true);
		setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		// Typing into a selected cell starts editing and moves keyboard focus to the editor
		// component.
		setSurrendersFocusOnKeystroke(true);
		// Columns keep fixed widths and the table grows sideways, so the scroll pane can scroll
		// across many columns.
		setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		
		setDefaultRenderer(Cell.class, new CellRenderer());
		setDefaultEditor(Cell.class, new CellEditor(this));
		
	}

	protected JTableHeader createDefaultTableHeader() {
		JTableHeader header = super.createDefaultTableHeader();
		header.setReorderingAllowed(false);
		return header;
	}
	
	protected RowHeader createDefaultRowHeader() {
		RowHeader header = new RowHeader(this);
		return header;
	}
	
    /**
     * The row header is installed only when the parent is a JViewport inside a JScrollPane, the
     * same layout JTable needs for its column header.
     */
    protected void configureEnclosingScrollPane() {
    	super.configureEnclosingScrollPane();
		JScrollPane sp = null;
		Container p = getParent();
		if (p instanceof JViewport) {
			Container gp = p.getParent();
			if (gp instanceof JScrollPane) {
				sp = (JScrollPane)gp;
			}
		}
		if (sp != null) {
			sp.setRowHeaderView(createDefaultRowHeader());
		}    
    }

    public void setModel(TableModel tm) {
    	super.setModel(tm);
        // Make sure that when table contents are changed,
        // the change is seen when the table is redrawn.
        tm.addTableModelListener(new TableModelListener() {
        	public void tableChanged(TableModelEvent e) {
        		repaint();
        	}
        }); 
    }
}
