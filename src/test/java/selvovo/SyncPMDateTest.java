/*
 * Checks date arithmetic and the task date rules without any window. plus builds a date, adds days
 * and returns the day/month/year text; the other tests cover day counts, ordering, fallback on
 * invalid input, and how a child task's dates bear on its parent.
 */
package selvovo;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SyncPMDateTest {

	static String plus(int day, int month, int year, int days) {
		SyncPMDate d = new SyncPMDate(day, month, year);
		d.addDays(days);
		return d.getDate();
	}

	@Test
	public void addDaysCrossesMonthAndYearEnds() {
		assertEquals("1/2/2004", plus(31, 1, 2004, 1));
		assertEquals("1/5/2004", plus(30, 4, 2004, 1));
		// 2004 is a leap year, so 28/2 plus one day is 29/2, while 2005 goes to 1/3.
		assertEquals("29/2/2004", plus(28, 2, 2004, 1));
		assertEquals("1/3/2005", plus(28, 2, 2005, 1));
		assertEquals("1/1/2005", plus(31, 12, 2004, 1));
		assertEquals("2/1/2005", plus(30, 12, 2004, 3));
	}

	@Test
	public void dayDiffCountsBothEnds() {
		assertEquals(5, new SyncPMDate(5, 1, 2004).dayDiff(new SyncPMDate(1, 1, 2004)));
		// Counts both ends: 31 January (1) + 29 February days + 1 March = 31.
		assertEquals(31, new SyncPMDate(1, 3, 2004).dayDiff(new SyncPMDate(31, 1, 2004)));
		assertEquals(4, new SyncPMDate(2, 1, 2005).dayDiff(new SyncPMDate(30, 12, 2004)));
		// 31/12/2004 (1) + 365 days of 2005 + 1/1/2006 = 367.
		assertEquals(367, new SyncPMDate(1, 1, 2006).dayDiff(new SyncPMDate(31, 12, 2004)));
		assertEquals(369, new SyncPMDate(1, 1, 2005).dayDiff(new SyncPMDate(30, 12, 2003)));
	}

	@Test
	public void compareToAndInvalidDates() {
		assertEquals(-1, new SyncPMDate(31, 12, 2003).compareTo(new SyncPMDate(1, 1, 2004)));
		assertEquals(1, new SyncPMDate(1, 2, 2004).compareTo(new SyncPMDate(31, 1, 2004)));
		assertEquals(0, new SyncPMDate(7, 7, 2004).compareTo(new SyncPMDate(7, 7, 2004)));
		// An invalid day or month falls back to 1/1/2004.
		assertEquals("1/1/2004", new SyncPMDate(31, 4, 2004).getDate());
		assertEquals("1/1/2004", new SyncPMDate(5, 13, 2004).getDate());
		assertEquals("1/1/2004", new SyncPMDate(5, 0, 2004).getDate());
		assertEquals("1/1/2004", new SyncPMDate(0, 3, 2004).getDate());
		SyncPMDate d = new SyncPMDate(1, 2, 2005);
		d.setDate(29, 2, 2005);
		// An invalid setDate keeps the previous date.
		assertEquals("1/2/2005", d.getDate());
		d.setDate(29, 2, 2004);
		assertEquals("29/2/2004", d.getDate());
	}

	@Test
	public void aTaskRefusesStartAfterEndAndWidensItsParents() {
		TaskNode root = new TaskNode("Root", "me", null);
		TaskNode child = new TaskNode("Child", "me", root);
		root.addElement(child);
		child.setEndDate("9/1/2004");
		assertEquals("9/1/2004", root.getEndDate());
		child.setStartDate("10/1/2004");
		// A start of 10/1 after the end of 9/1 is refused, so the start stays at 1/1/2004.
		assertEquals("1/1/2004", child.getStartDate());
		root.setEndDate("5/1/2004");
		// The root keeps 9/1/2004 rather than ending before its child.
		assertEquals("9/1/2004", root.getEndDate());
		// a new task takes the dates of the task it is made for
		assertEquals("9/1/2004", new TaskNode("Late", "me", root).getEndDate());
	}
}
