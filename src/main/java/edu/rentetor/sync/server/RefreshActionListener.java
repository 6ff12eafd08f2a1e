/*
 * Bridges an AWT action event to the client's refreshAction, letting any button or menu item start
 * a refresh.
 */
package edu.rentetor.sync.server;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * An ActionListener that triggers the refresh action.
 */
class RefreshActionListener implements ActionListener {

	private final SyncClientInterface client;
	
	RefreshActionListener(SyncClientInterface client) {
		this.client = client;
	}
	
    public void actionPerformed(ActionEvent e) {
        // The event's source and command are ignored.
        client.refreshAction();
    }
}
