/*
 * Drives the spreadsheet window from end to end. It checks the File menu accelerators and the
 * toolbar, then types a value and a formula. It saves them to a temporary CSV and reopens that
 * file into a fresh model. Last, it saves to a file that cannot be written and checks that the
 * sheet stays marked modified.
 */
package ss.colabss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.swing.JFrame;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import org.junit.Test;

import ss.gui.Application;
import ss.sstable.Cell;
import ss.sstable.SpreadSheetTableModel;

public class SpreadSheetWindowTest {

	@Test
	public void typeSaveAndOpen() throws Exception {
		SpreadSheetTableModel model = new SpreadSheetTableModel();
		// Cell._model is static, so it is pointed at this test's model before any cell is typed.
		Cell._model = model;
		FrameLayer fl = new FrameLayer(model);
		SwingUtilities.invokeAndWait(() -> new Application("Colaborative Spreadsheet", null, fl));
		JFrame frame = (JFrame) fl.getComponent();
		assertEquals("File", frame.getJMenuBar().getMenu(0).getText());
		javax.swing.JMenu fileMenu = frame.getJMenuBar().getMenu(0);
		assertEquals(javax.swing.KeyStroke.getKeyStroke("control S"), fileMenu.getItem(2).getAccelerator());
		assertEquals(javax.swing.KeyStroke.getKeyStroke("alt F4"), fileMenu.getItem(6).getAccelerator());
		JToolBar toolBar = (JToolBar) frame.getContentPane().getComponent(0);
		assertEquals(3, toolBar.getComponentCount());
		assertNotNull(((javax.swing.AbstractButton) toolBar.getComponent(0)).getIcon());

		SpreadSheetDocument doc = (SpreadSheetDocument) fl.getActiveLayer();
		File file = File.createTempFile("sheet", ".csv");
		// setFile cannot be reached from here, so it is opened by reflection to aim the save at
		// the temporary file.
		java.lang.reflect.Method setFile = ss.gui.Document.class.getDeclaredMethod("setFile", File.class);
		setFile.setAccessible(true);
		SwingUtilities.invokeAndWait(() -> {
			// Each pair is a column and a text for row 0: A1 gets 2 and B1 gets =A1*5+1, which
			// shows 2*5+1 = 11.0.
			for (String[] typed : new String[][] {{"0", "2"}, {"1", "=A1*5+1"}}) {
				int col = Integer.parseInt(typed[0]);
				doc._table.editCellAt(0, col);
				((javax.swing.JTextField) doc._table.getEditorComponent()).setText(typed[1]);
				doc._table.getCellEditor().stopCellEditing();
			}
			try {
				setFile.invoke(doc, file);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			fl.processCommand(fl.getCommand("Save"));
		});
		assertEquals("11.0", model.getCell("B1").getDisplay());
		assertFalse(fl.getName().endsWith("*"));

		SpreadSheetTableModel opened = new SpreadSheetTableModel();
		// Reopening gives back the formula text rather than its result, so the file keeps what was
		// typed.
		SwingUtilities.invokeAndWait(() -> new SpreadSheetDocument(opened, file).initialize());
		assertEquals("=A1*5+1", opened.getCell("B1").getValue());
		assertEquals("2", opened.getCell("A1").getValue());
		file.delete();

		// a save that can't be written says so, and the sheet stays modified
		new Thread(() -> {
			try {
				// Once a dialog shows, every dialog is disposed, so the error message of the
				// failing save below does not hold up the test.
				if (edu.rentetor.sync.server.Peer.eventually(() -> java.util.Arrays.stream(java.awt.Window.getWindows())
						.anyMatch(w -> w instanceof javax.swing.JDialog && w.isShowing())))
					for (java.awt.Window w : java.awt.Window.getWindows())
						if (w instanceof javax.swing.JDialog)
							SwingUtilities.invokeLater(w::dispose);
			} catch (InterruptedException e) {
			}
		}).start();
		SwingUtilities.invokeAndWait(() -> {
			doc._table.editCellAt(0, 2);
			((javax.swing.JTextField) doc._table.getEditorComponent()).setText("7");
			doc._table.getCellEditor().stopCellEditing();
			try {
				// On Linux, writes to /dev/full fail, so this save cannot complete.
				setFile.invoke(doc, new File("/dev/full"));
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			fl.processCommand(fl.getCommand("Save"));
		});
		// A trailing * in the name marks unsaved changes.
		assertTrue(fl.getName().endsWith("*"));
	}
}
