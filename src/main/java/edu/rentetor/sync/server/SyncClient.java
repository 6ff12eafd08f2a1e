package edu.rentetor.sync.server;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import edu.rentetor.sync.Delegated;
import edu.rentetor.sync.DelegatedUtils;
import edu.rentetor.sync.DelegationObjectInterface;
import edu.rentetor.sync.Replicated;
import edu.rentetor.sync.Sync;

/**
 * A person's Sync client: connects to a server, loads one Sync application
 * and hands it replicas of the shared objects. Its window lists the server's
 * objects, with the Refresh, Replicate, Remove and Synchronize actions.
 */
public class SyncClient implements RemoteSyncClient, SyncClientInterface {

	protected RemoteSyncServer server;
	protected SyncServer handle;
	protected RemoteSyncClient stub;
	protected SyncApplication application;
	/** name -> the version of the server's snapshot that the object here is at */
	protected Hashtable<String, Long> versions = new Hashtable<String, Long>();
	/** name -> the snapshot last published or taken in here */
	protected Hashtable<String, byte[]> shipped = new Hashtable<String, byte[]>();
	protected boolean takingIn;
	protected Vector<String[]> entries = new Vector<String[]>();
	protected JList list = new JList();
	protected JFrame frame;

	public SyncClient(String host, int port, SyncApplication application) throws Exception {
		server = (RemoteSyncServer) LocateRegistry.getRegistry(host, port).lookup(SyncServer.NAME);
		// The handle forwards each call to the server found in the registry.
		handle = new SyncServer(server);
		this.application = application;
		// Exported on any free port, so the server can call notifyAction back.
		stub = (RemoteSyncClient) UnicastRemoteObject.exportObject(this, 0);
		server.register(stub);
		Sync.setClient(this);
	}

	/** @return this client's handle on its server */
	public SyncServer getServer() {
		return handle;
	}

	/**
	 * Connects, makes the application, initializes it, creates a shared object
	 * of modelClass (if not null) and shows the client window.
	 */
	public static SyncClient start(String host, int port, String applicationClass, String modelClass) throws Exception {
		SyncApplication app = (SyncApplication) Class.forName(applicationClass).getConstructor().newInstance();
		SyncClient client = new SyncClient(host, port, app);
		Exception[] failure = new Exception[1];
		// The application is built and shown on the event thread. A Runnable cannot throw a
		// checked exception, so a failure is kept in failure and rethrown on the caller's thread.
		SwingUtilities.invokeAndWait(() -> {
			try {
				app.init(client);
				if (modelClass != null) {
					// Names come from the server, so two clients never make the same one.
					String name = client.handle.generateId();
					client.add(name, app.newObject(modelClass, name));
				}
				client.update();
				client.showWindow(applicationClass);
			} catch (Exception e) {
				failure[0] = e;
			}
		});
		if (failure[0] != null)
			throw failure[0];
		return client;
	}

	public static void main(String[] args) throws Exception {
		// The port must be all digits; one too large for an int, such as 99999999999, still fails
		// in parseInt and ends with exit code 1.
		if (args.length < 3 || !args[1].matches("\\d+")) {
			System.err.println("usage: SyncClient HOST PORT APPLICATION_CLASS [MODEL_CLASS]");
			System.exit(2);
		}
		try {
			start(args[0], Integer.parseInt(args[1]), args[2], args.length > 3 ? args[3] : null);
		} catch (Exception e) {
			// The deepest cause is printed, as it names what really went wrong.
			Throwable cause = e;
			while (cause.getCause() != null)
				cause = cause.getCause();
			System.err.println("SyncClient: cannot start on " + args[0] + ":" + args[1] + ": " + cause);
			System.exit(1);
		}
	}

	protected void showWindow(String title) {
		frame = new JFrame("Sync Client - " + title);
		JPanel buttons = new JPanel();
		addButton(buttons, "Refresh", new RefreshActionListener(this));
		addButton(buttons, "Replicate", new ReplicateActionListener(this));
		addButton(buttons, "Remove", new RemoveActionListener(this));
		addButton(buttons, "Synchronize", new SynchronizeActionListener(this));
		frame.add(new JScrollPane(list), BorderLayout.CENTER);
		frame.add(buttons, BorderLayout.SOUTH);
		// The window is not closed directly, so that windowClosing can unregister from the server
		// before the exit.
		frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				leave();
				System.exit(0);
			}
		});
		refreshAction();
		frame.pack();
		// At least 420 pixels wide, always 220 high.
		frame.setSize(Math.max(frame.getWidth(), 420), 220);
		frame.setVisible(true);
	}

	protected void addButton(JPanel panel, String label, java.awt.event.ActionListener l) {
		JButton b = new JButton(label);
		b.addActionListener(l);
		panel.add(b);
	}

	// ---- snapshots ------------------------------------------------------------------

	protected static byte[] serialize(Object o) throws IOException {
		// Each snapshot is a complete stream with its own header, so it can be read back alone and
		// compared whole with Arrays.equals.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(o);
		out.close();
		return bytes.toByteArray();
	}

	protected static Object deserialize(byte[] b) throws IOException, ClassNotFoundException {
		return new ObjectInputStream(new ByteArrayInputStream(b)).readObject();
	}

	protected static String className(Replicated r) {
		// A Delegated proxy is listed under its model's class, the class replicate later
		// instantiates by name.
		return (r instanceof Delegated ? ((Delegated) r).returnObject() : r).getClass().getName();
	}

	protected String nameOf(Replicated r) {
		// Compared by identity; null when the object is not registered here.
		for (Map.Entry<String, Replicated> e : Sync.getObjects().entrySet())
			if (e.getValue() == r)
				return e.getKey();
		return null;
	}

	/** Registers a new object here and publishes it. */
	protected void add(String name, Replicated r) throws IOException {
		if (r instanceof Delegated)
			((Delegated) r).registerAsListener();
		Sync.register(name, r);
		publish(name, r);
	}

	/** Publishes the object's snapshot if it differs from the one last shipped. */
	protected synchronized void publish(String name, Replicated r) throws IOException {
		byte[] bytes = serialize(r.snapshot());
		// The first publish of a name always goes out, since there is no shipped snapshot to
		// equal.
		if (Arrays.equals(bytes, shipped.get(name)))
			return;
		// Keeping the version the server gave this put makes takeInChanges skip it, so a client
		// never takes its own change back.
		versions.put(name, server.put(name, className(r), bytes, stub));
		shipped.put(name, bytes);
	}

	/** Called by Sync when an object here changed: a real-time application publishes it at once. */
	public void changed(Replicated r) {
		String name = nameOf(r);
		// A change caused by takeIn is not republished, or a taken-in snapshot would echo back to
		// the server. Plain applications publish only on update.
		if (takingIn || name == null || !(application instanceof RT_SyncApplication))
			return;
		try {
			publish(name, r);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** Publishes the changes of this client's objects; one that can't be published is reported, and the others still are. */
	public void update() {
		// Iterates over a copy, so objects registered during publishing do not disturb the loop.
		for (Map.Entry<String, Replicated> e : new Hashtable<String, Replicated>(Sync.getObjects()).entrySet())
			try {
				publish(e.getKey(), e.getValue());
			} catch (IOException x) {
				report(x);
			}
	}

	/** Takes in the others' changes to the objects here; returns the names of those that changed. */
	protected synchronized List<String> takeInChanges() throws IOException, ClassNotFoundException {
		List<String> changed = new ArrayList<String>();
		for (Map.Entry<String, Replicated> e : new Hashtable<String, Replicated>(Sync.getObjects()).entrySet()) {
			String name = e.getKey();
			long version = server.getVersion(name);
			// A name never seen here counts as version 0, and the server answers 0 for an unknown
			// or removed name, so such an object is skipped. At version 5 here, a server version
			// of 7 is taken in and 5 is not.
			if (version <= versions.getOrDefault(name, 0L))
				continue;
			takeIn(e.getValue(), deserialize(server.get(name)));
			versions.put(name, version);
			// Recording the snapshot taken in keeps the next update from publishing it back as a
			// change.
			shipped.put(name, serialize(e.getValue().snapshot()));
			changed.add(name);
		}
		return changed;
	}

	protected void takeIn(Replicated r, Object snapshot) {
		takingIn = true;
		try {
			r.takeIn(snapshot);
		} finally {
			// Reset in finally, so a takeIn that throws does not stop later changes from being
			// published.
			takingIn = false;
		}
	}

	/** Called by the server when another client changed an object; returns at once. */
	public void notifyAction() {
		if (!(application instanceof RT_SyncApplication))
			return;
		// The work runs later on the event thread, so the server's call returns at once.
		SwingUtilities.invokeLater(() -> {
			try {
				if (!takeInChanges().isEmpty())
					((RT_SyncApplication) application).doRefresh();
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
	}

	// ---- the window's actions -------------------------------------------------------

	protected String[] selected() {
		int i = list.getSelectedIndex();
		// The list rows are built from entries in the same order, so the index selects the
		// matching entry.
		return i < 0 ? null : entries.elementAt(i);
	}

	public void refreshAction() {
		try {
			entries = server.list();
			Vector<String> rows = new Vector<String>();
			for (String[] e : entries)
				rows.addElement(e[0] + " (" + e[1] + ")");
			list.setListData(rows);
		} catch (RemoteException e) {
			report(e);
		}
	}

	public void replicateAction() {
		String[] e = selected();
		if (e != null)
			replicate(e[0], e[1]);
	}

	/** Makes a replica of the named object here and hands it to the application. */
	public void replicate(String name, String className) {
		if (Sync.getObjects().containsKey(name))
			return;
		try {
			// The version is read before the snapshot: if another put comes in between, the stored
			// version is older than the snapshot, and the next takeInChanges fetches it again
			// rather than missing it.
			long version = server.getVersion(name);
			Object snapshot = deserialize(server.get(name));
			Replicated r;
			// A snapshot that is itself Replicated is used as it is. For a
			// DelegationObjectInterface class, a new model's proxy takes the snapshot in.
			// Otherwise the snapshot is wrapped as it is.
			if (snapshot instanceof Replicated) {
				r = (Replicated) snapshot;
			} else if (DelegationObjectInterface.class.isAssignableFrom(Class.forName(className))) {
				r = DelegatedUtils.convertObject(Class.forName(className).getConstructor().newInstance());
				takeIn(r, snapshot);
			} else {
				r = DelegatedUtils.convertObject(snapshot);
			}
			if (r instanceof Delegated)
				((Delegated) r).registerAsListener();
			Sync.register(name, r);
			// Recorded so the next update does not republish the replica just made.
			versions.put(name, version);
			shipped.put(name, serialize(r.snapshot()));
			application.addObject(r, name);
		} catch (Exception e) {
			report(e);
		}
	}

	public void removeAction() {
		String[] e = selected();
		if (e == null)
			return;
		try {
			server.remove(e[0], stub);
		} catch (RemoteException x) {
			report(x);
		}
		// The replica here is dropped even when the server could not be told.
		Sync.unregister(e[0]);
		versions.remove(e[0]);
		shipped.remove(e[0]);
		refreshAction();
	}

	/**
	 * Publishes this client's changes and takes in the others'; a plain
	 * application is handed each changed object again.
	 */
	public void synchronizeAction() {
		// Publishing first records this client's new versions, so takeInChanges does not then
		// overwrite an object changed here with the server's older copy.
		update();
		try {
			List<String> changed = takeInChanges();
			if (application instanceof RT_SyncApplication)
				((RT_SyncApplication) application).doRefresh();
			else
				for (String name : changed)
					application.addObject(Sync.getObject(name), name);
		} catch (Exception e) {
			report(e);
		}
		refreshAction();
	}

	/** Tells the server this client is gone and closes the client window. */
	public void leave() {
		try {
			server.unregister(stub);
			// Forced, so calls still in progress do not keep this client exported.
			UnicastRemoteObject.unexportObject(this, true);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		if (frame != null)
			frame.dispose();
	}

	protected void report(Exception e) {
		e.printStackTrace();
		JOptionPane.showMessageDialog(frame, e.toString(), "Sync Client", JOptionPane.ERROR_MESSAGE);
	}
}
