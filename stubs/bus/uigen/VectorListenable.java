// Stand-in for ObjectEditor's bus.uigen.VectorListenable, written from its callers in this project.
package bus.uigen;

public interface VectorListenable {
	void addVectorListener(VectorListener listener);

	void removeVectorListener(VectorListener listener);

	void addVectorMethodsListener(VectorMethodsListener listener);

	void removeVectorMethodsListener(VectorMethodsListener listener);
}
