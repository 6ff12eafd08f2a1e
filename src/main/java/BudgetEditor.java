/*
 * Creates one Budget and opens a generated user-interface frame for editing it.
 */
import bus.uigen.uiGenerator;

public class BudgetEditor
{
  public static void main( String args[] )
    {
      Budget shared_budget = new Budget();
      uiGenerator.generateUIFrame( shared_budget ).setVisible( true );
    }
}
