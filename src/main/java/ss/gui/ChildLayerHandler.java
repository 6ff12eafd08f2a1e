/*
 * Enables an Action only while the layer manager reports an active layer; other kinds of command
 * are left unchanged.
 */
package ss.gui;

public class ChildLayerHandler extends HandlerAdapter {
	protected LayerManager _layerManager;
	public ChildLayerHandler(LayerManager mgr) {
		_layerManager = mgr;
	}
	
	public void updateCommand(Command c) {
		if(c instanceof Action)
			((Action)c).setEnabled(_layerManager.getActiveLayer() != null);
	}
}
