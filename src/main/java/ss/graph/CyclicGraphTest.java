/*
 * Wraps the graph in a TransitiveClosureGraph and reports a cycle when any vertex lists itself
 * among its outgoing neighbours.
 */
package ss.graph;

import java.util.Set;

public class CyclicGraphTest {
	public boolean isCyclic(Graph g) {
		
		TransitiveClosureGraph tcg = new TransitiveClosureGraph(g);
		Set<Vertex> vertices = tcg.getVertices();
		for (Vertex v: vertices) {
			if (tcg.getOutgoingAdjacentVertices(v).contains(v)) return true;
		}
		// Also reached when the graph has no vertices.
		return false;
	}
}
