package ss.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * A Swing action that is a command: performing it asks the root layer to
 * process it, and each layer event asks the root layer to update it.
 */
public class Action extends AbstractAction implements Command {

	public Action(String name) {
		super(name);
	}

	public void actionPerformed(ActionEvent e) {
		Application.instance().getRootLayer().processCommand(this);
	}

	public void processEvent(Event e) {
		// no handler answers: nothing can be done with it now
		if (!Application.instance().getRootLayer().updateCommand(this))
			setEnabled(false);
	}
}
