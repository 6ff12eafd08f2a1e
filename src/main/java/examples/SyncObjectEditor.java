/*
 * Opens one ObjectEditor frame per shared object and refreshes them all on doRefresh. A newly made
 * object that is not Replicated is wrapped in a Delegated proxy that starts listening at once.
 * Both new and received proxies are recorded in Sync.delegatedTable, keyed by the plain model, and
 * the model itself, not the proxy, is what gets edited.
 */
package examples;

import java.util.Enumeration;
import java.util.Vector;

import bus.uigen.uiFrame;
import bus.uigen.uiGenerator;

import edu.rentetor.sync.Delegated;
import edu.rentetor.sync.DelegatedUtils;
import edu.rentetor.sync.Replicated;
import edu.rentetor.sync.Sync;
import edu.rentetor.sync.server.RT_SyncApplication;
import edu.rentetor.sync.server.SyncApplication;
import edu.rentetor.sync.server.SyncClient;

/**
 * The generic Sync application: edits any replicated object with
 * ObjectEditor. A plain model is shared through its Delegated proxy.
 */
public class SyncObjectEditor implements SyncApplication, RT_SyncApplication {

	/**
	 * Set only when init is given a SyncClient; otherwise it stays null.
	 */
	SyncClient syncClient;
	private Vector editors = new Vector();

	public void init(Object invoker) {
		if (invoker instanceof SyncClient)
			syncClient = (SyncClient) invoker;
	}

	public Replicated newObject(String className, String name) {
		Object created;
		try {
			// The class needs a public no-argument constructor.
			created = Class.forName(className).getConstructor().newInstance();
		} catch (Exception e) {
			throw new IllegalArgumentException("Cannot make a " + className, e);
		}
		Replicated r;
		if (created instanceof Replicated) {
			r = (Replicated) created;
		} else {
			// Listening starts before the frame opens, so the first edits are already reported.
			r = DelegatedUtils.convertObject(created);
			((Delegated) r).registerAsListener();
			Sync.delegatedTable.put(created, r);
		}
		edit(created);
		return r;
	}

	public void addObject(Replicated r, String name) {
		Object o = r;
		if (r instanceof Delegated) {
			o = ((Delegated) r).returnObject();
			Sync.delegatedTable.put(o, r);
		}
		edit(o);
	}

	protected void edit(Object o) {
		uiFrame frame = uiGenerator.generateUIFrame(o);
		editors.addElement(frame);
		frame.setVisible(true);
	}

	public void doRefresh() {
		for (Enumeration e = editors.elements(); e.hasMoreElements();)
			((uiFrame) e.nextElement()).doRefresh();
	}
}
