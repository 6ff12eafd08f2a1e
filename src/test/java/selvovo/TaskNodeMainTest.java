package selvovo;

import static edu.rentetor.sync.server.Peer.choose;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Menu;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import org.junit.Test;

import edu.rentetor.sync.server.Peer;

/** TaskNode's main, used through the window it opens, as a person would. */
public class TaskNodeMainTest {

	/**
	 * Shared by the helpers below. It is set by the test.
	 */
	static Frame frame;

	static String fields(String property) {
		return Peer.values(frame, property).toString();
	}

	/** Clicks the header of the index'th TaskNode shown (0 is the root), then a menu item. */
	static void invoke(int index, String name) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			int seen = 0;
			for (Component c : Peer.all(frame))
				if (c instanceof Label && ((Label) c).getText().equals("TaskNode") && seen++ == index)
					c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
		});
		choose(frame, name);
	}

	@Test
	public void editTheTaskTree() throws Exception {
		SwingUtilities.invokeAndWait(() -> TaskNode.main(new String[0]));
		// Takes the first frame, so no other frame may be made earlier in this JVM.
		frame = Frame.getFrames()[0];
		assertEquals("[My Task, Child 1, Child 1.1, Child 2]", fields("name"));
		assertEquals("[Robin, Robin 1, Robin 1.1, Robin 2]", fields("owner"));
		Menu menu = frame.getMenuBar().getMenu(0);
		assertEquals("Task Node", menu.getLabel());
		assertEquals(9, menu.getItemCount());

		// a child's later end date widens its parents'; a start after the end is refused
		Peer.type(frame, "endDate", 2, "3/1/2004");
		// Child 1.1's new end widens Child 1 and My Task. Child 2 keeps 1/1/2004.
		assertEquals("[3/1/2004, 3/1/2004, 3/1/2004, 1/1/2004]", fields("endDate"));
		// 4/1 is after the root's end of 3/1, so it is refused.
		Peer.type(frame, "startDate", 0, "4/1/2004");
		assertEquals("1/1/2004", Peer.values(frame, "startDate").get(0));
		Peer.type(frame, "name", 3, "Second");

		invoke(2, "Promote Task");
		assertEquals("[My Task, Child 1, Child 1.1, Second]", fields("name"));
		// Child 1.1 is now a sibling of Second, so the two swap places.
		invoke(2, "Move Task Down");
		assertEquals("[My Task, Child 1, Second, Child 1.1]", fields("name"));
		invoke(3, "Move Task Up");
		invoke(3, "Demote Task");
		invoke(1, "Remove Task");
		assertEquals("[My Task, Child 1.1, Second]", fields("name"));
		// the root has no place among siblings to move to
		invoke(0, "Move Task Up");
		invoke(0, "Move Task Down");
		assertTrue(Peer.all(frame).stream().noneMatch(c -> c instanceof Label && ((Label) c).getText().contains("Exception")));

		// a mistyped day in Set End Date's dialog: the end stays, and the status line says why
		Peer.answer(d -> {
			Peer.type(d, "month", 0, "2");
			Peer.type(d, "day", 0, "1x");
		});
		String ends = fields("endDate");
		invoke(0, "Set End Date");
		assertEquals(ends, fields("endDate"));
		assertTrue(Peer.all(frame).stream().anyMatch(c -> c instanceof Label && ((Label) c).getText().startsWith("day: java.lang.NumberFormatException")));

		int framesBefore = Frame.getFrames().length;
		invoke(0, "Show Timeline");
		// The new frame is expected to come after all the frames that existed before it.
		Frame timeline = Frame.getFrames()[framesBefore];
		assertTrue(Peer.all(timeline).stream().anyMatch(c -> c instanceof Canvas));
	}
}
