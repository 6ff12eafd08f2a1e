package edu.rentetor.sync;

/**
 * A native replicated record: its state is its fields.
 */
public class ReplicatedRecord extends ReplicatedObject {
}
