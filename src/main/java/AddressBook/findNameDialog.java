/*
 * Shows a modal dialog with a text field and an Okay button; any action event hands the typed text
 * to the view's selectName and then closes the dialog.
 */
package AddressBook;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.TextField;

// Asks for a name and selects that record in the list

class findNameDialog extends Dialog
{
  AddressCollectionView view;
  TextField name = new TextField( 20 );

  public findNameDialog( AddressBook_2 parent, AddressCollectionView view )
  {
    super( parent, "Find name", true );
    this.view = view;

    this.add( "Center", name );
    this.add( "South", new Button( "Okay" ) );
    pack();
    // Because the dialog is modal, show() returns only after dispose.
    show();
  }

  public boolean action( Event evt, Object arg )
  {
    view.selectName( name.getText() );
    this.dispose();
    return true;
  }
}
