// Stand-in for ObjectEditor's bus.uigen.HashtableListener (another product of this code's maker),
// written from its callers in this project.
package bus.uigen;

import java.util.EventListener;

/**
 * Hears the keys put into and removed from a hashtable-like object; index is
 * the key's place in the order the keys first came in.
 */
public interface HashtableListener extends EventListener {
	void keyPut(Object key, Object value, int index);

	void keyRemoved(Object key, int index);
}
