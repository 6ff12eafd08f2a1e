/*
 * Starts TestEditor.main on the event thread, takes the first frame, and checks that one of its
 * text fields shows the starting text and that, after Peer.choose is asked for "goodbye", one
 * shows "goodbye".
 */
package budget;

import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.TextField;

import javax.swing.SwingUtilities;

import org.junit.Test;

import edu.rentetor.sync.server.Peer;

public class TestEditorMainTest {

	@Test
	public void opensItsEditorOnATest() throws Exception {
		SwingUtilities.invokeAndWait(() -> TestEditor.main(new String[0]));
		// Index 0 is taken to be the editor's frame.
		Frame f = Frame.getFrames()[0];
		assertTrue(f.isShowing());
		assertTrue(Peer.fields(f).stream().map(TextField::getText).anyMatch("hi casey"::equals));
		Peer.choose(f, "goodbye");
		assertTrue(Peer.fields(f).stream().map(TextField::getText).anyMatch("goodbye"::equals));
	}
}
