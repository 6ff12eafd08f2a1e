/*
 * Events carry an integer code taken from a static counter shared by all event classes;
 * pre-increment makes the first code 1, and each later call gets the next integer.
 */
package ss.gui;

import java.util.EventObject;

public class Event extends EventObject {
	private Integer _eventCode;
	public Integer getEventCode() {
		return _eventCode;
	}
	private static int _eventCodeGenerator = 0;
	protected static Integer generateEventCode() {
		return new Integer(++_eventCodeGenerator);
	}
	
	public Event(Object source, Integer code) {
		super(source);
		_eventCode = code;
	}
}
