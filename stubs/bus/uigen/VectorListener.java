// Stand-in for ObjectEditor's bus.uigen.VectorListener, written from its callers in this project.
package bus.uigen;

import java.util.EventListener;

/** Hears the changes of a vector-like source. */
public interface VectorListener extends EventListener {
	void elementAdded(Object source, Object element);

	void elementInserted(Object source, Object element, int pos);

	void elementChanged(Object source, Object element, int pos);

	void elementRemoved(Object source, Object element);

	void elementRemoved(Object source, int pos);
}
