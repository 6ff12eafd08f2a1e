/*
 * Describes Budget to bean tools: three properties with display names, each tagged with a
 * ui_position, and four methods. Two of those methods are tagged for a Make Changes menu and two
 * as toolbar entries with icons. Both getters return null on any exception, which tells the
 * introspector to fall back to analysing Budget itself.
 */
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;

public class BudgetBeanInfo extends SimpleBeanInfo
{
  public PropertyDescriptor[] getPropertyDescriptors()
    {
      try
	{
	  // Array order runs opposite to ui_position: total sits at index 0 with position 2, and
	  // directCosts sits at index 2 with position 0.
	  PropertyDescriptor rv[] = new PropertyDescriptor[3];
	  PropertyDescriptor pd;
	  
	  pd = new PropertyDescriptor( "directCosts", Budget.class);
	  pd.setDisplayName("Direct Costs");
	  pd.setValue( "ui_position", new Integer( 0) );
	  rv[2] = pd;

	  pd = new PropertyDescriptor( "numberOfResearchers", Budget.class);
	  pd.setDisplayName("Number Of Researchers");
	  pd.setValue( "ui_position", new Integer( 1) );
	  rv[1] = pd;

	  // total names only the getter getTotal and passes null for the setter, so the property is
	  // read-only.
	  pd = new PropertyDescriptor( "total", Budget.class, "getTotal", null );
	  pd.setDisplayName("Total Costs");
	  pd.setValue( "ui_position", new Integer( 2) );
	  rv[0] = pd;

	  return rv;
	}
      catch ( Exception e )
	{
	  return null;
	}
    }

  public MethodDescriptor[] getMethodDescriptors()
    {
      try
	{
	  // Budget is looked up by its unqualified name, so it has to be in the unnamed package.
	  Class budgetC = Class.forName( "Budget" );
	  Method m;

	  MethodDescriptor rv[];
	  MethodDescriptor md;
	  Class pdc[];
	  
	  rv = new MethodDescriptor[4];
	  
	  pdc = new Class[1];
	  // Parameter types must match the setter signatures exactly; otherwise getMethod throws and
	  // the whole method returns null.
	  pdc[0] = edu.rentetor.sync.ReplicatedFloat.class;
	  m = budgetC.getMethod( "setDirectCosts", pdc );
	  md = new MethodDescriptor( m );
	  md.setDisplayName("Modify Direct Costs");
	  md.setValue( "menuName", "Make Changes" );
	  rv[0] = md;
      
	  pdc = new Class[1];
	  pdc[0] = edu.rentetor.sync.ReplicatedInteger.class;
	  m = budgetC.getMethod( "setNumberOfResearchers", pdc );
	  md = new MethodDescriptor( m );
	  md.setDisplayName("Set Team Size");
	  md.setValue( "menuName", "Make Changes" );
	  rv[1] = md;

	  pdc = new Class[0];
	  m = budgetC.getMethod( "increment", pdc );
	  md = new MethodDescriptor( m );
	  md.setDisplayName("");
	  md.setValue( "toolbar", "true" );
	  md.setValue( "icon", "up-arrow.gif" );
	  rv[2] = md;

	  pdc = new Class[0];
	  m = budgetC.getMethod( "decrement", pdc );
	  md = new MethodDescriptor( m );
	  md.setDisplayName("");
	  md.setValue( "toolbar", "true" );
	  md.setValue( "icon", "dn-arrow.gif" );
	  rv[3] = md;

	  return rv;
	}
      catch ( Exception e )
	{
	  return null;
	}
    }

}
