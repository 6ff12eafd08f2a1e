package edu.rentetor.sync.server;

/** Thrown by an application that takes no more objects. */
public class TooManyObjectsException extends Exception {

	public TooManyObjectsException(String message) {
		super(message);
	}
}
