/*
 * Connects an AWT action source to the client's synchronizeAction, so each fired event triggers
 * one synchronize call.
 */
package edu.rentetor.sync.server;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * An ActionListener that triggers the synchronize action.
 */
class SynchronizeActionListener implements ActionListener {

	private final SyncClientInterface client;
	
	SynchronizeActionListener(SyncClientInterface client) {
		this.client = client;
	}
	
    public void actionPerformed(ActionEvent e) {
        // Runs on the thread that fires the event.
        client.synchronizeAction();
    }
}
