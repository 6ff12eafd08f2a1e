package Replication;

import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Hashtable;
import java.util.Vector;

import Requests.RequestException;

/**
 * Holds the master copy that the application makes, and serves it to
 * ReplicationClients: a load gets a copy; a synchronize applies what the
 * client added, changed or removed to the master, and gets the master back.
 */
public class ReplicationServer extends Thread
{
  private Replicated master;
  private ServerSocket listener;
  // what a client may send: requests, the changes of a synchronize, and the master's own classes
  private ObjectInputFilter accepted;

  public ReplicationServer( SyncApplication app, int port ) throws RequestException, ReplicationException
    {
      master = app.getReplicatedObject();
      if ( !( master instanceof ReplicatedDictionary ) )
        throw new ReplicationException( app.getFullClassName() + " is not a replicated dictionary", null );
      // Only the listed classes, Replication's own, and those of the master's package can be read
      // from a client; "!*" refuses everything else, and a refused class ends that client's
      // session with an IOException.
      accepted = ObjectInputFilter.Config.createFilter( "java.lang.String;java.lang.Object;java.util.Hashtable;java.util.Map$Entry;java.util.Vector;Replication.*;"
        + master.getClass().getPackageName() + ".*;!*" );
      try { listener = new ServerSocket( port ); }
      catch ( IOException e )
        { throw new RequestException( "Cannot listen on port " + port, e ); }
    }

  public void run()
    {
      System.out.println( "ReplicationServer listening on port " + listener.getLocalPort() );
      while ( true )
      {
        try
        {
          Socket s = listener.accept();
          // One thread per client; the accept loop never ends.
          new Thread( () -> serve( s ) ).start();
        }
        catch ( IOException e )
          { System.err.println( "ReplicationServer: " + e ); }
      }
    }

  private void serve( Socket s )
    {
      try ( Socket socket = s )
      {
        // Output before input, matching the client, so neither side waits on the other's stream
        // header.
        ObjectOutputStream out = new ObjectOutputStream( socket.getOutputStream() );
        ObjectInputStream in = new ObjectInputStream( socket.getInputStream() );
        // Set before the first readObject, so every object from this client is filtered.
        in.setObjectInputFilter( accepted );
        // A request other than "synchronize" or "close" just gets the master back.
        for ( String request = (String)in.readObject(); !request.equals( "close" ); request = (String)in.readObject() )
        {
          // Applying a client's changes and writing the master are done under one lock, so no
          // other client's changes land midway; only the flush is outside.
          synchronized ( master )
          {
            if ( request.equals( "synchronize" ) )
              ( (ReplicatedDictionary)master ).apply( (Hashtable)in.readObject(), (Vector)in.readObject() );
            // Reset so the master goes out whole as it is now, not as a back-reference to what
            // this stream sent before.
            out.reset();
            out.writeObject( master );
          }
          out.flush();
        }
      }
      catch ( IOException | ClassNotFoundException e )
        { System.err.println( "ReplicationServer: client gone: " + e ); }
    }
}
