/*
 * Presents the transitive closure of a wrapped graph, recomputing each vertex's reachable set on
 * every call.
 */
package ss.graph;

import java.util.HashSet;
import java.util.Set;

public class TransitiveClosureGraph implements Graph {
	
	protected Graph _graph;
	
	public TransitiveClosureGraph(Graph g) {
		_graph = g;
	}
	
	@Override
	public Set<Vertex> getVertices() {
		return _graph.getVertices();
	}

	@Override
	public Set<Vertex> getOutgoingAdjacentVertices(Vertex v) {
		Set<Vertex> tcadj = new HashSet<Vertex>(_graph.getOutgoingAdjacentVertices(v));
		// Grows the set by one hop per round until a round adds nothing. For edges a→b and b→c, it
		// starts with {b}, adds c, then stops and returns {b, c}. v itself is included only when
		// it lies on a cycle.
		while (true) {
			Set<Vertex> newAdj = new HashSet<Vertex>();
			for (Vertex u: tcadj) {
				newAdj.addAll(_graph.getOutgoingAdjacentVertices(u));
			}
			if (tcadj.containsAll(newAdj)) {
				return tcadj;
			}
			tcadj.addAll(newAdj);
		}
	}

}
