/*
 * Makes an empty Document for the command named "New"; any other command shows an open dialog and
 * yields a Document for the chosen file, or null if cancelled.
 */
package ss.gui;

import javax.swing.JFileChooser;

public class DocumentFactory implements LayerFactory {
	public Layer createLayer(Command c) {
		if(c.getValue(Command.NAME).equals("New")) {
			return new Document();
		} else {
			final JFileChooser fc = new JFileChooser();
			if(fc.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
				return new Document(fc.getSelectedFile());
			} else {
				return null;
			}
		}
	}
}
