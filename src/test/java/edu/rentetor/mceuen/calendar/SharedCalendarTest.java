/*
 * Runs two calendar clients against one test server and checks that appointments entered or
 * deleted in one window appear in or vanish from the other. Peer A starts with a new
 * CalendarModel, and peer B starts with none and replicates the object named object1. The helpers
 * find a peer's window through its components' class loader, read its text areas, and press its
 * Enter and Delete buttons on the Swing event thread.
 */
package edu.rentetor.mceuen.calendar;

import static edu.rentetor.sync.server.Peer.eventually;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Frame;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.Test;

import edu.rentetor.sync.server.Peer;

public class SharedCalendarTest {

	/** The calendar window of a peer. */
	static Frame view(Peer p) {
		// A frame is this peer's when it is showing and holds a CalendarView loaded by the peer's
		// own loader. Comparing loaders tells apart two peers whose classes share a name. Returns
		// null when no frame matches.
		for (Frame f : Frame.getFrames())
			if (f.isShowing() && Peer.all(f).stream().anyMatch(c -> c.getClass().getClassLoader() == p.loader
					&& c.getClass().getSimpleName().equals("CalendarView")))
				return f;
		return null;
	}

	static boolean shows(Frame f, String text) {
		// Needs an exact match of the whole text, so an area that merely contains the text does
		// not count.
		return Peer.all(f).stream().anyMatch(c -> c instanceof JTextArea && ((JTextArea) c).getText().equals(text));
	}

	/** Fills in the empty appointment panel of today and presses Enter. */
	static void enter(Frame f, String owner, String text) throws Exception {
		// invokeAndWait runs the edits and the click on the event thread, and returns only after
		// the button's listeners have finished.
		SwingUtilities.invokeAndWait(() -> {
			List<Component> cs = Peer.all(f);
			for (int i = 0; i < cs.size(); i++)
				if (cs.get(i) instanceof JButton && "Enter".equals(((JButton) cs.get(i)).getText())) {
					// Every text area and combo box that shares the button's parent is filled
					// before the click.
					for (Component c : cs.get(i).getParent().getComponents())
						if (c instanceof JTextArea)
							((JTextArea) c).setText(text);
						else if (c instanceof JComboBox)
							((JComboBox) c).setSelectedItem(owner);
					((JButton) cs.get(i)).doClick();
					// Stops at the first Enter button in component order, so each call enters one
					// appointment.
					return;
				}
		});
	}

	/** Presses Delete beside the appointment with the given text. */
	static void delete(Frame f, String text) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			// Takes the first text area whose text matches exactly, then clicks the Delete button
			// among that area's siblings.
			for (Component c : Peer.all(f))
				if (c instanceof JTextArea && ((JTextArea) c).getText().equals(text))
					for (Component k : c.getParent().getComponents())
						if (k instanceof JButton && "Delete".equals(((JButton) k).getText())) {
							((JButton) k).doClick();
							return;
						}
		});
	}

	@Test
	public void appointmentsReachTheOtherCalendar() throws Exception {
		int port = Peer.startServer();
		// A passes a model class, so its client creates the shared object; B passes null and gets
		// its calendar only through the replicate call below.
		Peer a = new Peer(port, "edu.rentetor.mceuen.calendar.CalendarView", "edu.rentetor.mceuen.calendar.CalendarModel");
		Peer b = new Peer(port, "edu.rentetor.mceuen.calendar.CalendarView", null);
		b.client("replicate", "object1", "edu.rentetor.mceuen.calendar.CalendarModel");
		Frame fa = view(a), fb = view(b);
		// The two windows must differ, which shows that each peer opened its own window.
		assertTrue(fa != null && fb != null && fa != fb);

		enter(fa, "alice", "Dentist at 3");
		// eventually polls the condition every 50 ms, for up to 100 tries.
		assertTrue(eventually(() -> shows(fb, "Dentist at 3")));
		enter(fb, "bob", "Lunch with Carol");
		assertTrue(eventually(() -> shows(fa, "Lunch with Carol")));

		// one of the day's two deleted, then its last: gone in B, and it stays gone after B's next change
		delete(fa, "Dentist at 3");
		assertTrue(eventually(() -> !shows(fb, "Dentist at 3") && shows(fb, "Lunch with Carol")));
		delete(fa, "Lunch with Carol");
		assertTrue(eventually(() -> !shows(fb, "Lunch with Carol")));
		// B makes a change of its own after A's deletions. The last check confirms that this
		// change does not bring either deleted appointment back into A.
		enter(fb, "carol", "Tea");
		assertTrue(eventually(() -> shows(fa, "Tea")));
		assertTrue(!shows(fa, "Lunch with Carol") && !shows(fa, "Dentist at 3"));
	}
}
