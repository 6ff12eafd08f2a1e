/*
 * The root is a layer manager that can also run; Application calls run on it from its constructor.
 */
package ss.gui;

public interface RootLayer extends LayerManager, Runnable {
	
}
