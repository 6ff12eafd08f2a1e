package edu.rentetor.sync;

import java.util.Vector;

/**
 * A native replicated sequence: a Vector of replicated elements.
 */
public class ReplicatedSequence extends Vector implements Replicated {

	/** Tells Sync that this sequence changed. */
	public void setChanged() {
		Sync.changed(this);
	}

	public Object snapshot() {
		return this;
	}

	/** Sets this sequence's elements from the snapshot's. */
	public void takeIn(Object snapshot) {
		removeAllElements();
		addAll((Vector) snapshot);
	}
}
