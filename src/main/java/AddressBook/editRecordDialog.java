package AddressBook;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.Event;

class editRecordDialog extends Dialog
{
  AddressBook_2 parent;
  AddressRecordView view;

  public editRecordDialog( AddressBook_2 parent, AddressRecordView view )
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
    // the record is keyed by its name: take it out under the selected (old)
    // name and put it back under the name it has now
    parent.deleteAction();
    parent.newRecord( view.record );
    view.close();
    this.dispose();
    return true;
  }
}
