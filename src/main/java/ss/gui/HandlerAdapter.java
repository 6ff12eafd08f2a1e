/*
 * Default handler: enables every command and treats processing as a successful no-op for
 * subclasses to override.
 */
package ss.gui;

public class HandlerAdapter implements Handler {
	public boolean processCommand(Command c) { return true; }
	public void updateCommand(Command c) { 
		c.setEnabled(true);
	}
}
