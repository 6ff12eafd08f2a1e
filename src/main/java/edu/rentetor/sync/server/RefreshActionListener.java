package edu.rentetor.sync.server;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * An ActionListener that triggers the refresh action.
 */
class RefreshActionListener implements ActionListener {

	private final SyncClientInterface outer;
	
	RefreshActionListener(SyncClientInterface outer) {
		this.outer = outer;
	}
	
    public void actionPerformed(ActionEvent e) {
        outer.refreshAction();
    }
}
