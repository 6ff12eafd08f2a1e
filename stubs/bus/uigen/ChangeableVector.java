// Stand-in for ObjectEditor's bus.uigen.ChangeableVector, written from its callers in this project.
package bus.uigen;

/** The methods by which a vector-like object is read and changed in place. */
public interface ChangeableVector {
	int size();

	Object elementAt(int pos);

	void addElement(Object obj);

	void insertElementAt(Object obj, int pos);

	void setElementAt(Object obj, int pos);

	void removeElementAt(int pos);
}
