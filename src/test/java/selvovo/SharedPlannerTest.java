/*
 * Runs two planner editors, A creating the TaskNode tree and B replicating it, and checks that
 * adding, renaming, demoting, promoting and removing tasks and editing dates on either side show
 * up on the other. invoke clicks a task's header and then picks a menu item, answering any dialog
 * that item opens.
 */
package selvovo;

import static edu.rentetor.sync.server.Peer.eventually;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import org.junit.Test;

import edu.rentetor.sync.server.Peer;

public class SharedPlannerTest {

	static String values(Frame f, String property) {
		return Peer.values(f, property).toString();
	}

	static void type(Frame f, String property, int index, String text) throws Exception {
		Peer.type(f, property, index, text);
	}

	/** Selects the index'th task shown and invokes a "Task Node" menu item on it. */
	static void invoke(Frame f, int index, String name) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			int seen = 0;
			for (Component c : Peer.all(f))
				if (c instanceof Label && ((Label) c).getText().equals("TaskNode") && seen++ == index)
					c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
		});
		// Add Task asks for its argument in a dialog: answer OK
		Peer.answer(d -> {
		});
		// The answer is registered first, so it is in place when the chosen item opens its dialog.
		Peer.choose(f, name);
	}

	@Test
	public void tasksAndDatesReachTheOtherPlanner() throws Exception {
		int port = Peer.startServer();
		Peer a = new Peer(port, "selvovo.SyncPMObjectEditor", "selvovo.TaskNode");
		Peer b = new Peer(port, "selvovo.SyncPMObjectEditor", null);
		b.client("replicate", "object1", "selvovo.TaskNode");
		Frame fa = a.frames("uiFrame").get(0), fb = b.frames("uiFrame").get(0);

		invoke(fa, 0, "Add Task");
		invoke(fa, 0, "Add Task");
		// Two Add Task calls on the root give three tasks, all named "Project 1".
		assertTrue(eventually(() -> values(fb, "name").equals("[Project 1, Project 1, Project 1]")));
		type(fa, "name", 1, "Design");
		type(fa, "name", 2, "Build");
		assertTrue(eventually(() -> values(fb, "name").equals("[Project 1, Design, Build]")));

		// B demotes Build under Design and gives it a later end: its parents' ends widen, in A too
		invoke(fb, 2, "Demote Task");
		type(fb, "endDate", 2, "20/1/2004");
		// Build's later end widens Design's and the root's ends to the same date.
		assertTrue(eventually(() -> values(fa, "endDate").equals("[20/1/2004, 20/1/2004, 20/1/2004]")));
		assertTrue(values(fa, "name").equals("[Project 1, Design, Build]"));
		invoke(fa, 2, "Promote Task");
		assertTrue(eventually(() -> values(fb, "name").equals("[Project 1, Design, Build]")
				&& values(fb, "startDate").equals("[1/1/2004, 1/1/2004, 1/1/2004]")));
		invoke(fb, 1, "Remove Task");
		assertTrue(eventually(() -> values(fa, "name").equals("[Project 1, Build]")));

		int frames = Frame.getFrames().length;
		invoke(fb, 0, "Show Timeline");
		// The timeline opens a new frame, so the frame count grows.
		assertTrue(Frame.getFrames().length > frames);
	}
}
