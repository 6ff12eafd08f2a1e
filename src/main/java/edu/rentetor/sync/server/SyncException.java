package edu.rentetor.sync.server;

/** Thrown when Sync has no object of a given name. */
public class SyncException extends Exception {

	public SyncException(String message) {
		super(message);
	}
}
