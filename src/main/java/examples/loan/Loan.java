package examples.loan;

import java.io.Serializable;

/**
 * A loan: a principal and the interest it costs.
 */
public interface Loan extends Serializable {

	int getPrincipal();

	void setPrincipal(int newValue);

	int getYearlyInterest();

	void setYearlyInterest(int newValue);

	int getMonthlyInterest();

	void setMonthlyInterest(int newValue);

	void add(Loan otherLoan);
}
