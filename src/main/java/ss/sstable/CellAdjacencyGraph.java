/*
 * Presents the model's defined cells as a directed graph in which each formula cell points to
 * every cell its formula references. getVertices and getOutgoingAdjacentVertices both build their
 * vertices through convertStringSetToVertexSet, which caches one CellVertex per cell name.
 */
package ss.sstable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import ss.graph.Graph;
import ss.graph.Vertex;

public class CellAdjacencyGraph implements Graph {
	
	protected SpreadSheetTableModel _model;
	
	public CellAdjacencyGraph(SpreadSheetTableModel tm) {
		_model = tm;
	}
	
	public static class CellVertex implements Vertex {
		public String cell;
		
		public CellVertex(String c) {
			cell = c;
		}
		
		@Override
		public boolean equals(Object o) {
			CellVertex cv = (CellVertex) o;
			return cell.equals(cv.cell);
		}
		
		@Override
		public String toString() {
			return cell;
		}
		
		
	}
	
	protected Map<String, Vertex> cellVertexMap = new HashMap<String, Vertex>();
	
	public Set<Vertex> getVertices() {
		return convertStringSetToVertexSet(_model.getDefinedCellNames());
	}

	public Set<Vertex> getOutgoingAdjacentVertices(Vertex v) {
		CellVertex cv = (CellVertex) v;
		// Any exception while looking up the cell or extracting its references yields an empty
		// set, so that vertex simply gets no outgoing edges.
		try {
			Cell c = _model.getCell(cv.cell);
			// only a formula refers to other cells
			if (!c.getValue().startsWith("="))
				return new HashSet<Vertex>();
			Set<String> refs = SpreadSheetExpression.getCellReferences(c.getValue().substring(1), _model);
			return convertStringSetToVertexSet(refs);
		}
		catch(Exception e) { return new HashSet<Vertex>(); }
	}
	
	protected Set<Vertex> convertStringSetToVertexSet(Set<String> set) {
		Set<Vertex> v = new HashSet<Vertex>();
		for(String c : set) {
			// A cell name seen before returns its cached vertex object rather than a new one.
			if(cellVertexMap.containsKey(c)) {
				v.add(cellVertexMap.get(c));
			}
			else {
				Vertex a = new CellVertex(c);
				v.add(a);
				cellVertexMap.put(c, a);
			}
		}
		return v;
	}
}
