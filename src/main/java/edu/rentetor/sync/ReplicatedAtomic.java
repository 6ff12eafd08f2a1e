/*
 * Holds one Serializable value. setValue, and takeIn given another ReplicatedAtomic, replace it
 * and report the change to Sync through setChanged.
 */
package edu.rentetor.sync;

import java.io.Serializable;

/**
 * A native replicated object whose state is one value.
 */
public class ReplicatedAtomic extends ReplicatedObject {

	protected Serializable value;

	public ReplicatedAtomic() {
	}

	public ReplicatedAtomic(Serializable value) {
		this.value = value;
	}

	public Serializable getValue() {
		return value;
	}

	public void setValue(Serializable value) {
		this.value = value;
		setChanged();
	}

	public void takeIn(Object snapshot) {
		setValue(((ReplicatedAtomic) snapshot).getValue());
	}

	public String toString() {
		return String.valueOf(getValue());
	}
}
