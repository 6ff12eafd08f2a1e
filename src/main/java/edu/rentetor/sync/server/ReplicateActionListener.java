package edu.rentetor.sync.server;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * An ActionListener that triggers the replicate action.
 */
class ReplicateActionListener implements ActionListener {

	private final SyncClientInterface outer;
	
	ReplicateActionListener(SyncClientInterface outer) {
		this.outer = outer;
	}
	
    public void actionPerformed(ActionEvent e) {
        outer.replicateAction();
    }
}
