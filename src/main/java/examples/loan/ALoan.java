/*
 * Models a loan by its principal, derives yearly and monthly interest at a fixed 6%, and notifies
 * property listeners when the principal changes. The interest setters convert back to a principal
 * through setPrincipal, so each change fires the same three events.
 */
package examples.loan;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class ALoan implements Loan {
  int principal;
  PropertyChangeSupport propertyChange;
  
  static int numInstances;

  /** The yearly interest rate, in percent of the principal. */
  public static final int INTEREST_RATE = 6;

  public ALoan(int initPrincipal) {
    init();
    principal = initPrincipal;
  }

  public void addPropertyChangeListener(PropertyChangeListener l)
  {
    propertyChange.addPropertyChangeListener(l);
  }

  public static int getNumLoans() {
    return numInstances;
  }

  public void init() {
    if (propertyChange == null)
      propertyChange = new PropertyChangeSupport(this);
    // Counts calls to init, which each constructor makes once per object; ALoan() counts once
    // since it delegates to this(0).
    numInstances++;
  }

  public ALoan() {
    this(0);
  }

  public int getPrincipal() {
    return principal;
  }

  public void setPrincipal(int newValue) {
    principal = newValue;
    propertyChange.firePropertyChange("principal", null, Integer.valueOf(principal));
    propertyChange.firePropertyChange("yearlyInterest", null, Integer.valueOf(getYearlyInterest()));
    propertyChange.firePropertyChange("monthlyInterest", null, Integer.valueOf(getMonthlyInterest()));
  }

  public int getYearlyInterest() {
    // Integer math truncates: principal 1010 gives 60, not 60.6.
    return principal * INTEREST_RATE / 100;
  }

  public void setYearlyInterest(int newValue) {
    setPrincipal(newValue * 100 / INTEREST_RATE);
  }

  public int getMonthlyInterest() {
    return getYearlyInterest() / 12;
  }

  public void setMonthlyInterest(int newValue) {
    // Monthly 5 becomes yearly 60 and then principal 60 * 100 / 6 = 1000.
    setYearlyInterest(newValue * 12);
  }

  public void add(Loan otherLoan) {
    setPrincipal(principal + otherLoan.getPrincipal());
  }

  public static Loan add(Loan loan1,Loan loan2) {
    // Builds a new loan without changing either input, which also raises the loan count.
    return new ALoan(loan1.getPrincipal() + loan2.getPrincipal());
  }
}
