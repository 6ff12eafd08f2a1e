/*
 * Runs example applications end to end over one server started once for the class. Each test
 * starts peer A and peer B in their own class loaders, B replicates A's object by the name the
 * server lists, and the test edits one window and waits for the other. newest finds the most
 * recently created server object of a class, and shows matches AWT text fields. Other tests cover
 * an application's handle on the server, client counts, a client holding nothing, failed startups
 * in a separate JVM, and removing an object.
 */
package edu.rentetor.sync.server;

import static edu.rentetor.sync.server.Peer.eventually;
import static edu.rentetor.sync.server.Peer.fields;
import static edu.rentetor.sync.server.Peer.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.TextField;
import java.util.Vector;

import javax.swing.JLabel;

import org.junit.BeforeClass;
import org.junit.Test;

/** A server on a free loopback port and two clients, A and B, for each application. */
public class SyncClientsTest {

	/**
	 * One server serves every test in the class, so object names and client counts build up across
	 * tests. That is why tests look up names with newest and compare client counts to a baseline.
	 */
	static int port;

	@BeforeClass
	public static void startServer() throws Exception {
		port = Peer.startServer();
	}

	/** The name of the newest object on the server of the given class. */
	static String newest(String className) {
		// Each entry's [0] is the object's name and [1] its class. The name's number after its
		// first six characters is compared as an integer, so object12 beats object3, where a
		// string comparison would pick object3. Returns null when no object of the class exists.
		Vector<String[]> l = SyncServer.running.list();
		String name = null;
		for (String[] e : l)
			if (e[1].equals(className) && (name == null || Integer.parseInt(e[0].substring(6)) > Integer.parseInt(name.substring(6))))
				name = e[0];
		return name;
	}

	static boolean shows(Frame f, String text) {
		return fields(f).stream().anyMatch(t -> t.getText().equals(text));
	}

	@Test
	public void weatherChangesShowAtOnceBothWays() throws Exception {
		Peer a = new Peer(port, "weather.WeatherView", "weather.WeatherModel");
		Peer b = new Peer(port, "weather.WeatherView", null);
		// The name comes from newest, so it is right whatever earlier tests have left on the
		// server.
		b.client("replicate", newest("weather.WeatherModel"), "weather.WeatherModel");
		Frame fa = a.frames("uiFrame").get(0), fb = b.frames("uiFrame").get(0);
		assertTrue(Peer.all(fa).stream().anyMatch(c -> c.getClass().getSimpleName().equals("WeatherEditor")));
		// Typing into A's second field must show up in B's second field; edits in the third field
		// then go the other way.
		type(fields(fa).get(1), "81");
		assertTrue(eventually(() -> fields(fb).get(1).getText().equals("81")));
		type(fields(fb).get(2), "Rainy");
		assertTrue(eventually(() -> fields(fa).get(2).getText().equals("Rainy")));
		// an application's handle on the server lists and fetches the server's objects
		Object handle = a.client("getServer");
		String name = newest("weather.WeatherModel");
		// The handle's methods are called through Peer.call on the event thread. Both methods must
		// agree with the server's own list and stored bytes.
		assertEquals(SyncServer.running.list().size(), ((Vector<?>) a.call(handle, "list")).size());
		assertTrue(java.util.Arrays.equals(SyncServer.running.get(name), (byte[]) a.call(handle, "get", name)));
	}

	@Test
	public void testEditorGoodbyeShowsInTheReplica() throws Exception {
		Peer a = new Peer(port, "budget.TestEditor", "budget.Test");
		Peer b = new Peer(port, "budget.TestEditor", null);
		b.client("replicate", newest("budget.Test"), "budget.Test");
		Frame fa = a.frames("uiFrame").get(0), fb = b.frames("uiFrame").get(0);
		// The replica must already show A's initial text when replicate returns, with no waiting.
		assertTrue(shows(fb, "hi casey"));
		Peer.choose(fa, "goodbye");
		// A's own window updates before choose returns; only B's copy needs eventually.
		assertTrue(shows(fa, "goodbye"));
		assertTrue(eventually(() -> shows(fb, "goodbye")));
	}

	@Test
	public void fileEditorTakesChangesOnSynchronizeAndLeaves() throws Exception {
		// Baseline count, because clients from earlier tests are still connected.
		int clients = SyncServer.running.clients.size();
		// Even with a null model, the FileEditor puts a FileWrapper on the server, which newest
		// then finds.
		Peer a = new Peer(port, "examples.SyncFiles.FileEditor", null);
		String nameA = newest("examples.SyncFiles.FileWrapper");
		Peer b = new Peer(port, "examples.SyncFiles.FileEditor", null);
		assertEquals(clients + 2, SyncServer.running.clients.size());
		b.client("replicate", nameA, "examples.SyncFiles.FileWrapper");
		Frame editorA = a.frames("FileEditor").get(0), editorB = b.frames("FileEditor").get(0);
		JLabel labelB = (JLabel) Peer.all(editorB).stream().filter(c -> c instanceof JLabel).findFirst().get();
		assertEquals("newFile", labelB.getText());

		// Move File, the chooser answered with a file: A's own label shows it at once, B's after its Synchronize
		new Thread(() -> {
			try {
				// The click below does not return until the chooser is answered, so the answer
				// must come from this second thread once the chooser is showing.
				eventually(() -> chooser() != null);
				javax.swing.JFileChooser c = chooser();
				javax.swing.SwingUtilities.invokeLater(() -> {
					c.setSelectedFile(new java.io.File("/tmp/moved.txt"));
					c.approveSelection();
				});
			} catch (InterruptedException e) {
			}
		}).start();
		javax.swing.SwingUtilities.invokeAndWait(() -> Peer.all(editorA).stream()
				.filter(c -> c instanceof javax.swing.JButton && ((javax.swing.JButton) c).getText().equals("Move File"))
				.forEach(c -> ((javax.swing.JButton) c).doClick()));
		JLabel labelA = (JLabel) Peer.all(editorA).stream().filter(c -> c instanceof JLabel).findFirst().get();
		assertEquals("/tmp/moved.txt", labelA.getText());
		// Waits a while and checks that B still shows the old name, so B does not take in A's
		// change until it synchronizes.
		Thread.sleep(300);
		assertEquals("newFile", labelB.getText());
		b.client("synchronizeAction");
		// Read with no waiting: synchronizeAction has updated B's label by the time the call
		// returns.
		assertEquals("/tmp/moved.txt", labelB.getText());

		// Closing A's window must drop exactly one client from the server's count.
		editorA.dispatchEvent(new java.awt.event.WindowEvent(editorA, java.awt.event.WindowEvent.WINDOW_CLOSING));
		assertTrue(eventually(() -> SyncServer.running.clients.size() == clients + 1));
	}

	static javax.swing.JFileChooser chooser() {
		for (java.awt.Window w : java.awt.Window.getWindows())
			if (w.isShowing())
				for (java.awt.Component c : Peer.all(w))
					if (c instanceof javax.swing.JFileChooser)
						return (javax.swing.JFileChooser) c;
		return null;
	}

	@Test
	public void aClientHoldingNothingIsNotRefreshedByOthersChanges() throws Exception {
		Peer a = new Peer(port, "selvovo.SyncPMObjectEditor", "selvovo.TaskNode");
		Peer b = new Peer(port, "selvovo.SyncPMObjectEditor", null);
		java.io.PrintStream err = System.err;
		java.io.ByteArrayOutputStream seen = new java.io.ByteArrayOutputStream();
		System.setErr(new java.io.PrintStream(seen, true));
		try {
			Peer.type(a.frames("uiFrame").get(0), "name", 0, "Alpha");
			// A's edit and a short pause run while System.err is captured; the finally block
			// restores the real stream even if typing fails.
			Thread.sleep(500);
		} finally {
			System.setErr(err);
		}
		// B never replicated anything, so nothing at all may appear on standard error.
		assertEquals("", seen.toString());
	}

	/** The client as a person starts it, with no server to reach or a port that is no number. */
	@Test
	public void aClientThatCannotStartSaysSoInOneLineAndEnds() throws Exception {
		int free;
		// Binding to port 0 and closing again gives a port where nothing listens.
		try (java.net.ServerSocket s = new java.net.ServerSocket(0)) {
			free = s.getLocalPort();
		}
		// Two runs: an unreachable server must exit with code 1, and the port "x1" with code 2.
		for (String[] run : new String[][] { { "" + free, "1" }, { "x1", "2" } }) {
			Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Djava.rmi.server.hostname=127.0.0.1",
					"-cp", "target/classes:target/lib/*", SyncClient.class.getName(), "127.0.0.1", run[0],
					"examples.SyncFiles.FileEditor").start();
			assertTrue(p.waitFor(20, java.util.concurrent.TimeUnit.SECONDS));
			assertEquals(run[1], "" + p.exitValue());
			// Splitting standard error on newlines must give exactly one line.
			assertEquals(1, new String(p.getErrorStream().readAllBytes()).split("\n").length);
		}
	}

	@Test
	public void syncObjectEditorSharesAPlainBeanAndRemoves() throws Exception {
		Peer a = new Peer(port, "examples.SyncObjectEditor", "weather.WeatherModel");
		Peer b = new Peer(port, "examples.SyncObjectEditor", null);
		String name = newest("weather.WeatherModel");
		b.client("refreshAction");
		// B's client keeps its object list in a private field named list, read here by reflection.
		java.lang.reflect.Field listField = b.client.getClass().getDeclaredField("list");
		listField.setAccessible(true);
		javax.swing.JList list = (javax.swing.JList) listField.get(b.client);
		assertTrue(list.getModel().getSize() >= 1);
		// The newest object is listed last, and its entry's text starts with its name.
		assertTrue(list.getModel().getElementAt(list.getModel().getSize() - 1).toString().startsWith(name));
		b.client("replicate", name, "weather.WeatherModel");
		Frame fa = a.frames("uiFrame").get(0), fb = b.frames("uiFrame").get(0);
		// The field is found by the model's initial text, Chapel Hill, not by its position.
		TextField city = fields(fa).stream().filter(t -> t.getText().equals("Chapel Hill")).findFirst().get();
		type(city, "Durham");
		assertTrue(eventually(() -> shows(fb, "Durham")));

		// Selects the last row, the object just checked, so removeAction deletes it from the
		// server.
		javax.swing.SwingUtilities.invokeAndWait(() -> list.setSelectedIndex(list.getModel().getSize() - 1));
		b.client("removeAction");
		assertEquals(null, SyncServer.running.get(name));
	}
}
