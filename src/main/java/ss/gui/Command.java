/*
 * Commands are property bags keyed by strings plus an enabled flag; NAME holds the name
 * DocumentFactory compares with "New".
 */
package ss.gui;

public interface Command extends Listener {
	String NAME = "Name";
	Object getValue(String key);
	void putValue(String key, Object value);
	boolean isEnabled();
	void setEnabled(boolean enabled);
}
