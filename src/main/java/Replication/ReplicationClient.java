package Replication;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;
import java.util.Hashtable;

/**
 * A client's connection to a ReplicationServer and its copy of the master.
 */
public class ReplicationClient
{
  private String className;
  private Socket socket;
  private ObjectOutputStream out;
  private ObjectInputStream in;
  private ReplicatedDictionary copy;
  // the copy as it was at the last load or synchronize
  private Hashtable base;

  public ReplicationClient( String className, String host, int port ) throws ReplicationException
    {
      this.className = className;
      try
      {
        socket = new Socket( host, port );
        // The output stream is made before the input stream, as the server also does: an
        // ObjectInputStream's constructor waits for the other side's stream header, so making the
        // input first on both ends would leave each waiting for the other.
        out = new ObjectOutputStream( socket.getOutputStream() );
        in = new ObjectInputStream( socket.getInputStream() );
      }
      catch ( IOException e )
        {
          // Closing the socket here frees the connection when it opened but a stream over it could
          // not be made.
          try { if ( socket != null ) socket.close(); } catch ( IOException x ) { }
          throw new ReplicationException( "Cannot connect to " + host + ":" + port, e );
        }
    }

  private ReplicatedDictionary request( Object... message ) throws ReplicationException
    {
      try
      {
        // Without reset, an object written before would go out as a back-reference to its earlier
        // state, not as it is now.
        out.reset();
        for ( Object o : message )
          out.writeObject( o );
        out.flush();
        Object master = in.readObject();
        // The class name must match exactly; a subclass of className is refused too.
        if ( !master.getClass().getName().equals( className ) )
          throw new ReplicationException( "The server holds a " + master.getClass().getName(), null );
        return (ReplicatedDictionary)master;
      }
      catch ( IOException | ClassNotFoundException e )
        { throw new ReplicationException( "The server did not answer", e ); }
    }

  /** @return a copy of the master */
  public Replicated load() throws ReplicationException
    {
      copy = request( "load" );
      // The base is what synchronize compares with to find what changed here.
      base = copy.state();
      return copy;
    }

  /**
   * Sends what was added, changed or removed here since the last load or
   * synchronize, and takes in the master the server answers with.
   */
  public void synchronize() throws ReplicationException
    {
      // Requires a load first, since copy and base are only set there. The changes go before the
      // removals, the order the server reads them in.
      ReplicatedDictionary master = request( "synchronize", copy.changedSince( base ), copy.removedSince( base ) );
      copy.takeIn( master );
      base = copy.state();
    }

  public void close() throws ReplicationException
    {
      // The socket is closed even when sending "close" fails.
      try ( Socket s = socket )
      {
        out.writeObject( "close" );
        out.flush();
      }
      catch ( IOException e )
        { throw new ReplicationException( "Could not close the connection", e ); }
    }
}
