package edu.rentetor.sync.server;

/**
 * A real-time Sync application: its changes are published at once, and
 * doRefresh is called (on the Swing event thread) after the others' changes
 * have been taken in.
 */
public interface RT_SyncApplication {

	void doRefresh();
}
