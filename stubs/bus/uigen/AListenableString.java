// Stand-in for ObjectEditor's bus.uigen.AListenableString, written from its callers in this project.
package bus.uigen;

import java.io.Serializable;

/**
 * A text whose characters are changed like a vector's elements, telling its
 * vector listeners about each change.
 */
public class AListenableString implements VectorListenable, ChangeableVector, Serializable {

	protected StringBuffer text = new StringBuffer();
	protected VectorChangeSupport vectorChangeSupport = new VectorChangeSupport(this);

	public int size() {
		return text.length();
	}

	public void addElement(char c) {
		text.append(c);
		vectorChangeSupport.elementAdded(Character.valueOf(c));
	}

	public void insertElementAt(char c, int pos) {
		text.insert(pos, c);
		vectorChangeSupport.elementInserted(Character.valueOf(c), pos);
	}

	/** Removes count characters from pos on. */
	public void removeElementAt(int pos, int count) {
		text.delete(pos, pos + count);
		for (int i = 0; i < count; i++)
			vectorChangeSupport.elementRemoved(pos);
	}

	// the vector methods, on Character elements

	public Object elementAt(int pos) {
		return Character.valueOf(text.charAt(pos));
	}

	public void addElement(Object c) {
		addElement(((Character) c).charValue());
	}

	public void insertElementAt(Object c, int pos) {
		insertElementAt(((Character) c).charValue(), pos);
	}

	public void setElementAt(Object c, int pos) {
		text.setCharAt(pos, ((Character) c).charValue());
		vectorChangeSupport.elementChanged(c, pos);
	}

	public void removeElementAt(int pos) {
		removeElementAt(pos, 1);
	}

	public String toString() {
		return text.toString();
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
