/*
 * A checked exception that carries a message and its underlying cause.
 */
package Replication;

public class ReplicationException extends Exception
{
  public ReplicationException( String message, Throwable cause )
    { super( message, cause ); }
}
