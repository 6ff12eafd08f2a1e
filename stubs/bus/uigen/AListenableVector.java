// Stand-in for ObjectEditor's bus.uigen.AListenableVector, written from its callers in this project.
package bus.uigen;

import java.util.Vector;

/** A Vector whose element methods tell its vector listeners what changed. */
public class AListenableVector extends Vector implements VectorListenable, ChangeableVector {

	protected VectorChangeSupport vectorChangeSupport = new VectorChangeSupport(this);

	public synchronized void addElement(Object obj) {
		super.addElement(obj);
		vectorChangeSupport.elementAdded(obj);
	}

	public synchronized void insertElementAt(Object obj, int pos) {
		super.insertElementAt(obj, pos);
		vectorChangeSupport.elementInserted(obj, pos);
	}

	public synchronized void setElementAt(Object obj, int pos) {
		super.setElementAt(obj, pos);
		vectorChangeSupport.elementChanged(obj, pos);
	}

	// Vector.removeElement removes through removeElementAt, which tells the listeners
	public synchronized void removeElementAt(int pos) {
		super.removeElementAt(pos);
		vectorChangeSupport.elementRemoved(pos);
	}

	public void addVectorListener(VectorListener l) {
		vectorChangeSupport.addVectorListener(l);
	}

	public void removeVectorListener(VectorListener l) {
		vectorChangeSupport.removeVectorListener(l);
	}

	public void addVectorMethodsListener(VectorMethodsListener l) {
		vectorChangeSupport.addVectorMethodsListener(l);
	}

	public void removeVectorMethodsListener(VectorMethodsListener l) {
		vectorChangeSupport.removeVectorMethodsListener(l);
	}
}
