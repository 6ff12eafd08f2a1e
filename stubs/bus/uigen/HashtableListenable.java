// Stand-in for ObjectEditor's bus.uigen.HashtableListenable, written from its callers in this project.
package bus.uigen;

public interface HashtableListenable {
	void addHashtableListener(HashtableListener listener);

	void removeHashtableListener(HashtableListener listener);
}
