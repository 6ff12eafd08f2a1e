/*
 * Pairs a car loan and a house loan, exposes their sum as a derived total, and tells property
 * listeners when either loan is replaced. Each setter fires its own property and then "totalLoan",
 * which is rebuilt by ALoan.add on every read.
 */
package examples.loan;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class ALoanPair implements LoanPair {
  Loan carLoan;

  Loan houseLoan;

  PropertyChangeSupport propertyChange;

  public ALoanPair(Loan initCarLoan, Loan initHouseLoan) {
    carLoan = initCarLoan;
    houseLoan = initHouseLoan;
    init();
  }

  public ALoanPair() {
    this(new ALoan(), new ALoan());
  }

  public void addPropertyChangeListener(PropertyChangeListener l) {
    propertyChange.addPropertyChangeListener(l);
  }

  public void init() {
    if (propertyChange == null)
      propertyChange = new PropertyChangeSupport(this);
  }

  public Loan getCarLoan() {
    return carLoan;
  }

  public void setCarLoan(Loan newValue) {
    carLoan = newValue;
    propertyChange.firePropertyChange("carLoan", null, carLoan);
    propertyChange.firePropertyChange("totalLoan", null, getTotalLoan());
  }

  public Loan getHouseLoan() {
    return houseLoan;
  }

  public void setHouseLoan(Loan newValue) {
    houseLoan = newValue;
    propertyChange.firePropertyChange("houseLoan", null, houseLoan);
    propertyChange.firePropertyChange("totalLoan", null, getTotalLoan());
  }

  public Loan getTotalLoan() {
    // A fresh ALoan snapshot each call, so it adds to ALoan.getNumLoans and does not follow later
    // principal changes in either loan.
    return ALoan.add(carLoan, houseLoan);
  }
}
