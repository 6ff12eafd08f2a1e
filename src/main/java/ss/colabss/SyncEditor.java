/*
 * Connects a replication framework to the spreadsheet window. There are two paths: newObject
 * creates a model from a class name, and addObject is handed an existing replicated object. Each
 * path registers the Delegated proxy as a listener, stores the model in the static Cell._model and
 * opens an Application built on a FrameLayer. Both paths cast the model to
 * SyncSpreadSheetTableModel. A failure while building the view is only printed. init records
 * whether the invoker is a client or a server.
 */
package ss.colabss;

import edu.rentetor.sync.Delegated;
import edu.rentetor.sync.DelegatedUtils;
import edu.rentetor.sync.Replicated;
import edu.rentetor.sync.server.RT_SyncApplication;
import edu.rentetor.sync.server.SyncApplication;
import edu.rentetor.sync.server.SyncClient;
import edu.rentetor.sync.server.SyncServer;

import ss.gui.Application;
import ss.sstable.Cell;

public class SyncEditor implements SyncApplication, RT_SyncApplication {

	/**
	 * Set by init depending on the invoker's type; each init call sets at most one of these two
	 * fields.
	 */
	protected SyncClient _client = null;
	protected SyncServer _server = null;

	public SyncEditor() {
		System.out.println("SyncEditor constructor called");
	}
	
	@Override
	public void addObject(Replicated o, String name) {

		System.out.println("addObject called with o = " + o + " name = " + name);

		// The replicated object must also be a Delegated, or this cast throws ClassCastException
		// before any view is built.
		Delegated proxy = (Delegated)o;
        Object model = proxy.returnObject();
        
        // register this client for broadcast updates
        proxy.registerAsListener();
        
        // initialize the view
        if (model == null) {
        	throw new NullPointerException ("SYNC GAVE ME A null MODEL!!!!");
        }
        try {
            SyncSpreadSheetTableModel sstm = (SyncSpreadSheetTableModel)model;
            // Static field, so each model handled here overwrites the one stored before it.
            Cell._model = sstm;
            new Application("Colaborative Spreadsheet", null, new ss.colabss.FrameLayer(sstm));
	    } catch (Throwable t) {
	        t.printStackTrace();      
	    }

	}

	@Override
	public Replicated newObject(String className, String name) {

		System.out.println("newObject called with className = " + className + " name = " + name);

		// the newly instantiated model
		Object model;

		try {
			// instantiate model using reflection
			Class clss = Class.forName(className);
			// Needs an accessible no-argument constructor; any reflection failure is rethrown
			// wrapped in a RuntimeException.
			model = clss.newInstance();
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}

		// The caller gets the proxy, while the view below is built on the raw model.
		Replicated proxy = DelegatedUtils.convertObject(model);
		((Delegated)proxy).registerAsListener();
        
        // initialize the view
        try {
            SyncSpreadSheetTableModel sstm = (SyncSpreadSheetTableModel)model;
            Cell._model = sstm;
            new Application("Colaborative Spreadsheet", null, new ss.colabss.FrameLayer(sstm));
	    } catch (Throwable t) {
	        t.printStackTrace();      
	    }
		
		return proxy;

}

	@Override
	public void doRefresh() {
		System.out.println("doRefresh called");
		
	}

	@Override
	public void init(Object invoker) {
		System.out.println("init called with invoker = " + invoker);
		
		// An invoker of neither type leaves both fields unchanged.
		if (invoker instanceof SyncClient) {
			_client = (SyncClient) invoker;
		} else if (invoker instanceof SyncServer) {
			_server = (SyncServer) invoker;
		}
		
	}

	

}
