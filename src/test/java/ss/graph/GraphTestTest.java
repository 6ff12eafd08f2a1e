/*
 * Runs GraphTest.main with standard output captured and checks the printed adjacency and cycle
 * lines. The finally block puts System.out back even when main throws.
 */
package ss.graph;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class GraphTestTest {

	@Test
	public void printsGraphAndCycleResults() throws Throwable {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			GraphTest.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		String s = printed.toString();
		assertTrue(s, s.contains("f.getOutgoingAdjacentVertices(u) = [w]"));
		assertTrue(s, s.contains("cgt.isCyclic(h) = true"));
		assertTrue(s, s.contains("cgt.isCyclic(g) = false"));
		assertTrue(s, s.contains("cgt.isCyclic(g) (after)= true"));
	}
}
