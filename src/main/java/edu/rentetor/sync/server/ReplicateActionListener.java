/*
 * Forwards each AWT action event to the client's replicateAction and discards the event itself.
 */
package edu.rentetor.sync.server;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * An ActionListener that triggers the replicate action.
 */
class ReplicateActionListener implements ActionListener {

	/**
	 * Set once at construction, so every event reaches the same client.
	 */
	private final SyncClientInterface client;
	
	ReplicateActionListener(SyncClientInterface client) {
		this.client = client;
	}
	
    public void actionPerformed(ActionEvent e) {
        client.replicateAction();
    }
}
