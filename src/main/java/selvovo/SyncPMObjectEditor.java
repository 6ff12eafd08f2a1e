/*
 * Receives task objects for the sync framework and opens a generated editor window for each one.
 * newObject builds an object from a class name and converts it to a delegated replicated object,
 * while addObject takes one that is already wrapped. Both register the object in
 * Sync.delegatedTable, reset root links through the first object's tree, and keep the window for
 * doRefresh. init keeps whichever client or server invoked it.
 */
package selvovo;

import bus.uigen.uiFrame;
import bus.uigen.uiGenerator;

import edu.rentetor.sync.Delegated;
import edu.rentetor.sync.DelegatedUtils;
import edu.rentetor.sync.Replicated;
import edu.rentetor.sync.Sync;
import edu.rentetor.sync.server.RT_SyncApplication;
import edu.rentetor.sync.server.SyncApplication;
import edu.rentetor.sync.server.SyncClient;
import edu.rentetor.sync.server.SyncServer;

import java.util.Enumeration;
import java.util.Vector;

public class SyncPMObjectEditor implements SyncApplication, RT_SyncApplication {
	SyncClient syncClient = null;
	SyncServer syncServer = null;
	private Vector editors = new Vector();
	Object createdObject;
	private TaskNode rootTask = null;
	
	public SyncPMObjectEditor(){
		System.out.println("SyncPMObjectEditor created");
	}

	
	public void addObject(Replicated r, String name) {
		Delegated d = (Delegated) r;
		Object created = d.returnObject();
		Sync.delegatedTable.put(created, d);
		System.out.println("add called with object " + created + "string" + name);
		// The first object added becomes the root for every later call, and it must be a TaskNode
		// or this cast fails.
		if (rootTask == null) rootTask = (TaskNode) created;
		reinitRoots(rootTask);
		uiFrame frame = uiGenerator.generateUIFrame(created);
		editors.addElement(frame);
		frame.setVisible(true);
	}

	public Replicated newObject(String className, String instanceName) {

		try {
			createdObject = Class.forName(className).newInstance();
		} catch (Exception e) {
			// Failures in loading or instantiating the class, such as a missing public no-argument
			// constructor, are rethrown unchecked with the cause attached.
			throw new IllegalArgumentException(e);
		}

		Replicated r = DelegatedUtils.convertObject(createdObject);
		Delegated d = (Delegated) r;
		d.registerAsListener();
		Sync.delegatedTable.put(createdObject, d);
		System.out.println("new object " + className + " " + instanceName);
		
		if (rootTask == null) rootTask = (TaskNode) createdObject;
		reinitRoots(rootTask);
		uiFrame frame = uiGenerator
				.generateUIFrame(createdObject);
		editors.addElement(frame);
		frame.setVisible(true);
		return r;
	}
	
	public void doRefresh() {
		reinitRoots(rootTask);
		for (Enumeration e = editors.elements(); e.hasMoreElements();) {
			uiFrame frame = (uiFrame) e.nextElement();
			try {
				// A window that fails to refresh is skipped, so the rest still refresh.
				frame.doRefresh();
			} catch (Exception re) {

			}
		}
	}

	public void init(Object invoker) {

		if (invoker instanceof SyncClient) {
			syncClient = (SyncClient) invoker;
			System.out.println("sync client invoked:" + invoker);
		} else if (invoker instanceof SyncServer) {
			syncServer = (SyncServer) invoker;
			System.out.println("SyncServer invoker:" + invoker);
		}

	}
	
	/**
	 * root is transient in TaskNode, so it does not survive serialization, and this depth-first
	 * walk sets every node's root back to rootTask.
	 */
	private void reinitRoots(TaskNode rootNode) {
		rootNode.root = rootTask;
		for (Enumeration e = rootNode.getTaskList().elements(); e.hasMoreElements();) {
			TaskNode t = (TaskNode) e.nextElement();
			reinitRoots(t);
		}
	}
}
