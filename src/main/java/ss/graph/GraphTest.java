package ss.graph;

public class GraphTest {
	
	public static void main(String[] args) throws Throwable {
		
		/* Construct the following graph: v->u->w; 
		 * it is not CYCLIC since w's outgoing adjacency set is empty;
		 */
		
		Vertex v = new DefaultVertex("v");
		Vertex u = new DefaultVertex("u");	
		Vertex w = new DefaultVertex("w");	
		DefaultGraph g = new DefaultGraph();
		g.addVertex(v);
		g.addVertex(u);
		g.addVertex(w);
	
		g.addEdge(v, u);
		g.addEdge(u, w);
	
		System.out.println("g = " + g);
		System.out.println();
		
		
		/* test TransitiveClosureGraph */
		
		Graph f =  new TransitiveClosureGraph(g);
		// Expected: v reaches u and w, u reaches only w, and w reaches nothing.
		System.out.println("f.getVertices() = " + f.getVertices());
		System.out.println("f.getOutgoingAdjacentVertices(v) = " + f.getOutgoingAdjacentVertices(v));
		System.out.println("f.getOutgoingAdjacentVertices(u) = " + f.getOutgoingAdjacentVertices(u));
		System.out.println("f.getOutgoingAdjacentVertices(w) = " + f.getOutgoingAdjacentVertices(w));
		System.out.println();
		
		/* test CyclicGraphTest */
		
		// add self-referencing edge v->v; 
		// it is CYCLIC since v's adjacency set contains itself
		DefaultGraph h = new DefaultGraph();
		// h reuses vertex v from g but is a separate graph with one self-loop.
		h.addVertex(v);
		h.addEdge(v, v);
		
		System.out.println("h = " + h);
		CyclicGraphTest cgt = new CyclicGraphTest();
		System.out.println("cgt.isCyclic(h) = " + cgt.isCyclic(h));
		
		// now test the cyclic test on graph g
		
		System.out.println("cgt.isCyclic(g) = " + cgt.isCyclic(g));
		
		// changing graph g to be CYCLIC; add w->v
		
		g.addEdge(w, v);
		// With w->v added, v->u->w->v is a cycle, so this should print true where the earlier call
		// printed false.
		System.out.println("cgt.isCyclic(g) (after)= " + cgt.isCyclic(g));
		
		
		
	}
	
}
