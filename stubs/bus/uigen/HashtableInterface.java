// Stand-in for ObjectEditor's bus.uigen.HashtableInterface, written from its callers in this project.
package bus.uigen;

import java.util.Enumeration;

/** The methods of a hashtable-like object. */
public interface HashtableInterface {
	int size();

	Enumeration keys();

	Enumeration elements();

	Object put(Object key, Object value);

	Object get(Object key);

	Object remove(Object key);
}
