/*
 * An AWT panel shows a label and an editing field for each of a record's five values. They are
 * laid out in a five-row, two-column grid, and each field is bound to the record's replicated
 * value. The panel also observes the record but ignores its notifications; close removes that
 * observer.
 */
package AddressBook;

import Views.IntegerField;
import Views.StringField;

import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.util.Observable;
import java.util.Observer;

class AddressRecordView extends Panel implements Observer
{
  AddressRecord record;
  /**
   * The column width passed to every field.
   */
  static final int field_len = 10;

  public AddressRecordView( AddressRecord record )
  {
    super();
    this.record = record;
    record.addObserver( this );
    // Components fill the grid row by row, so each label lands beside the field added right after
    // it.
    this.setLayout( new GridLayout( 5,2 ) );

    add( new Label( "Name:", Label.RIGHT ) );
    add( new StringField( record.name, field_len ) );
    add( new Label( "Street:", Label.RIGHT ) );
    add( new StringField( record.street, field_len ) );
    add( new Label( "City:", Label.RIGHT ) );
    add( new StringField( record.city, field_len ) );
    add( new Label( "Zip code:", Label.RIGHT ) );
    add( new IntegerField( record.zip, field_len ) );
    add( new Label( "Phone #:", Label.RIGHT ) );
    add( new StringField( record.phone, field_len ) );
  }


  public void close()
    // stop observing the record once the view is no longer shown
  { record.deleteObserver( this ); }

  public void update( Observable obj, Object arg )
    { /* Nothing to do */ }
}
