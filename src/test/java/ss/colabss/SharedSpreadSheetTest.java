/*
 * Checks that two peers editing one replicated spreadsheet see each other's typed cells and
 * recomputed formulas. Peer b replicates the sheet that peer a started, and the helpers type into
 * and read from each peer's JTable.
 */
package ss.colabss;

import static edu.rentetor.sync.server.Peer.eventually;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

import edu.rentetor.sync.server.Peer;

public class SharedSpreadSheetTest {

	/**
	 * Walks to the application's active layer through reflective peer calls and takes the first
	 * JTable in its component tree; get() throws if there is none.
	 */
	static JTable table(Peer p) throws Exception {
		Object root = p.call(p.callStatic("ss.gui.Application", "instance"), "getRootLayer");
		java.awt.Container c = (java.awt.Container) p.call(p.call(root, "getActiveLayer"), "getComponent");
		return (JTable) Peer.all(c).stream().filter(k -> k instanceof JTable).findFirst().get();
	}

	static void type(JTable t, int row, int col, String text) throws Exception {
		// Runs on the event thread and waits, so stopCellEditing has committed the text to the
		// model before the next step starts.
		SwingUtilities.invokeAndWait(() -> {
			t.editCellAt(row, col);
			((JTextField) t.getEditorComponent()).setText(text);
			t.getCellEditor().stopCellEditing();
		});
	}

	/** What the cell shows. */
	static String shown(JTable t, int row, int col) {
		Object cell = t.getValueAt(row, col);
		try {
			// An empty cell reads as "".
			return cell == null ? "" : (String) cell.getClass().getMethod("getDisplay").invoke(cell);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	@Test
	public void cellsReachTheOtherSheet() throws Exception {
		int port = Peer.startServer();
		Peer a = new Peer(port, "ss.colabss.SyncEditor", "ss.colabss.SyncSpreadSheetTableModel");
		Peer b = new Peer(port, "ss.colabss.SyncEditor", null);
		b.client("replicate", "object1", "ss.colabss.SyncSpreadSheetTableModel");
		JTable ta = table(a), tb = table(b);

		type(ta, 0, 0, "4");
		type(ta, 0, 1, "=A1*2");
		assertTrue(eventually(() -> shown(tb, 0, 1).equals("8.0")));
		type(tb, 1, 0, "=A1+B1+C1");
		// A2 = A1+B1+C1 = 4 + 8 + 0, with the empty C1 counting as zero.
		assertTrue(eventually(() -> shown(ta, 1, 0).equals("12.0")));
		type(ta, 0, 2, "1");
		assertTrue(eventually(() -> shown(tb, 1, 0).equals("13.0") && shown(ta, 1, 0).equals("13.0")));
		type(tb, 0, 0, "");
		// With A1 cleared, B1 becomes 0*2 = 0.0 and A2 becomes 0 + 0 + 1 = 1.0.
		assertTrue(eventually(() -> shown(ta, 0, 0).equals("") && shown(ta, 1, 0).equals("1.0")));
		assertEquals("0.0", shown(tb, 0, 1));
	}
}
