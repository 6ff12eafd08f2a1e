package examples.loan;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class ALoanPair implements LoanPair {
  Loan carLoan;

  Loan houseLoan;

  PropertyChangeSupport propertyChange;

  public ALoanPair(Loan initCarLoan, Loan initHouseLoan) {
    throw new Error("Unresolved compilation problem: \n\tThe declared package does not match the expected package examples.loan\n");
  }

  public ALoanPair() {
    throw new Error("Unresolved compilation problem: \n\tThe declared package does not match the expected package examples.loan\n");
  }

  public void addPropertyChangeListener(PropertyChangeListener l) {
    throw new Error("Unresolved compilation problem: \n");
  }

  public void init() {
    throw new Error("Unresolved compilation problem: \n");
  }

  public Loan getCarLoan() {
    throw new Error("Unresolved compilation problem: \n");
  }

  public void setCarLoan(Loan newValue) {
    throw new Error("Unresolved compilation problem: \n");
  }

  public Loan getHouseLoan() {
    throw new Error("Unresolved compilation problem: \n");
  }

  public void setHouseLoan(Loan newValue) {
    throw new Error("Unresolved compilation problem: \n");
  }

  public Loan getTotalLoan() {
    throw new Error("Unresolved compilation problem: \n");
  }
}
