package ss.gui;

public interface LayerManager extends Layer, Listener {

	// Existing listener-methods give us quick-access to notification of events
	// like "ActiveLayerChanged", "LayerAdded", "LayerRemoved",
	// as well as the usual "NameChanged", "SelectionChanged", etc. events
	// of individual layers.
	
	void addLayer(Layer l);
	void removeLayer(Layer l);
	Layer getLayer(int index);
	int getLayerCount();
	Layer getActiveLayer();
}
