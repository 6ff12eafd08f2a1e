/*
 * Layers dispatch commands, update command state, notify listeners, expose a name and component,
 * and may refuse shutdown.
 */
package ss.gui;

import java.awt.Component;

public interface Layer {
	boolean processCommand(Command c);
	boolean updateCommand(Command c);
	
	void addListener(Listener l);
	void removeListener(Listener l);
	
	String getName();
	
	void initialize();
	boolean shutdown();
	Component getComponent();
}
