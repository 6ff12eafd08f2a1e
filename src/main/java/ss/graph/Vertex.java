/*
 * Marker type for graph vertices; it declares no methods, so equality comes from the implementing
 * classes.
 */
package ss.graph;

public interface Vertex {

	
}
