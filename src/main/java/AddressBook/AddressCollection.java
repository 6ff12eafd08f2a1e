/*
 * Prints every address record held in the replicated dictionary, in the dictionary's enumeration
 * order.
 */
package AddressBook;

import Replication.ReplicatedDictionary;

import java.util.Enumeration;

public class AddressCollection extends ReplicatedDictionary
{
  public void print()
  {
    Enumeration e = elements();
    while ( e.hasMoreElements() )
    {
      // Any stored value that is not an AddressRecord throws ClassCastException.
      AddressRecord rec = (AddressRecord)e.nextElement();
      rec.print();
    }
  }
}
