/*
 * Handlers set a command's state in updateCommand and run it in processCommand, returning whether
 * it succeeded.
 */
package ss.gui;

public interface Handler {
	void updateCommand(Command c);
	boolean processCommand(Command c);
}
