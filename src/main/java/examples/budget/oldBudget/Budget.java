/*
 * Holds a shared budget of direct costs and a researcher count, derives a total, and tells
 * registered property listeners of each change. Each setter updates its field, replaces its
 * replicated integer, then fires its own property and "total"; increment and decrement scale costs
 * by 5% through setDirectCosts.
 */
package examples.budget.oldBudget;

import edu.rentetor.sync.ReplicatedInteger;
import edu.rentetor.sync.ReplicatedRecord;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class Budget extends ReplicatedRecord {
  float DirectCosts;
  int NumberOfResearchers;

  public ReplicatedInteger replicatedDirectCosts;
  public ReplicatedInteger replicatedNumberOfResearchers;
  private PropertyChangeSupport propertyChange;

  public Budget (){
    replicatedDirectCosts = new ReplicatedInteger(0);
    replicatedNumberOfResearchers = new ReplicatedInteger(0);
    propertyChange = new PropertyChangeSupport(this);
  }
  
  public float getDirectCosts(){
    return DirectCosts;
  }

  public void setDirectCosts(float cost){
    DirectCosts = cost;
    // The replicated copy keeps only a rounded whole number, e.g. 1050.5 becomes 1051, while the
    // float field keeps the exact value.
    replicatedDirectCosts = new ReplicatedInteger(Math.round(cost));
    // The old value is passed as null, so PropertyChangeSupport fires even when the value is
    // unchanged.
    propertyChange.firePropertyChange("directCosts", null, new Float(cost));
    propertyChange.firePropertyChange("total", null, new Float(getTotal()));
  }

  public int getNumberOfResearchers(){
    return NumberOfResearchers;
  }

  public void setNumberOfResearchers(int n){
    NumberOfResearchers = n;
    replicatedNumberOfResearchers = new ReplicatedInteger(n);
    propertyChange.firePropertyChange("numberOfResearchers", null, new Integer(n));
    propertyChange.firePropertyChange("total", null, new Float(getTotal()));
  }

  public float getTotal(){
    // Each researcher adds a fixed 2000: costs of 1000 with 3 researchers give 7000.
    return DirectCosts + NumberOfResearchers * 2000;
  }

  public void addPropertyChangeListener(PropertyChangeListener l)
  {
    propertyChange.addPropertyChangeListener(l);
  }

  public void increment(){
    setDirectCosts(DirectCosts * 1.05f);
  }

  public void decrement(){
    setDirectCosts(DirectCosts * 0.95f);
  }

}
