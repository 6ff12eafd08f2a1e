package edu.rentetor.sync;

/**
 * An object shared through Sync. A change is shipped as a snapshot of the
 * object; a replica takes in the snapshots of the others, keeping itself and
 * changing its state.
 */
public interface Replicated {

	/** @return what is shipped for this object (Java serialization) */
	Object snapshot();

	/** Changes this object to the state of a snapshot shipped by another replica. */
	void takeIn(Object snapshot);
}
