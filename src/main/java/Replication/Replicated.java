package Replication;

import java.io.Serializable;

/**
 * An object that a ReplicationServer holds the master copy of and
 * ReplicationClients hold copies of.
 */
public interface Replicated extends Serializable
{
}
