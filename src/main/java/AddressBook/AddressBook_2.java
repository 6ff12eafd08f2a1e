/*
 * Runs a windowed address book whose record collection is loaded from, and synchronized through, a
 * replication client. main builds the client from a machine name and a port. The constructor then
 * loads the collection, wraps it in a view and installs the File and Record menus. Menu choices
 * arrive in action, which dispatches on the item label to the *Action methods; those read the
 * view's selected name, change the collection and refresh the view's name list. The record dialogs
 * call back into newRecord and deleteAction, and getReplicatedObject hands the same collection to
 * the replication layer.
 */
package AddressBook;

import Replication.Replicated;
import Replication.ReplicationClient;
import Replication.ReplicationException;
import Replication.SyncApplication;

import java.awt.Event;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;

public class AddressBook_2 extends Frame implements SyncApplication
{
  private AddressCollection records;
  private AddressCollectionView view;
  private ReplicationClient synchronizer;


  // This constructor is called when they run the app, and gets the
  // collection of records from the server

  public AddressBook_2( ReplicationClient synchronizer )
  {
    super( "Address Book" );

    this.synchronizer = synchronizer;

    // The loaded object is cast to AddressCollection; if loading fails the program exits with
    // status 0, so the code below never runs with records unset.
    try { records = (AddressCollection)synchronizer.load(); }
    catch ( ReplicationException e )
    {
      System.err.println( "Could not load object: " + e );
      System.exit( 0 );
    }

    System.out.println( "Loaded object" );
    records.print();

    // The view is built over the records just loaded and placed in the frame's center area.
    view = new AddressCollectionView( records );
    // there should be a way to create the menus independent of the class
    this.add( "Center", view );

    MenuBar mb = new MenuBar();
    Menu fm = new Menu( "File" );
    // These labels are the exact strings action compares against, so renaming a menu item here
    // needs the same change there.
    fm.add( new MenuItem( "Synchronize" ) );
    fm.add( new MenuItem( "Exit" ) );
    Menu rm = new Menu( "Record" );
    rm.add( new MenuItem( "New record" ) );
    rm.add( new MenuItem( "Open selected" ) );
    rm.add( new MenuItem( "Delete selected" ) );
    rm.add( new MenuItem( "Find name" ) );
    mb.add( fm );
    mb.add( rm );
    setMenuBar( mb );
    pack();
    show();
    // Observers are notified only after the frame has been packed and shown.
    records.notifyObservers();
  }

  /**
   * Sets up only an empty collection; synchronizer and view stay null here.
   */
  public AddressBook_2()
  {
    records = new AddressCollection();
  }

  public String getFullClassName()
    { return new String( "AddressBook.AddressCollection" ); }

  public Replicated getReplicatedObject()
    { return records; }

  void synchronizeAction()
  {
    try { synchronizer.synchronize(); }
    catch ( ReplicationException e )
      { System.err.println( "Synchronization failed: " + e ); }
  }

  void exitAction()
  {
    try { synchronizer.close(); }
    catch ( ReplicationException e )
      { System.err.println( "ReplicationException: " + e ); }

    System.exit( 0 );
  }

  void newRecord( AddressRecord record )
  {
    System.out.println( "Inserting new record for " + record.name.getValue() );
    record.print();

    // Records are keyed by the value of their name field at the moment of insertion.
    records.put( record.name.getValue(), record );

    System.out.println( "inserted new record" );
    view.updateNameList();
  }

  void newAction()
  {
    AddressRecord addr_rec = new AddressRecord();
    AddressRecordView rec_view = new AddressRecordView( addr_rec );
    new newRecordDialog( this, rec_view );
  }

  /**
   * Nothing happens when no name is selected. The edit dialog is modal, and its Okay calls
   * deleteAction and then newRecord, so the selected name must still be the record's old key when
   * the dialog closes.
   */
  void openAction()
  {
    String name = view.selectedName();
    if ( name != null )
    {
      AddressRecord addr_rec = (AddressRecord)records.get( name );
      AddressRecordView rec_view = new AddressRecordView( addr_rec );
      new editRecordDialog( this, rec_view );
    }
  }

  void deleteAction()
  {
    String name = view.selectedName();
    if ( name != null )
    {
      records.remove( name );
      System.out.println( "deleted record for " + name );
      view.updateNameList();
    }
  }

  void findAction()
  {
    new findNameDialog( this, view );
  }

  // the close box's event reaches handleEvent, not action
  public boolean handleEvent( Event evt )
  {
    // A window close is forwarded to action with a null argument; action tests WINDOW_DESTROY
    // before it casts the label, so that null is never cast.
    if ( evt.id == Event.WINDOW_DESTROY )
      return action( evt, null );
    return super.handleEvent( evt );
  }


  public boolean action( Event evt, Object arg )
  {
    if ( evt.id == Event.WINDOW_DESTROY )
    {
      exitAction();
    }
    else if ( evt.target instanceof MenuItem )
    {
      String label = (String)arg;

      if ( label.equals("Synchronize") )
        synchronizeAction();
      else if ( label.equals("Exit") )
        exitAction();
      else if ( label.equals("New record") )
        newAction();
      else if ( label.equals("Open selected") )
        openAction();
      else if ( label.equals("Delete selected") )
        deleteAction();
      else if ( label.equals("Find name") )
        findAction();
      else
        System.out.println( "No action for " + label );
    }
    // Returns true for every event, including unmatched labels, so no action event is passed
    // further up.
    return true;
  }

  public static void
  main( String args[] )
  {
    // Expects exactly a machine name and a port number; any other count prints the usage line and
    // exits with status 0.
    if ( args.length != 2 )
    {
      System.err.println( "usage: java AddressBook.AddressBook <machine name> <port number>" );
      System.exit( 0 );
    }

    System.out.println( args[0] + " " + args[1] );

    String machine_name = args[0];
    int listen_port = new Integer( args[1] ).intValue();

    try
    {
      // The class name given here is the same string that getFullClassName returns.
      ReplicationClient synchronizer =
        new ReplicationClient(
          "AddressBook.AddressCollection",   // need a better way of specifying this
	  machine_name, listen_port );
      System.out.println( "Started synchronizer" );
      AddressBook_2 app = new AddressBook_2( synchronizer );
      System.out.println( "Started app" );
    }
    catch( ReplicationException e )
    {
      System.err.println( "ReplicationException: " + e );
    }
  }
}
