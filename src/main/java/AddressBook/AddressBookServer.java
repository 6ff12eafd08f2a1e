/*
 * Starts a replication server on the port given as the only command-line argument, handing it this
 * application as the source of the shared object. Each call to getReplicatedObject creates a fresh
 * AddressCollection and keeps it in the addresses field. Startup failures from the server are
 * printed to standard error rather than rethrown.
 */
package AddressBook;

import Replication.Replicated;
import Replication.ReplicationException;
import Replication.ReplicationServer;
import Replication.SyncApplication;

import Requests.RequestException;

public class AddressBookServer implements SyncApplication
{
  AddressCollection addresses;

  /**
   * Returns the class name of the object that getReplicatedObject creates.
   */
  public String getFullClassName()
    { return new String( "AddressBook.AddressCollection" ); }

  public Replicated getReplicatedObject()
    {
      addresses = new AddressCollection();
      return addresses;
    }

  public static void
  main( String args[] )
    {
      if ( args.length != 1 )
      {
        System.err.println( "usage: AddressBook.AddressBookServer <port number>" );
        System.exit( 0 );
      }

      // A non-numeric argument throws NumberFormatException here, and neither catch below handles
      // it.
      int listen_port = new Integer( args[0] ).intValue();
      AddressBookServer app = new AddressBookServer();
      try
      {
        ReplicationServer rs = new ReplicationServer( app, listen_port );
        rs.start();
      }
      catch( RequestException e )
      {
        System.err.println( e );
	System.err.println( "Could not start ReplicationServer thread" );
      }
      catch( ReplicationException e )
      {
        System.err.println( e );
	System.err.println( "Could not start ReplicationServer thread" );
      }
    }
}
