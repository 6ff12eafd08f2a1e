/*
 * A vertex that holds only a label, which toString returns; equality stays object identity.
 */
package ss.graph;

public class DefaultVertex implements Vertex {
	
	protected String _label;
	
	public DefaultVertex(String label) {
		_label = label;
	}
	
	public String toString() {
		return _label;
	}
}
