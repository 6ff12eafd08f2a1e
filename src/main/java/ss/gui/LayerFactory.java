/*
 * Builds a layer for a command; DocumentFactory returns null on a cancelled dialog, so callers
 * must handle null.
 */
package ss.gui;

public interface LayerFactory {
	Layer createLayer(Command c);
}
