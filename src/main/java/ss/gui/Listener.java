/*
 * Receives each event fired by a layer it is registered with; the event code tells which change
 * occurred.
 */
package ss.gui;

import java.util.EventListener;

public interface Listener extends EventListener {
	void processEvent(Event e);
}
