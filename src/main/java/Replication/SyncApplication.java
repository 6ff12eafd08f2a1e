package Replication;

/**
 * An application on the replication framework: it names the class of its
 * replicated object, and (in the server) makes the master copy.
 */
public interface SyncApplication
{
  String getFullClassName();

  Replicated getReplicatedObject();
}
