/*
 * Shows replicated WeatherModel objects in generated uigen editor windows. The constructor
 * registers WeatherEditor as the widget for WeatherModel, so later ObjectEditor.edit calls can use
 * it. newObject creates and wraps a local model, while addObject edits the object behind a
 * received proxy. Both keep the resulting frame in editors, and doRefresh walks that list to
 * redraw each frame.
 */
package weather;

import bus.uigen.ObjectEditor;
import bus.uigen.editors.EditorRegistry;
import bus.uigen.uiFrame;

import edu.rentetor.sync.Delegated;
import edu.rentetor.sync.DelegatedUtils;
import edu.rentetor.sync.Replicated;
import edu.rentetor.sync.server.RT_SyncApplication;
import edu.rentetor.sync.server.SyncApplication;
import edu.rentetor.sync.server.SyncClient;
import edu.rentetor.sync.server.SyncServer;

import java.util.Enumeration;
import java.util.Vector;

//-----
// View class for RT_Sync test
//---------------
public class WeatherView implements SyncApplication, RT_SyncApplication{
  private SyncClient syncClient = null;
  private SyncServer syncServer = null;

  private Vector editors = new Vector(1);

  public WeatherView() {
    try {
        // register WeatherEditor to uigen EditorRegistry
        // first argument is the model_class name, second is the base
        // container for the Editor, and third is the editor class name
        EditorRegistry.registerWidget ("weather.WeatherModel",
                "java.awt.Panel",
                "weather.WeatherEditor");
    }
    catch (Exception e) {
	// A registration failure is only logged, and construction still completes.
	System.out.println("Editor registration "+e);
    }
    System.out.println("WeatherView created");
  }

  public void addObject(Replicated replicated, String name){
      // The frame edits the unwrapped model, not the proxy, so it displays the same object that
      // replication updates.
      uiFrame frame =  ObjectEditor.edit(((Delegated)replicated).returnObject());
      editors.addElement(frame);
      frame.setVisible(true);
  }


  public Replicated newObject(String className, String name) {
    WeatherModel model = null;
    try {
          // A class that is not a WeatherModel fails the cast; that error and any lookup failure
          // become IllegalArgumentException.
          model =  (WeatherModel) Class.forName(className).newInstance();
    } catch (Exception e) {
        throw new IllegalArgumentException(e);
    }
    Replicated replicated = DelegatedUtils.convertObject(model);
    ((Delegated)replicated).registerAsListener();
    // The editor gets the plain model, and the proxy is what the caller receives.
    uiFrame frame = ObjectEditor.edit(model);
    editors.addElement(frame);
    frame.setVisible(true);
    return replicated;
  }

  public void doRefresh() {
      for (Enumeration enumeration = editors.elements();
         enumeration.hasMoreElements();) {
          uiFrame frame = (uiFrame)enumeration.nextElement();
          // Each frame is refreshed inside its own try, so one failing frame does not stop the
          // rest from refreshing.
          try {
              frame.doImplicitRefresh();
          } catch (Exception e) {
              e.printStackTrace();
          }
      }
  }

  public void init(Object invoker) {
      // An invoker of neither type leaves both fields unchanged.
      if (invoker instanceof SyncClient) {
        syncClient = (SyncClient) invoker;
        System.out.println("SyncClient invoker: "+invoker);
      } else if (invoker instanceof SyncServer) {
        syncServer = (SyncServer) invoker;
        System.out.println("SyncServer invoker: "+invoker);
      }
  }



}
