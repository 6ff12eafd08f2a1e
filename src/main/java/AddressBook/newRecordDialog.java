package AddressBook;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.Event;

// This and editRecordDialog can be combined into one class

class newRecordDialog extends Dialog
{
  AddressBook_2 parent;
  AddressRecordView view;

  public newRecordDialog( AddressBook_2 parent, AddressRecordView view )
  {
    super( parent, true );
    this.parent = parent;
    this.view = view;

    this.add( "Center", view );
    this.add( "South", new Button( "Okay" ) );
    pack();
    show();
  }

  public boolean action( Event evt, Object arg )
  {
    // process data and pass it to parent
    parent.newRecord( view.record );
    view.close();
    this.dispose();
    return true;
  }
}
