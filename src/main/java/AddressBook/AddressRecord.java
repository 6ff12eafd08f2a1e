/*
 * A replicated record holds one address, with name, street, city, zip and phone kept as replicated
 * value objects. The fields start as placeholder text, with zip set to 0. print writes each of
 * them to standard output.
 */
package AddressBook;

import Replication.ReplicatedInteger;
import Replication.ReplicatedRecord;
import Replication.ReplicatedString;

import java.io.Serializable;

public class AddressRecord extends ReplicatedRecord implements Serializable
{
  /**
   * The fields are public so AddressRecordView can bind an editing field directly to each
   * replicated value.
   */
  public ReplicatedString name;
  public ReplicatedString street; 
  public ReplicatedString city;
  public ReplicatedInteger zip; 
  public ReplicatedString phone;

  public AddressRecord()
  {
    // A trace line is printed on every construction.
    System.out.println( "In AddressRecord constructor" );
    name = new ReplicatedString("name");
    street = new ReplicatedString("street");
    city = new ReplicatedString("city, state");
    zip = new ReplicatedInteger(0);
    phone = new ReplicatedString("phone#");
  }

  void print()
  {
    System.out.println( "Name:   " + name.getValue() );
    System.out.println( "Street: " + street.getValue() );
    System.out.println( "City:   " + city.getValue() );
    System.out.println( "Zip:    " + zip.getValue() );
    System.out.println( "Phone:  " + phone.getValue() );
  }
}
