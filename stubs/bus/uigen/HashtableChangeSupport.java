// Stand-in for ObjectEditor's bus.uigen.HashtableChangeSupport, written from its callers in this project.
package bus.uigen;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Tells the hashtable listeners of a source about its puts and removals. The
 * listeners are not part of the source's state: they are transient.
 */
public class HashtableChangeSupport implements Serializable {

	protected Object source;
	protected List<Object> keyOrder = new ArrayList<Object>();
	protected transient Vector<HashtableListener> listeners;

	public HashtableChangeSupport(Object source) {
		this.source = source;
	}

	protected Vector<HashtableListener> listeners() {
		if (listeners == null)
			listeners = new Vector<HashtableListener>();
		return listeners;
	}

	public void addHashtableListener(HashtableListener listener) {
		if (!listeners().contains(listener))
			listeners().addElement(listener);
	}

	public void removeHashtableListener(HashtableListener listener) {
		listeners().removeElement(listener);
	}

	public void keyPut(Object key, Object value) {
		int index = keyOrder.indexOf(key);
		if (index < 0) {
			keyOrder.add(key);
			index = keyOrder.size() - 1;
		}
		for (HashtableListener l : new ArrayList<HashtableListener>(listeners()))
			l.keyPut(key, value, index);
	}

	public void keyRemoved(Object key) {
		int index = keyOrder.indexOf(key);
		keyOrder.remove(key);
		for (HashtableListener l : new ArrayList<HashtableListener>(listeners()))
			l.keyRemoved(key, index);
	}
}
