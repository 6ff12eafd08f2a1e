/*
 * Keeps replicated NO outlines on screen for a sync client or server. newObject builds a local
 * model from a class name, wraps it in a replicated proxy and opens a viewer. addObject takes a
 * proxy that arrives from elsewhere, unwraps it and opens a viewer on the model behind it. Both
 * paths store the model-to-proxy pair in the shared Sync.delegatedTable and append to viewers and
 * outlines. doRefresh then redraws the visible viewers.
 */
package valrinex;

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

public class NOEditor implements SyncApplication, RT_SyncApplication {
  Vector outlines; // a list of outlines

  SyncClient syncClient = null;
  SyncServer syncServer = null;

  Vector viewers = new Vector();

  public NOEditor() {
     outlines = new Vector();
  }

  public void addObject(Replicated obj, String name) {
    System.out.println("*** Editor : addObject() : begin");
    Delegated proxy = (Delegated) obj;
    // returns the original object behind the proxy
    Object model = proxy.returnObject();
    // The cast throws ClassCastException if the object behind the proxy is not an NO.
    NO outline = (NO) model;

    // Keyed by the unwrapped model so the proxy can be found from the model, the same as newObject
    // does.
    Sync.delegatedTable.put(model, proxy);
    NOViewer nov = new NOViewer(outline);
    nov.setVisible(true);
    viewers.add(nov);
    outlines.add(outline);
    System.out.println("*** Editor : addObject() : end");
  }
  
  public void doRefresh() {
    System.out.println("*** Editor : doRefresh() : begin");
    Enumeration e = viewers.elements();
    while (e.hasMoreElements()) {
      NOViewer nov = (NOViewer) e.nextElement();
      // Hidden viewers are skipped but stay in the list, so they are not redrawn until they are
      // shown again.
      if (nov.isVisible()) {
         nov.refresh();
      }
    }
    System.out.println("*** Editor : doRefresh() : end");
  }
  

  public void init(Object invoker) {
      System.out.println("*** Editor : init() : begin");
      // If the invoker is neither type, both fields are left as they were; a later call can set
      // the other field without clearing the first.
      if (invoker instanceof SyncClient) {
        syncClient = (SyncClient) invoker;
        System.out.println("sync client invoked:" + invoker);
      }
      else if (invoker instanceof SyncServer) {
        syncServer = (SyncServer) invoker;
        System.out.println("SyncServer invoker:" + invoker);
      }
      System.out.println("*** Editor : init() : end");
  }

  public Replicated newObject(String className, String name) {
    System.out.println("*** Editor : newObject() : begin");
    Object model = null;
    Replicated proxy = null;

    try {
      Class cls = Class.forName(className);
      // Needs an accessible no-argument constructor; a lookup or construction failure is rethrown
      // as IllegalArgumentException with the cause attached.
      model = cls.newInstance();
    }
    catch (Exception e) {
      throw new IllegalArgumentException(e);
    }
    proxy = DelegatedUtils.convertObject(model);
    Sync.delegatedTable.put(model, proxy);

    // register this editor (SyncApplication) as listener to the outline
    ((Delegated) proxy).registerAsListener();
    NO outline = (NO) model;
    // The name given here becomes the outline's title, whereas addObject ignores its name
    // argument.
    outline.setTitle(name);
    NOViewer nov = new NOViewer(outline);
    nov.setVisible(true);
    viewers.add(nov);
    outlines.add(outline);
    System.out.println("*** Editor : newObject() : end");    
    return proxy;
  }
}
