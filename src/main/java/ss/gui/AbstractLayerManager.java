/*
 * Keeps an ordered list of child layers and the index of the active one, and is itself a layer.
 * The manager listens to each layer it adds, so a child's events reach processEvent and are passed
 * on to the manager's own listeners. LayerManagerEvents are fired when a layer is added or removed
 * and when the active layer changes. A command goes to the handler registered for it, or else to
 * the active layer.
 */
package ss.gui;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractLayerManager extends AbstractLayer implements LayerManager {
	private List<Layer> _layers = new ArrayList<Layer>();
	private int _activeLayer = 0;
	
	public void addLayer(Layer l) {
		_layers.add(l);
		l.addListener(this);
		// The newly added layer becomes active, though only LAYER_ADDED is fired for it.
		_activeLayer = _layers.size() - 1;
		fireLayerAdded(l);
	}
	public void removeLayer(Layer l) {
		// The index is taken before removal so the active index can be shifted afterwards; it is
		// -1 when the layer was not held.
		int index = _layers.indexOf(l);
		_layers.remove(l);
		l.removeListener(this);
		fireLayerRemoved(l);
		// a layer before the active one moves it down a place; the active one gives its place to the next
		if(index >= 0 && index < _activeLayer)
			_activeLayer--;
		else if(index == _activeLayer && _activeLayer < _layers.size())
			fireActiveLayerChanged(l);
		// Clamps a past-the-end index: with [A,B,C], active 2, removing C leaves index 2 against
		// size 2, so it becomes 1; removing the last layer sets 0, and getActiveLayer then returns
		// null.
		if(_activeLayer >= _layers.size()) {
			_activeLayer = Math.max(_layers.size() - 1, 0);
			fireActiveLayerChanged(l);
		}
	}
	public Layer getLayer(int index) { return _layers.get(index); }
	public int getLayerCount() { return _layers.size(); }
	public Layer getActiveLayer() { 
		if(_layers.size() == 0)
			return null;
		else
			return _layers.get(_activeLayer);
	}
	protected void setActiveLayer(int i) {
		Layer old = getActiveLayer();
		_activeLayer = i;
		fireActiveLayerChanged(old);
	}
	
	protected void fireLayerManagerEvent(Integer code, Layer l) {
		fireEvent(new LayerManagerEvent(this, code, l));
	}
	protected void fireLayerAdded(Layer l) { fireLayerManagerEvent(LayerManagerEvent.LAYER_ADDED, l); }
	protected void fireLayerRemoved(Layer l) { fireLayerManagerEvent(LayerManagerEvent.LAYER_REMOVED, l); }
	protected void fireActiveLayerChanged(Layer l) { fireLayerManagerEvent(LayerManagerEvent.ACTIVE_LAYER_CHANGED, l); }

	public boolean processCommand(Command c) {
		Handler h = getHandler(c);
		if(h == null) {
			Layer l = getActiveLayer();
			if(l != null)
				return l.processCommand(c);
			else
				return false;
		} else {
			return h.processCommand(c);
		}
	}
	public boolean updateCommand(Command c) {
		Handler h = getHandler(c);
		if(h == null) {
			Layer l = getActiveLayer();
			if(l != null)
				return l.updateCommand(c);
			else
				return false;
		} else {
			// The handler's own update result is ignored, so with a handler present the command
			// always counts as handled.
			h.updateCommand(c);
			return true;
		}
	}
	
	public void processEvent(Event e) {
		// Just forward event:
		fireEvent(e);
	}
}
