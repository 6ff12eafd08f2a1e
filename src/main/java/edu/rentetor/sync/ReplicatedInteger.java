/*
 * A ReplicatedAtomic holding a boxed Integer, read back as an int.
 */
package edu.rentetor.sync;

public class ReplicatedInteger extends ReplicatedAtomic {

	public ReplicatedInteger(int value) {
		super(Integer.valueOf(value));
	}

	public int intValue() {
		return ((Integer) getValue()).intValue();
	}
}
