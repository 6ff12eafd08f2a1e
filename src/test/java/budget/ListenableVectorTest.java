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
		assertEquals("[added a, inserted b at 0, changed c at 1, removed b, removed at 0]", heard.toString());
		assertEquals(0, v.size());
	}
}
