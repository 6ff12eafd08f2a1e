public class BudgetEditor
{
  public static void main( String args[] )
    {
      Budget shared_budget = new Budget();
    }
}
