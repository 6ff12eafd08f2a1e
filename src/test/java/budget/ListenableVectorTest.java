/*
 * Checks ListenableVector two ways: a listener records every event the vector sends, and an
 * ObjectEditor window opened on an empty vector shows a label reading "2" after Peer.choose is
 * asked for "justATest".
 */
package budget;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import bus.uigen.VectorMethodsListener;

public class ListenableVectorTest {

	@Test
	public void listenersHearEachChange() {
		List<String> heard = new ArrayList<String>();
		ListenableVector v = new ListenableVector();
		v.addVectorMethodsListener(new VectorMethodsListener() {
			public void elementAdded(Object source, Object element) { heard.add("added " + element); }
			public void elementInserted(Object source, Object element, int pos) { heard.add("inserted " + element + " at " + pos); }
			public void elementChanged(Object source, Object element, int pos) { heard.add("changed " + element + " at " + pos); }
			public void elementRemoved(Object source, Object element) { heard.add("removed " + element); }
			public void elementRemoved(Object source, int pos) { heard.add("removed at " + pos); }
		});
		v.addElement("a");
		v.insertElementAt("b", 0);
		v.setElementAt("c", 1);
		v.removeElement("b");
		v.removeElementAt(0);
		// Traced: add a gives [a]; insert b at 0 gives [b, a]; set c at 1 gives [b, c]; removing b
		// gives [c]; removing at 0 leaves it empty, hence size 0.
		assertEquals("[added a, inserted b at 0, changed c at 1, removed b, removed at 0]", heard.toString());
		assertEquals(0, v.size());
	}

	@Test
	public void anElementAddedShowsItsValueInTheEditor() throws Exception {
		ListenableVector v = new ListenableVector();
		java.awt.Frame[] f = new java.awt.Frame[1];
		// The frame is made on the event thread and handed out through the array.
		javax.swing.SwingUtilities.invokeAndWait(() -> f[0] = bus.uigen.ObjectEditor.edit(v));
		edu.rentetor.sync.server.Peer.choose(f[0], "justATest");
		assertEquals(true, edu.rentetor.sync.server.Peer.all(f[0]).stream().anyMatch(c -> c instanceof java.awt.Label && ((java.awt.Label) c).getText().equals("2")));
	}
}
