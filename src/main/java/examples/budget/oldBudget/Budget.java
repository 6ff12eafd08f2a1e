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
    throw new Error("Unresolved compilation problem: \n\tThe declared package does not match the expected package examples.budget.oldBudget\n");
  }
  
  public float getDirectCosts(){
    throw new Error("Unresolved compilation problem: \n");
  }

  public void setDirectCosts(float cost){
    throw new Error("Unresolved compilation problem: \n");
  }

  public int getNumberOfResearchers(){
    throw new Error("Unresolved compilation problem: \n");
  }

  public void setNumberOfResearchers(int n){
    throw new Error("Unresolved compilation problem: \n");
  }

  public float getTotal(){
    throw new Error("Unresolved compilation problem: \n");
  }

  public void addPropertyChangeListener(PropertyChangeListener l)
  {
    throw new Error("Unresolved compilation problem: \n");
  }

  public void increment(){
    throw new Error("Unresolved compilation problem: \n");
  }

  public void decrement(){
    throw new Error("Unresolved compilation problem: \n");
  }

}
