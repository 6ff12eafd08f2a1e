/*
 * Presents, as a Graph, only the cells reachable from one root cell: getVertices finds the root
 * among the adjacency graph's vertices by cell key, then returns its outgoing neighbours in that
 * graph's transitive closure, while edges come straight from the adjacency graph.
 */
package ss.sstable;

import java.util.Set;

import ss.graph.Graph;
import ss.graph.TransitiveClosureGraph;
import ss.graph.Vertex;

public class CellDependencyGraph implements Graph {

	protected SpreadSheetTableModel _model;
	protected CellAdjacencyGraph _cag;
	protected String _root;

	public CellDependencyGraph(SpreadSheetTableModel tm, String c) {
		_model = tm;
		_root = c;
		_cag = new CellAdjacencyGraph(tm);
	}
	
	public Set<Vertex> getVertices() {
		Vertex root = null;
		Set<Vertex> vs = _cag.getVertices();
		for(Vertex v : vs) {
			CellAdjacencyGraph.CellVertex cv = (CellAdjacencyGraph.CellVertex) v;
			// Vertices are matched by their cell key string, and the loop stops at the first
			// match.
			if(cv.cell.equals(_root)) {
				root = cv;
				break;
			}
		}
		Graph g = new TransitiveClosureGraph(_cag);
		return g.getOutgoingAdjacentVertices(root);
	}
	
	public Set<Vertex> getOutgoingAdjacentVertices(Vertex v) {
		return _cag.getOutgoingAdjacentVertices(v);
	} 

}
