/*
 * Each test runs against its own ReplicationServer, started on a free port before the test, and
 * reaches it through ReplicationClient objects for the "AddressBook.AddressCollection" object,
 * either inside AddressBook_2 windows or used bare. Window work is done on the Swing event thread
 * with invokeAndWait, so each assertion sees the window after the edit has finished. The record
 * names are read back from the window's AWT List, and Record menu items are driven through their
 * dialogs by a helper thread that waits for the dialog and presses Okay.
 */
package AddressBook;

import static org.junit.Assert.assertEquals;

import java.awt.List;
import java.net.ServerSocket;
import java.util.Arrays;

import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

import Replication.ReplicationClient;
import Replication.ReplicationServer;

public class AddressBookTest {

	static int port;

	@Before
	public void startServer() throws Exception {
		// Binding port 0 lets the system pick a free port; the try closes the socket so that the
		// server can bind the same number.
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		// The port is static and reset here, so every client opened in a test talks to that test's
		// server.
		new ReplicationServer(new AddressBookServer(), port).start();
	}

	static AddressRecord record(String name, int zip) {
		AddressRecord r = new AddressRecord();
		r.name.setValue(name);
		r.zip.setValue(zip);
		return r;
	}

	static String names(AddressBook_2 app) {
		// The list is taken by position, as the first child of the window's first container;
		// Arrays.toString renders its items as "[x, y]".
		List list = (List) ((java.awt.Container) app.getComponent(0)).getComponent(0);
		return Arrays.toString(list.getItems());
	}

	static AddressBook_2 open() throws Exception {
		// The one-element array lets the lambda hand back the window, and invokeAndWait makes sure
		// it is built before open returns.
		AddressBook_2[] app = new AddressBook_2[1];
		ReplicationClient c = new ReplicationClient("AddressBook.AddressCollection", "127.0.0.1", port);
		SwingUtilities.invokeAndWait(() -> app[0] = new AddressBook_2(c));
		return app[0];
	}

	@Test
	public void twoClientsShareTheirRecords() throws Exception {
		AddressBook_2 a = open();
		// A adds two records, given in reverse name order, and synchronizes; the first assertion
		// below expects B to list them by name.
		SwingUtilities.invokeAndWait(() -> {
			a.newRecord(record("Zoe", 27514));
			a.newRecord(record("Adam", 27510));
			a.synchronizeAction();
		});
		AddressBook_2 b = open();
		assertEquals("[Adam, Zoe]", names(b));
		SwingUtilities.invokeAndWait(() -> {
			((List) ((java.awt.Container) b.getComponent(0)).getComponent(0)).select(1);
			b.deleteAction();
			b.newRecord(record("Mia", 27599));
			b.synchronizeAction();
			a.newRecord(record("Bob", 27501));
			a.synchronizeAction();
		});
		assertEquals("[Adam, Bob, Mia]", names(a));
		// B synchronizes once more to get the record A added after B's last synchronize.
		SwingUtilities.invokeAndWait(b::synchronizeAction);
		assertEquals("[Adam, Bob, Mia]", names(b));
	}

	/** Record > Find name, answered in its dialog; returns the name then selected. */
	static String find(AddressBook_2 app, String name) throws Exception {
		// Item 3 of the Record menu is the Find name action; its dialog's first component is the
		// text field for the name.
		choose(app, 3, d -> ((java.awt.TextField) d.getComponent(0)).setText(name));
		List list = (List) ((java.awt.Container) app.getComponent(0)).getComponent(0);
		// getSelectedItem gives null when no row is selected, which is what a name with no record
		// should leave.
		return list.getSelectedItem();
	}

	/** Chooses the Record menu's item i, fills in its dialog and presses Okay. */
	static void choose(AddressBook_2 app, int i, java.util.function.Consumer<java.awt.Dialog> fill) throws Exception {
		// The menu item is dispatched with invokeAndWait, so the dialog is answered from another
		// thread: it waits through Peer.eventually for a showing dialog, then fills it and fires
		// Okay on the event thread.
		new Thread(() -> {
			try {
				edu.rentetor.sync.server.Peer.eventually(() -> dialog() != null);
				java.awt.Dialog d = dialog();
				java.awt.Button okay = (java.awt.Button) d.getComponent(1);
				SwingUtilities.invokeLater(() -> {
					fill.accept(d);
					okay.dispatchEvent(new java.awt.event.ActionEvent(okay, java.awt.event.ActionEvent.ACTION_PERFORMED, "Okay"));
				});
			} catch (InterruptedException e) {
			}
		}).start();
		java.awt.MenuItem item = app.getMenuBar().getMenu(1).getItem(i);
		SwingUtilities.invokeAndWait(() -> item.dispatchEvent(new java.awt.event.ActionEvent(item, java.awt.event.ActionEvent.ACTION_PERFORMED, item.getLabel())));
	}

	/**
	 * Yields the first showing Dialog among all windows, or null when none shows.
	 */
	static java.awt.Dialog dialog() {
		for (java.awt.Window w : java.awt.Window.getWindows())
			if (w instanceof java.awt.Dialog && w.isShowing())
				return (java.awt.Dialog) w;
		return null;
	}

	@Test
	public void findNameSelectsThatRecord() throws Exception {
		AddressBook_2 a = open();
		SwingUtilities.invokeAndWait(() -> {
			a.newRecord(record("Alice Smith", 1));
			a.newRecord(record("Bob Jones", 2));
			a.newRecord(record("Carol King", 3));
		});
		assertEquals("Bob Jones", find(a, "Bob Jones"));
		assertEquals(null, find(a, "Nobody"));
	}

	@Test
	public void openSelectedRekeysARenamedRecord() throws Exception {
		AddressBook_2 a = open();
		SwingUtilities.invokeAndWait(() -> {
			a.newRecord(record("Alice", 1));
			a.newRecord(record("Bob", 2));
		});
		find(a, "Alice");
		// Item 1 edits the selected record in a dialog whose first component is an
		// AddressRecordView; renaming it must move the entry to the new name, checked by finding
		// and deleting it under that name.
		choose(a, 1, d -> ((AddressRecordView) d.getComponent(0)).record.name.setValue("Alicia"));
		assertEquals("[Alicia, Bob]", names(a));
		find(a, "Alicia");
		SwingUtilities.invokeAndWait(a::deleteAction);
		assertEquals("[Bob]", names(a));
	}

	@Test
	public void synchronizeSendsOnlyWhatChangedHere() throws Exception {
		// Two bare clients of the same object, with no windows, so each side's synchronize can be
		// ordered exactly.
		ReplicationClient ca = new ReplicationClient("AddressBook.AddressCollection", "127.0.0.1", port);
		ReplicationClient cb = new ReplicationClient("AddressBook.AddressCollection", "127.0.0.1", port);
		AddressCollection a = (AddressCollection) ca.load();
		a.put("Kim", record("Kim", 1));
		a.put("Lee", record("Lee", 2));
		ca.synchronize();
		AddressCollection b = (AddressCollection) cb.load();
		// B edits Kim in place and removes Lee; A, not knowing, edits Lee
		((AddressRecord) b.get("Kim")).zip.setValue(11);
		b.remove("Lee");
		((AddressRecord) a.get("Lee")).zip.setValue(22);
		// B synchronizes before A, so A's edit of the record B removed arrives after that removal.
		cb.synchronize();
		ca.synchronize();
		// each side's change reaches the other; an edit outlives a removal that did not see it
		assertEquals(11, ((AddressRecord) a.get("Kim")).zip.getValue());
		assertEquals(22, ((AddressRecord) a.get("Lee")).zip.getValue());
		// an unchanged record that B has does not undo A's edit of it
		cb.synchronize();
		assertEquals(22, ((AddressRecord) b.get("Lee")).zip.getValue());
		// Both clients are closed at the end of the test.
		ca.close();
		cb.close();
	}
}
