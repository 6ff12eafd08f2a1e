package examples.loan;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class ALoan implements Loan {
  int principal;
  PropertyChangeSupport propertyChange;
  
  static int numInstances;

  public ALoan(int initPrincipal) {
    throw new Error("Unresolved compilation problem: \n\tThe declared package does not match the expected package examples.loan\n");
  }

  public void addPropertyChangeListener(PropertyChangeListener l)
  {
    throw new Error("Unresolved compilation problem: \n");
  }

  public static int getNumLoans() {
    throw new Error("Unresolved compilation problem: \n");
  }

  public void init() {
    throw new Error("Unresolved compilation problem: \n");
  }

  public ALoan() {
    throw new Error("Unresolved compilation problem: \n\tThe declared package does not match the expected package examples.loan\n");
  }

  public int getPrincipal() {
    throw new Error("Unresolved compilation problem: \n");
  }

  public void setPrincipal(int newValue) {
    throw new Error("Unresolved compilation problem: \n");
  }

  public int getYearlyInterest() {
    throw new Error("Unresolved compilation problem: \n");
  }

  public void setYearlyInterest(int newValue) {
    throw new Error("Unresolved compilation problem: \n");
  }

  public int getMonthlyInterest() {
    throw new Error("Unresolved compilation problem: \n");
  }

  public void setMonthlyInterest(int newValue) {
    throw new Error("Unresolved compilation problem: \n");
  }

  public void add(Loan otherLoan) {
    throw new Error("Unresolved compilation problem: \n");
  }

  public static Loan add(Loan loan1,Loan loan2) {
    throw new Error("Unresolved compilation problem: \n");
  }
}
