/*
 * Holds replicated budget figures, direct costs and team size, and derives a total from them. Each
 * setter replaces the stored value and fires change events both for that property and for the
 * recomputed total, so listeners added through addPropertyChangeListener see the total follow
 * every change. increment and decrement go through setDirectCosts and so fire the same events.
 */
import edu.rentetor.sync.ReplicatedFloat;
import edu.rentetor.sync.ReplicatedInteger;
import edu.rentetor.sync.ReplicatedObject;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class Budget extends ReplicatedObject
{
  private ReplicatedFloat DirectCosts;
  private ReplicatedInteger NumberOfResearchers;
  private PropertyChangeSupport propertyChange;

  public void addPropertyChangeListener( PropertyChangeListener listener )
    {
      propertyChange.addPropertyChangeListener( listener );
    }

  /**
   * Scales direct costs up by 5 percent: 100 becomes 105. A following decrement gives 99.75, not
   * 100, because each step scales the current value.
   */
  public void increment()
    {
      // FIXME: Should the size of the increment be passed as an argument,
      // or should there be a way to make that increment a property that
      // can be changed at runtime?
      setDirectCosts( new ReplicatedFloat( getDirectCosts().floatValue()*1.05f ) );
    }

  public void decrement()
    {
      setDirectCosts( new ReplicatedFloat( getDirectCosts().floatValue()*0.95f ) );
    }

  public Budget()
    {
      DirectCosts = new ReplicatedFloat(0.0f);
      NumberOfResearchers = new ReplicatedInteger(0);
      propertyChange = new PropertyChangeSupport( this );
    }

  public ReplicatedFloat getDirectCosts()
    {
      return DirectCosts;
    }

  public void setDirectCosts( ReplicatedFloat cost )
    {
      DirectCosts = cost;
      // The old value is passed as null, so PropertyChangeSupport fires the event even when the
      // new value equals the old one.
      propertyChange.firePropertyChange( "directCosts", null, cost );
      propertyChange.firePropertyChange( "total", null, new Float( getTotal() ) );
    }

  public ReplicatedInteger getNumberOfResearchers()
    {
      return NumberOfResearchers;
    }

  public void setNumberOfResearchers( ReplicatedInteger researchers )
    {
      NumberOfResearchers = researchers;
      propertyChange.firePropertyChange( "numberOfResearchers", null, researchers );
      propertyChange.firePropertyChange( "total", null, new Float( getTotal() ) );
    }

  /**
   * Each researcher adds a fixed 2000: 1000 in direct costs with 3 researchers gives 1000 + 3 *
   * 2000 = 7000.
   */
  public float getTotal()
    {
      return getDirectCosts().floatValue()
	+ getNumberOfResearchers().intValue() * 2000;
    }
}
