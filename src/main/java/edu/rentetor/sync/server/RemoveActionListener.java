package edu.rentetor.sync.server;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * An ActionListener that triggers the remove action.
 */
class RemoveActionListener implements ActionListener {

	private final SyncClientInterface outer;
	
	RemoveActionListener(SyncClientInterface outer) {
		this.outer = outer;
	}
	
    public void actionPerformed(ActionEvent e) {
        outer.removeAction();
    }
}
