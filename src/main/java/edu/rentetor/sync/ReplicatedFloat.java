/*
 * A ReplicatedAtomic holding a boxed Float, read back as a float.
 */
package edu.rentetor.sync;

public class ReplicatedFloat extends ReplicatedAtomic {

	public ReplicatedFloat(float value) {
		super(Float.valueOf(value));
	}

	public float floatValue() {
		return ((Float) getValue()).floatValue();
	}
}
