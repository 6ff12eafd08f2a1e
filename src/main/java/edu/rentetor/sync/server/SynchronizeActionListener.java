package edu.rentetor.sync.server;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * An ActionListener that triggers the synchronize action.
 */
class SynchronizeActionListener implements ActionListener {

	private final SyncClientInterface outer;
	
	SynchronizeActionListener(SyncClientInterface outer) {
		this.outer = outer;
	}
	
    public void actionPerformed(ActionEvent e) {
        outer.synchronizeAction();
    }
}
