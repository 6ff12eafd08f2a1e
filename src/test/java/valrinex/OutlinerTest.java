/*
 * Checks the outline viewer. Bullets follow depth: 1., then A., then a., then 1. again. Two
 * clients editing one replicated outline see each other's changes. A selection follows its node
 * when rows are added above it.
 */
package valrinex;

import static edu.rentetor.sync.server.Peer.eventually;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.ListModel;

import org.junit.Test;

import edu.rentetor.sync.server.Peer;

public class OutlinerTest {

	static List<String> rows(JFrame viewer) {
		JList list = (JList) Peer.all(viewer).stream().filter(c -> c instanceof JList).findFirst().get();
		ListModel m = list.getModel();
		List<String> l = new ArrayList<String>();
		for (int i = 0; i < m.getSize(); i++)
			l.add(m.getElementAt(i).toString().replace("    ", "_"));
		return l;
	}

	@Test
	public void bulletsFollowTheDepth() {
		NO root = new NO();
		root.setTitle("Plan");
		NOViewer v = new NOViewer(root);
		// With nothing selected, the children go under the root; later adds go under the selected
		// row.
		v.addChild("first");
		v.addChild("second");
		v.list.setSelectedIndex(1);
		v.addChild("inner");
		v.list.setSelectedIndex(2);
		v.addChild("deeper");
		v.list.setSelectedIndex(0);
		v.addChild("third");
		// Index 1 was first, index 2 then inner, and index 0 the root, so third lands as the
		// root's third child.
		assertEquals("[1. Plan, _A. first, __a. inner, ___1. deeper, _B. second, _C. third]", rows(v).toString());
		assertEquals('a', ((NO) ((NO) root.getChildren().elementAt(0)).getChildren().elementAt(0)).getBullet());
	}

	@Test
	public void editsReachTheOtherClient() throws Exception {
		int port = Peer.startServer();
		Peer a = new Peer(port, "valrinex.NOEditor", "valrinex.NO");
		JFrame va = (JFrame) a.frames("NOViewer").get(0);
		assertEquals("object1", va.getTitle());
		a.call(va, "addChild", "one");
		a.call(va, "addChild", "two");
		select(va, 2);
		a.call(va, "addChild", "two.one");
		a.call(va, "retitle", "second");

		Peer b = new Peer(port, "valrinex.NOEditor", null);
		b.client("replicate", "object1", "valrinex.NO");
		JFrame vb = (JFrame) b.frames("NOViewer").get(0);
		// two was the selected row when retitled, so it reads second; b sees the tree that a
		// built.
		assertEquals("[1. object1, _A. one, _B. second, __a. two.one]", rows(vb).toString());
		b.call(vb, "retitle", "root");
		b.call(vb, "addChild", "three");
		assertTrue(eventually(() -> rows(va).toString().equals("[1. root, _A. one, _B. second, __a. two.one, _C. three]")));

		// A selects "second"; B adds a row above it: A's Retitle and Add Child still act on "second"
		select(va, 2);
		select(vb, 1);
		b.call(vb, "addChild", "Scope");
		// Scope goes under one, which pushes second from index 2 to index 3 on a.
		assertTrue(eventually(() -> rows(va).toString().equals("[1. root, _A. one, __a. Scope, _B. second, __a. two.one, _C. three]")));
		a.call(va, "retitle", "Method");
		a.call(va, "addChild", "Body");
		// Method and Body show that a's commands still act on the node it selected, not on
		// whatever is now at row 2.
		assertTrue(eventually(() -> rows(vb).toString().equals("[1. root, _A. one, __a. Scope, _B. Method, __a. two.one, __b. Body, _C. three]")));
	}

	static void select(JFrame v, int index) throws Exception {
		javax.swing.SwingUtilities.invokeAndWait(() -> ((JList) Peer.all(v).stream().filter(c -> c instanceof JList).findFirst().get()).setSelectedIndex(index));
	}
}
