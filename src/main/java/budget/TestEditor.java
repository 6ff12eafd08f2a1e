/*
 * Serves as a sync application that opens a generated UI frame for each Test object it is given or
 * creates. It keeps those frames in a list and refreshes them all on demand. newObject and
 * addObject both put frames into editors, which doRefresh later walks, and init records whether a
 * client or a server invoked it. main skips the sync layer and shows one frame for a fresh Test.
 */
package budget;

import bus.uigen.uiFrame;
import bus.uigen.uiGenerator;

import edu.rentetor.sync.Replicated;
import edu.rentetor.sync.server.RT_SyncApplication;
import edu.rentetor.sync.server.SyncApplication;
import edu.rentetor.sync.server.SyncClient;
import edu.rentetor.sync.server.SyncServer;

import java.awt.Component;
import java.util.Enumeration;
import java.util.Vector;

public class TestEditor implements SyncApplication, RT_SyncApplication {
	SyncClient sc;
	SyncServer ss;
	/**
	 * Holds the frames from newObject and addObject in creation order; doRefresh casts each one
	 * back to uiFrame.
	 */
	private Vector editors = new Vector(1);

	Test t;

	public TestEditor() {
		System.out.println("Test editor created");
	}
	
	public static void main(String[] args) {

		Component f = uiGenerator.generateUIFrame(new Test());
		f.setVisible(true);

	}

	public void addObject(Replicated r, String name) {
		// The cast assumes the replicated object is a Test; any other type throws
		// ClassCastException before a frame is made.
		Test t = (Test) r;
		System.out.println("add called with object " + t + "string" + name);
		Component cc = uiGenerator.generateUIFrame(t);
		editors.addElement(cc);
		cc.setVisible(true);
	}

	public Replicated newObject(String appName, String name) {
		// Also stored in the field t, so only the most recently created object stays referenced
		// there.
		t = new Test();
		Component cc = uiGenerator.generateUIFrame(t);
		editors.addElement(cc);
		System.out.println("new object " + appName + " " + name);
		cc.setVisible(true);
		return t;
	}

	public void doRefresh() {
		Enumeration e = editors.elements();
		while (e.hasMoreElements()) {
			uiFrame u = (uiFrame) e.nextElement();
			// An exception from one frame is printed and skipped, so the remaining frames still
			// refresh.
			try {
				u.doRefresh();
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}

	}
	public void init(Object invoker) {
		// An invoker that is neither a SyncClient nor a SyncServer is ignored, and both fields
		// stay unchanged.
		if (invoker instanceof SyncClient) {
			sc = (SyncClient)invoker;
			System.out.println("sync client invoked:"  + invoker);
		}
		else if (invoker instanceof SyncServer) {
			ss = (SyncServer)invoker;
			System.out.println("SyncServer invoker:"  + invoker);

		}
	}

}
