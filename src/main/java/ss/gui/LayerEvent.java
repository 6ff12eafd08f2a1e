/*
 * Event for a change in a layer, which is the event source; the three codes come from Event's
 * shared counter, so they differ from every other code drawn from it.
 */
package ss.gui;

public class LayerEvent extends Event {
	public static final Integer LAYER_GENERIC_CHANGE = generateEventCode();
	public static final Integer LAYER_NAME_CHANGED = generateEventCode();
	public static final Integer LAYER_SELECTION_CHANGED = generateEventCode();
	
	public LayerEvent(Layer layer, Integer code) {
		super(layer, code);
	}
	
	public Layer getLayer() { return (Layer)getSource(); }
}
