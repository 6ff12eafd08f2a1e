/*
 * Bridges an AWT action event to the client's removeAction, so any component that fires it starts
 * a removal.
 */
package edu.rentetor.sync.server;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * An ActionListener that triggers the remove action.
 */
class RemoveActionListener implements ActionListener {

	private final SyncClientInterface client;
	
	RemoveActionListener(SyncClientInterface client) {
		this.client = client;
	}
	
    public void actionPerformed(ActionEvent e) {
        // The event's details are not used.
        client.removeAction();
    }
}
