/*
 * A ReplicatedAtomic whose value is the given String.
 */
package edu.rentetor.sync;

public class ReplicatedString extends ReplicatedAtomic {

	public ReplicatedString(String value) {
		super(value);
	}
}
