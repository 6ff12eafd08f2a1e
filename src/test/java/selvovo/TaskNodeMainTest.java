package selvovo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.Test;

/** TaskNode's main, used through the window it opens, as a person would. */
public class TaskNodeMainTest {

	static List<Component> all(Container c) {
		List<Component> l = new ArrayList<Component>();
		for (Component k : c.getComponents()) {
			l.add(k);
			if (k instanceof Container)
				l.addAll(all((Container) k));
		}
		return l;
	}

	static Frame frame;

	static List<String> fields(String property) {
		List<String> values = new ArrayList<String>();
		List<Component> cs = all(frame);
		for (int i = 0; i + 1 < cs.size(); i++)
			if (cs.get(i) instanceof Label && ((Label) cs.get(i)).getText().equals(property)
					&& cs.get(i + 1) instanceof TextField)
				values.add(((TextField) cs.get(i + 1)).getText());
		return values;
	}

	static void type(String property, int index, String text) {
		List<Component> cs = all(frame);
		int seen = 0;
		for (int i = 0; i + 1 < cs.size(); i++)
			if (cs.get(i) instanceof Label && ((Label) cs.get(i)).getText().equals(property) && seen++ == index) {
				TextField tf = (TextField) cs.get(i + 1);
				tf.setText(text);
				tf.dispatchEvent(new ActionEvent(tf, ActionEvent.ACTION_PERFORMED, text));
				return;
			}
	}

	/** Clicks the header of the index'th TaskNode shown (0 is the root). */
	static void select(int index) {
		int seen = 0;
		for (Component c : all(frame))
			if (c instanceof Label && ((Label) c).getText().equals("TaskNode") && seen++ == index)
				c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
	}

	static MenuItem item(String name) {
		Menu m = frame.getMenuBar().getMenu(0);
		for (int i = 0; i < m.getItemCount(); i++)
			if (m.getItem(i).getLabel().equals(name))
				return m.getItem(i);
		throw new AssertionError(name + " not in menu");
	}

	static void invoke(String name) {
		MenuItem item = item(name);
		item.dispatchEvent(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, name));
	}

	@Test
	public void editTheTaskTree() throws Exception {
		SwingUtilities.invokeAndWait(() -> TaskNode.main(new String[0]));
		frame = Frame.getFrames()[0];
		SwingUtilities.invokeAndWait(() -> {
			assertEquals("[My Task, Child 1, Child 1.1, Child 2]", fields("name").toString());
			assertEquals("[Robin, Robin 1, Robin 1.1, Robin 2]", fields("owner").toString());
			Menu menu = frame.getMenuBar().getMenu(0);
			assertEquals("Task Node", menu.getLabel());
			assertEquals(9, menu.getItemCount());
			for (String name : new String[] {"Add Task", "Promote Task", "Demote Task", "Move Task Up",
					"Move Task Down", "Remove Task", "Set Start Date", "Set End Date", "Show Timeline"})
				item(name);

			// a child's later end date widens its parents'; a start after the end is refused
			type("endDate", 2, "3/1/2004");
			assertEquals("[3/1/2004, 3/1/2004, 3/1/2004, 1/1/2004]", fields("endDate").toString());
			type("startDate", 0, "4/1/2004");
			assertEquals("1/1/2004", fields("startDate").get(0));
			type("name", 3, "Second");

			select(2);
			invoke("Promote Task");
			assertEquals("[My Task, Child 1, Child 1.1, Second]", fields("name").toString());
			select(2);
			invoke("Move Task Down");
			assertEquals("[My Task, Child 1, Second, Child 1.1]", fields("name").toString());
			select(3);
			invoke("Move Task Up");
			select(3);
			invoke("Demote Task");
			select(1);
			invoke("Remove Task");
			assertEquals("[My Task, Child 1.1, Second]", fields("name").toString());
		});
		int framesBefore = Frame.getFrames().length;
		SwingUtilities.invokeAndWait(() -> invoke("Show Timeline"));
		Frame timeline = Frame.getFrames()[framesBefore];
		assertTrue(all(timeline).stream().anyMatch(c -> c instanceof Canvas));
	}
}
