/*
 * An AWT panel shows the keys of a replicated dictionary as a sorted single-selection list. It
 * observes the dictionary and rebuilds the whole list on every notification. Callers can read or
 * set the selected name.
 */
package AddressBook;

import Replication.ReplicatedDictionary;

import java.awt.List;
import java.awt.Panel;
import java.util.Enumeration;
import java.util.Observable;
import java.util.Observer;

class AddressCollectionView extends Panel implements Observer
{
  private ReplicatedDictionary records;

  public AddressCollectionView( ReplicatedDictionary records )
  {
    // name_list already exists at this point, because field initializers run after super() and
    // before the rest of the constructor body.
    super();
    this.add( name_list );

    this.records = records;
    records.addObserver( this );
    updateNameList();
  }

  private List name_list = new List( 10, false );

  public String selectedName()
    { return name_list.getSelectedItem(); }

    // get new list of names from records, sort and display
    public void updateNameList()
    {
      name_list.clear();

      Enumeration e = records.keys();
      while ( e.hasMoreElements() )
      {
        String name = (String)e.nextElement();
        boolean added = false;
        for ( int i = 0; i < name_list.countItems(); i++ )
        {
          // Each key is inserted before the first item that compares greater, or appended if none
          // does. For example, keys "Cy", "Al", "Bo" end up as Al, Bo, Cy. Any key that is not a
          // String makes the cast above throw.
          if ( name.compareTo( name_list.getItem(i) ) < 0 )
          {
            name_list.addItem( name, i );
            added = true;
            break;
          }
        }
        if ( ! added )
          name_list.addItem( name );
      }
    }

  // select the record of that name; none if it is not in the list
  public void selectName( String name )
  {
    // Every item is visited, so any earlier selection is cleared. Only an entry equal to the name
    // ends up selected.
    for ( int i = 0; i < name_list.countItems(); i++ )
      if ( name.equals( name_list.getItem(i) ) )
        name_list.select( i );
      else
        name_list.deselect( i );
  }

  public void update( Observable obj, Object arg )
  {
    updateNameList();
  }
}
