package edu.rentetor.sync.server;

/**
 * The four actions of the client window.
 */
public interface SyncClientInterface {

	/** Re-reads the list of objects from the server. */
	void refreshAction();

	/** Removes the selected object from the server (and its replica here). */
	void removeAction();

	/** Makes a replica of the selected object and hands it to the application. */
	void replicateAction();

	/** Publishes this client's changes and takes in the others'. */
	void synchronizeAction();
}
