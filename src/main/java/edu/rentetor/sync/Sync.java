package edu.rentetor.sync;

import java.util.Hashtable;

import edu.rentetor.sync.server.SyncClient;
import edu.rentetor.sync.server.SyncException;

/**
 * The replicated objects of this program, by name, and the proxies of the
 * applications' models.
 */
public class Sync {

	/** model -> its Delegated proxy, as the applications keep them */
	public static Hashtable delegatedTable = new Hashtable();

	protected static Hashtable<String, Replicated> objects = new Hashtable<String, Replicated>();

	/** The client that ships the changes of this program's objects. */
	protected static SyncClient client;

	public static void register(String name, Replicated object) {
		objects.put(name, object);
	}

	public static void unregister(String name) {
		objects.remove(name);
	}

	public static Replicated getObject(String name) throws SyncException {
		Replicated r = objects.get(name);
		if (r == null)
			throw new SyncException("No replicated object named " + name);
		return r;
	}

	public static Hashtable<String, Replicated> getObjects() {
		return objects;
	}

	public static void setClient(SyncClient c) {
		client = c;
	}

	/** Tells the client that a replicated object changed. */
	public static void changed(Replicated object) {
		if (client != null)
			client.changed(object);
	}
}
