import java.util.Vector;

public class BudgetVector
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
