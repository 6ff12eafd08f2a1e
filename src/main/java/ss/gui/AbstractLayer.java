/*
 * Gives layers a shared base: an ordered set of listeners that receives each fired event, and a
 * map from command to handler that processCommand and updateCommand consult. Subclasses register
 * handlers, for example in initialize, and raise layer events through the fire helpers. A command
 * with no handler makes both methods return false, so the caller can tell the command was not
 * handled here.
 */
package ss.gui;

import java.awt.Component;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public abstract class AbstractLayer implements Layer {
	/**
	 * LinkedHashSet notifies listeners in registration order and ignores a second add of the same
	 * listener.
	 */
	private Set<Listener> _listeners = new LinkedHashSet<Listener>();
	public void addListener(Listener l) { _listeners.add(l); }
	public void removeListener(Listener l) { _listeners.remove(l); }
	protected void fireEvent(Event e) {
		for(Listener l : _listeners) { l.processEvent(e); }
	}
	protected void fireLayerEvent(Integer code) {
		fireEvent(new LayerEvent(this, code));
	}
	protected void fireLayerGenericChange() {
		fireLayerEvent(LayerEvent.LAYER_GENERIC_CHANGE);
	}
	protected void fireNameChanged() {
		fireLayerEvent(LayerEvent.LAYER_NAME_CHANGED);
	}
	protected void fireLayerSelectionChanged() {
		fireLayerEvent(LayerEvent.LAYER_SELECTION_CHANGED);
	}

	private Map<Command, Handler> _handlers = new HashMap<Command, Handler>();
	protected void addHandler(Command c, Handler h) { _handlers.put(c, h); }
	/**
	 * Removal is keyed by the command alone; the handler argument is not compared, so whatever
	 * handler is mapped to c is dropped.
	 */
	protected void removeHandler(Command c, Handler h) { _handlers.remove(c); }
	protected Handler getHandler(Command c) { return _handlers.get(c); }
	public boolean processCommand(Command c) {
		Handler h = getHandler(c);
		if(h != null) {
			return h.processCommand(c);
		} else {
			return false;
		}
	}
	public boolean updateCommand(Command c) {
		Handler h = getHandler(c);
		if(h != null) {
			// Returns true once a handler exists, whatever enabled state the handler set on the
			// command.
			h.updateCommand(c);
			return true;
		} else {
			return false;
		}
	}

	public void initialize() { }
	public boolean shutdown() { return true; }
	public Component getComponent() { return null; }
}
