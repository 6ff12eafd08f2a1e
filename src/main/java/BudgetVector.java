/*
 * A replicated object holds a Vector preloaded with two fresh Budget objects, and its getter
 * returns that same Vector.
 */
import java.util.Vector;

import edu.rentetor.sync.ReplicatedObject;

public class BudgetVector extends ReplicatedObject
{
  private Vector list;

  public BudgetVector()
    {
      list = new Vector();
      list.addElement( new Budget() );
      list.addElement( new Budget() );
    }

  public Vector getList()
    {
      return list;
    }
}
