/*
 * Stores a directed graph as a map from each vertex to its set of successors, and hands out
 * read-only views of both.
 */
package ss.graph;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class DefaultGraph implements Graph {
	
	 protected Map<Vertex, Set<Vertex>> vertexMap = new HashMap<Vertex, Set<Vertex>>();

	 public void addVertex(Vertex v) {
		 // Re-adding an existing vertex replaces its set with an empty one, which drops its edges.
		 vertexMap.put(v, new HashSet<Vertex>());
	 }
	 
	 public void addEdge(Vertex v, Vertex u) {
		 // v must already be added, or get returns null and this throws NullPointerException.
		 vertexMap.get(v).add(u);
	 }
	 
	 public Set<Vertex> getVertices() {
		 return Collections.unmodifiableSet(vertexMap.keySet());
	}
		
	 
	@Override
	public Set<Vertex> getOutgoingAdjacentVertices(Vertex v) {
		// An unknown v gives null here, which makes unmodifiableSet throw NullPointerException.
		return Collections.unmodifiableSet(vertexMap.get(v));
	}
	
	public String toString() {
		return vertexMap.toString();
	  } 
}
