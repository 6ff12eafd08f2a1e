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
		Frame f = Frame.getFrames()[0];
		assertTrue(f.isShowing());
		assertTrue(Peer.fields(f).stream().map(TextField::getText).anyMatch("hi casey"::equals));
		java.awt.Menu test = f.getMenuBar().getMenu(0);
		for (int i = 0; i < f.getMenuBar().getMenuCount(); i++)
			if (f.getMenuBar().getMenu(i).getLabel().equals("Test"))
				test = f.getMenuBar().getMenu(i);
		assertTrue(test.getItem(0).getLabel().equals("goodbye"));
	}
}
