/*
 * Reports a layer added to, removed from, or made active in a manager; the manager is the event
 * source and the affected layer is held separately. Superclass initialization runs first, so these
 * codes are drawn after LayerEvent's three.
 */
package ss.gui;

public class LayerManagerEvent extends LayerEvent {
	public static final Integer LAYER_ADDED = generateEventCode();
	public static final Integer LAYER_REMOVED = generateEventCode();
	public static final Integer ACTIVE_LAYER_CHANGED = generateEventCode();

	private Layer _layer;
	
	public LayerManagerEvent(LayerManager mgr, Integer code, Layer affected) {
		super(mgr, code);
		_layer = affected;
	}
	
	public LayerManager getLayerManager() { return (LayerManager)getSource(); }
	
	public Layer getAffectedLayer() { return _layer; }
}
