/*
 * Read-only view of a directed graph: its vertices and each vertex's direct successors.
 */
package ss.graph;

import java.util.Set;

public interface Graph {
	
	Set<Vertex> getVertices();
	Set<Vertex> getOutgoingAdjacentVertices(Vertex v);	

}
