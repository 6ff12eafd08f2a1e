/*
 * Starts each calendar program's main and checks what it prints or shows. Windows are found as the
 * showing frame that was not there before main ran, and their parts are searched by type through
 * Peer.all. Dates are today shifted by whole days, so the tests use each program's own idea of the
 * current day.
 */
package edu.rentetor.mceuen.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.event.FocusEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JButton;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.Test;

import edu.rentetor.sync.server.Peer;

public class CalendarMainsTest {

	/** Runs a main on the event thread and returns the window it opened. */
	static Frame open(Runnable main) throws Exception {
		// The frames that exist before main are kept so the new window can be picked out; get()
		// throws if no new frame is showing.
		List<Frame> before = Arrays.asList(Frame.getFrames());
		SwingUtilities.invokeAndWait(main);
		return Arrays.stream(Frame.getFrames()).filter(f -> !before.contains(f) && f.isShowing()).findFirst().get();
	}

	static <T> List<T> all(Frame f, Class<T> type) {
		return Peer.all(f).stream().filter(type::isInstance).map(type::cast).collect(Collectors.toList());
	}

	/**
	 * Keeps the current time of day and moves only the date, so day(0) is now.
	 */
	static Date day(int offset) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, offset);
		return c.getTime();
	}

	@Test
	public void userListPrintsTheUsers() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// System.out is swapped for a buffer, and the finally puts it back even if main throws.
		System.setOut(new PrintStream(printed));
		try {
			UserList.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		// Carriage returns are dropped so that the line ends compare the same on any platform.
		assertEquals("alice\nbob\ncarol\n", printed.toString().replace("\r", ""));
	}

	@Test
	public void calendarViewEntersShowsPerDayAndDeletes() throws Exception {
		Frame f = open(() -> CalendarView.main(new String[0]));
		CalendarView cv = all(f, CalendarView.class).get(0);
		SharedCalendarTest.enter(f, "carol", "Gym");
		SwingUtilities.invokeAndWait(() -> {
			// Today's entry brings a Delete button; moving one day ahead hides it, coming back
			// shows the entry again, and clicking Delete removes it.
			assertTrue(all(f, JButton.class).stream().anyMatch(b -> "Delete".equals(b.getText())));
			cv.setDate(day(1));
			assertFalse(all(f, JButton.class).stream().anyMatch(b -> "Delete".equals(b.getText())));
			cv.setDate(day(0));
			assertTrue(SharedCalendarTest.shows(f, "Gym"));
			all(f, JButton.class).stream().filter(b -> "Delete".equals(b.getText())).findFirst().get().doClick();
			assertFalse(all(f, JButton.class).stream().anyMatch(b -> "Delete".equals(b.getText())));
		});
	}

	@Test
	public void testCalendarKeepsANotePerDay() throws Exception {
		Frame f = open(() -> TestCalendar.main(new String[0]));
		TestCalendar tc = all(f, TestCalendar.class).get(0);
		JTextArea area = all(f, JTextArea.class).get(0);
		SwingUtilities.invokeAndWait(() -> {
			area.setText("Note");
			for (java.awt.event.FocusListener l : area.getFocusListeners())
				l.focusLost(new FocusEvent(area, FocusEvent.FOCUS_LOST));
			tc.setDate(day(2));
			assertEquals("", area.getText());
			tc.setDate(day(0));
			assertEquals("Note", area.getText());
		});
	}

	@Test
	public void mergeTestMergesBothWays() throws Exception {
		Frame f = open(() -> MergeTest.main(new String[0]));
		// String.valueOf turns a button with no text into "null" instead of failing on contains.
		List<JButton> buttons = all(f, JButton.class).stream().filter(b -> String.valueOf(b.getText()).contains("Merge")).collect(Collectors.toList());
		assertEquals(2, buttons.size());
		assertTrue(buttons.get(0).isShowing() && buttons.get(1).isShowing());
		MergeTest.c1.setAppointment(day(0), "one");
		MergeTest.c2.setAppointment(day(0), "two");
		MergeTest.c2.setAppointment(day(3), "three");
		// Clicking the first Merge button brings c2 into c1: a day only c2 has is copied, and a
		// day both have holds both entries under their calendar labels; (?s) lets \s+ span line
		// breaks.
		SwingUtilities.invokeAndWait(() -> buttons.get(0).doClick());
		assertEquals("three", MergeTest.c1.getAppointment(day(3)));
		assertTrue(MergeTest.c1.getAppointment(day(0)).matches("(?s)Calendar1\\s+one\\s+Calendar2\\s+two"));
		assertEquals(null, MergeTest.c2.getAppointment(day(5)));
	}

	@Test
	public void calendarUIEditsATestCalendar() throws Exception {
		Frame f = open(() -> CalendarUI.main(new String[0]));
		// The frame opened by CalendarUI is recognised by its class's simple name.
		assertEquals("uiFrame", f.getClass().getSimpleName());
		assertNotNull(all(f, TestCalendar.class).get(0));
		assertTrue(f.getMenuBar().getMenuCount() > 0);
	}
}
