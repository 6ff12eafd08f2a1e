// Stand-in for ObjectEditor's bus.uigen.VectorMethodsListener, written from its callers in this project.
package bus.uigen;

/** A vector listener registered for the vector's methods; it hears the same changes. */
public interface VectorMethodsListener extends VectorListener {
}
