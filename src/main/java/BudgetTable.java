/*
 * A replicated object holds a dictionary of two fresh Budget objects keyed by name. A getter
 * returns it, and a setter replaces the whole dictionary.
 */
import java.util.Dictionary;
import java.util.Hashtable;

import edu.rentetor.sync.ReplicatedObject;

public class BudgetTable extends ReplicatedObject
{
  private Dictionary table;

  public void setTable( Dictionary newVal )
    {
      // The reference is stored as given, including null.
      table = newVal;
    }

  public BudgetTable()
    {
      table = new Hashtable();
      table.put( "Marta", new Budget() );
      table.put( "Oskar", new Budget() );
    }

  public Dictionary getTable()
    {
      return table;
    }
}
