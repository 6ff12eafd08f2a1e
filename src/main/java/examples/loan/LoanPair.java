package examples.loan;

import java.io.Serializable;

/**
 * A car loan and a house loan, and their total.
 */
public interface LoanPair extends Serializable {

	Loan getCarLoan();

	void setCarLoan(Loan newValue);

	Loan getHouseLoan();

	void setHouseLoan(Loan newValue);

	Loan getTotalLoan();
}
