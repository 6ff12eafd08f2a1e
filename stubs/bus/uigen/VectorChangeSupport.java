// Stand-in for ObjectEditor's bus.uigen.VectorChangeSupport, written from its callers in this project.
package bus.uigen;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Tells the vector listeners of a source about its changes. The listeners are
 * not part of the source's state: they are transient.
 */
public class VectorChangeSupport implements Serializable {

	protected Object source;
	protected transient Vector<VectorListener> listeners;

	public VectorChangeSupport(Object source) {
		this.source = source;
	}

	protected Vector<VectorListener> listeners() {
		if (listeners == null)
			listeners = new Vector<VectorListener>();
		return listeners;
	}

	protected List<VectorListener> copy() {
		return new ArrayList<VectorListener>(listeners());
	}

	public void addVectorListener(VectorListener l) {
		if (!listeners().contains(l))
			listeners().addElement(l);
	}

	public void removeVectorListener(VectorListener l) {
		listeners().removeElement(l);
	}

	public void addVectorMethodsListener(VectorMethodsListener l) {
		addVectorListener(l);
	}

	public void removeVectorMethodsListener(VectorMethodsListener l) {
		removeVectorListener(l);
	}

	public void elementAdded(Object obj) {
		for (VectorListener l : copy())
			l.elementAdded(source, obj);
	}

	public void elementInserted(Object obj, int pos) {
		for (VectorListener l : copy())
			l.elementInserted(source, obj, pos);
	}

	public void elementChanged(Object obj, int pos) {
		for (VectorListener l : copy())
			l.elementChanged(source, obj, pos);
	}

	public void elementRemoved(Object obj) {
		for (VectorListener l : copy())
			l.elementRemoved(source, obj);
	}

	public void elementRemoved(int pos) {
		for (VectorListener l : copy())
			l.elementRemoved(source, pos);
	}
}
