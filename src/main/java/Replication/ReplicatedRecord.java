package Replication;

import java.util.Observable;

/**
 * A replicated record: its state is its fields. Observers are not part of
 * the state (Observable is not Serializable), so they never travel.
 */
public class ReplicatedRecord extends Observable implements Replicated
{
}
