package edu.rentetor.sync.server;

import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The Sync server: holds the shared objects and tells the clients when one
 * changes. In a client, SyncClient.getServer() returns a SyncServer that is
 * the client's handle on the server it is connected to.
 */
public class SyncServer implements RemoteSyncServer {

	/** The name the server is bound under in its RMI registry. */
	public static final String NAME = "SyncServer";

	/** The server this handle stands for, or null in the server itself. */
	protected RemoteSyncServer remote;

	/**
	 * Each entry is {class name, snapshot bytes, version as a Long}.
	 */
	protected Hashtable<String, Object[]> objects = new Hashtable<String, Object[]>();
	protected Vector<RemoteSyncClient> clients = new Vector<RemoteSyncClient>();
	/**
	 * One version counter for all objects, so versions only grow across the whole server; 0 is
	 * never a version and means no object.
	 */
	protected long lastId, lastVersion;
	// notifying happens outside the callers' calls, so that a client never blocks the server
	protected ExecutorService notifier = Executors.newCachedThreadPool(r -> {
		Thread t = new Thread(r, "SyncServer notifier");
		t.setDaemon(true);
		return t;
	});

	public SyncServer() {
	}

	public SyncServer(RemoteSyncServer remote) {
		this.remote = remote;
	}

	/** A call on the server this handle stands for. */
	protected interface Call<T> {
		T on(RemoteSyncServer server) throws RemoteException;
	}

	protected <T> T remote(Call<T> call) {
		try {
			return call.on(remote);
		} catch (RemoteException e) {
			// The RemoteException becomes an unchecked one and is kept as the cause.
			throw new IllegalStateException("The server did not answer", e);
		}
	}

	public synchronized String generateId() {
		if (remote != null)
			return remote(s -> s.generateId());
		// Gives "object1", "object2" and so on; lastId only grows, so a name is never given twice
		// by this server.
		return "object" + (++lastId);
	}

	public void register(RemoteSyncClient client) {
		if (remote != null)
			remote(s -> { s.register(client); return null; });
		else if (!clients.contains(client))
			clients.addElement(client);
	}

	public void unregister(RemoteSyncClient client) {
		if (remote != null)
			remote(s -> { s.unregister(client); return null; });
		else
			clients.removeElement(client);
	}

	public synchronized Vector<String[]> list() {
		if (remote != null)
			return remote(s -> s.list());
		Vector<String[]> l = new Vector<String[]>();
		for (String name : objects.keySet())
			l.addElement(new String[] { name, (String) objects.get(name)[0] });
		// Sorted by name, so the list window shows the objects in name order.
		l.sort((a, b) -> a[0].compareTo(b[0]));
		return l;
	}

	public synchronized long put(String name, String className, byte[] snapshot, RemoteSyncClient from) {
		if (remote != null)
			return remote(s -> s.put(name, className, snapshot, from));
		// Each put takes the next version: putting A, B, then A again gives 1, 2 and 3.
		objects.put(name, new Object[] { className, snapshot, ++lastVersion });
		// The client that made the change is not notified of it.
		notifyOthers(from);
		return lastVersion;
	}

	public synchronized byte[] get(String name) {
		if (remote != null)
			return remote(s -> s.get(name));
		Object[] o = objects.get(name);
		return o == null ? null : (byte[]) o[1];
	}

	public synchronized long getVersion(String name) {
		if (remote != null)
			return remote(s -> s.getVersion(name));
		Object[] o = objects.get(name);
		// 0 for a name that was never put or was removed.
		return o == null ? 0 : (Long) o[2];
	}

	public synchronized void remove(String name, RemoteSyncClient from) {
		if (remote != null) {
			remote(s -> { s.remove(name, from); return null; });
			return;
		}
		objects.remove(name);
		notifyOthers(from);
	}

	protected void notifyOthers(RemoteSyncClient from) {
		// Iterates over a copy, since notifier threads remove clients that have gone.
		for (RemoteSyncClient c : new Vector<RemoteSyncClient>(clients))
			if (!c.equals(from))
				notifier.execute(() -> {
					try {
						c.notifyAction();
					} catch (RemoteException e) {
						// that client is gone
						clients.removeElement(c);
					}
				});
	}

	// the running server and its registry, kept from being collected while exported
	protected static SyncServer running;
	protected static Registry registry;

	/** Starts a server with its RMI registry on the given port. */
	public static void start(int port) throws RemoteException {
		registry = LocateRegistry.createRegistry(port);
		running = new SyncServer();
		// The registry is on the given port; the server object itself listens on any free port.
		registry.rebind(NAME, UnicastRemoteObject.exportObject(running, 0));
	}

	public static void main(String[] args) throws Exception {
		if (args.length != 1) {
			System.err.println("usage: SyncServer PORT");
			System.exit(2);
		}
		start(Integer.parseInt(args[0]));
		System.out.println("SyncServer ready on port " + args[0]);
	}
}
