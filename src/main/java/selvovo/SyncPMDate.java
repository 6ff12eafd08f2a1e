package selvovo;

import java.io.Serializable;

/**
 * Stores data to store and manipulate dates
 * 
 */
public class SyncPMDate implements Serializable {
	
	// stores the day, month, and year of a date
	private int day;
	private int month;
	private int year;
	
	// stores a string version of a date
	private String date;
	
	
	/**
	 * Constructor calls for a date, initializes it to the default date, 1/1/2004
	 */
	public SyncPMDate() {
		day = 1;
		month = 1;
		year = 2004;
	}
	
	
	/**
	 * Constructor calls for a date, sets it to the parameter date
	 */
	public SyncPMDate(int sDay, int sMonth, int sYear) {
		// Values that fail dateValuesValid fall back to 1/1/2004 rather than throwing, so callers
		// never get an exception for a bad day, month or year.
		if (!dateValuesValid( sDay, sMonth, sYear ) ) {
			// If invalid, set it to 1/1/2004
			sDay = 1;
			sMonth = 1;
			sYear = 2004;
		}

		day = sDay;
		month = sMonth;
		year = sYear;
	}
	
	/**
	 * Copy constructor for a date
	 */
	public SyncPMDate(SyncPMDate sDate) {
		// The cached string is not copied; it stays null until getDate or setDate builds it.
		day = sDate.day;
		month = sDate.month;
		year = sDate.year;
	}
	
	
	/**
	 *  Accessor for day
	 */
	public int day() {
		return day;
	}
	
	
	/**
	 * Accessor for month
	 */
	public int month() {
		return month;
	}
	
	
	/**
	 * Accessor for year
	 */
	public int year() {
		return year;
	}
	
	
	/**
	 * Sets the value of day
	 */
	public void setDay(int sDay) {
		// No validation here or in setMonth/setYear, so these setters can leave a date that
		// dateValuesValid would reject.
		day = sDay;
		System.out.println("HERE day = " + day);
	}
	
	
	/**
	 * Sets the value of month
	 */
	public void setMonth(int sMonth) {
		month = sMonth;
	}
	
	
	/**
	 * Returns the value of day
	 */
	public int getDay() {
		return day;
	}
	
	
	/**
	 * Sets the value of year
	 */
	public void setYear(int sYear) {
		year = sYear;
	}
	
	
	/**
	 * Returns the value of year
	 */
	public int getYear() {
		return year;
	}
	
	
	/**
	 * Returns the value of month
	 */
	public int getMonth() {
		return month;
	}
	
	
	/**
	 * Returns a string version of the date
	 */
	public String getDate() {
		// Rebuilt on every call so it reflects changes made through the setters, which never
		// update the cached string; 8/12/2004 gives "8/12/2004" (day first).
		date = "" + day + "/" + month + "/" + year;
		return date;
	}
	
	
	/**
	 * Sets the day, month, and year by this syntax: if parameter date is 8/12/2004, then
	 * sets day = 8, month = 12, year = 2004. Invalid dates are ignored.
	 * 
	 * @param sDay the day to set it to
	 * @param sMonth the month to set it to
	 * @param sYear the year to set it to
	 */
	public void setDate(int sDay, int sMonth, int sYear) {
		// An invalid date leaves all three fields unchanged; the caller gets no signal.
		if (!dateValuesValid( sDay, sMonth, sYear ) ) {
			return;
		} else {
			day = sDay;
			month = sMonth;
			year = sYear;
		}
		date = "" + day + "/" + month + "/" + year;
	}
	
	
	/**
	 * Makes a copy of a SyncPMDate and returns it
	 */
	public static SyncPMDate clone( SyncPMDate date ) {
		return new SyncPMDate( date );
	}
	
	
	/**
	 * Compare two dates and returns whether this date comes earlier
	 * or later in chronological order, 0 means it coincides
	 * 
	 * @param date the date to compare this SyncPMDate to
	 * @return -1 if this date comes earlier, 0 if it coincides, 1 if this date comes later
	 */
	public int compareTo( SyncPMDate date ) {
		int thisCompare = 0;
		int inputCompare = 0;
		
		// first compare years
		if (year < date.year) {
			return -1;
		} else if (year > date.year) {
			return 1;
		}
		
		// we know that the years are the same, so it comes downs to comparing the months and then days
		// the month is multiplied by 1000 and the day added, so comparisons of the form
		// (mm,dd) come down to comparing a single number
		thisCompare = (month * 1000) + day;
		inputCompare = (date.month * 1000) + date.day;
		if (thisCompare < inputCompare)
			return -1;
		else if (thisCompare > inputCompare)
			return 1;
		else
			return 0;
		
	}
	
	
	/**
	 * Checks whether an inputed date of day-month-year will result in a valid date
	 */
	private boolean dateValuesValid( int day, int month, int year ) {
		// Did user enter a correct month and day?
		if ( month < 1 || month > 12 || day < 1 )
			return false;
		
		// Does month have 31 days?
		if ( (month == 1 || month == 3 || month == 5 || month == 7
				|| month == 8 || month == 10 || month == 12) && day > 31 )
			return false;
		
		// Does month have 30 days?
		if ( (month == 4 || month == 6 || month == 9 || month == 11) && day > 30 )
			return false;
		
		// Is February the month, and is it a leap year?
		if ( (month == 2) && (year % 4 != 0) && (day > 28) )
			return false;
		else if ( (month == 2) && (year % 4 == 0) && (day > 29) )
			return false;
		
		// Everything has been verified
		return true;
	}
	
	
	/**
	 * Given a number of days, adds days number of days to this date
	 */
	public void addDays( int days ) {
		// Advances one day per pass; zero or negative days leave the date unchanged. Assumes the
		// date is already valid, since an out-of-range day or month matches no branch and that
		// pass does nothing.
		for ( int i = 0; i < days; ++i ) {
			// Does month have 31 days?
			if ( (month == 1 || month == 3 || month == 5 || month == 7 || month == 8
					|| month == 10 || month == 12) && day < 31 ) {
				++day;
				
			// Does month have 30 days?
			} else if ( (month == 4 || month == 6 || month == 9 || month == 11) && day < 30 ) {
				++day;
			
			// Is it the end of a 31-day month?
			} else if ( (month == 1 || month == 3 || month == 5 || month == 7 || month == 8
					|| month == 10 || month == 12) && day == 31 ) {
				day = 1;
				// For 31-day months this maps 12 to 1 (13 % 12) and the rest to month + 1, e.g. 7
				// to 8.
				month = (month + 1) % 12;
				if ( month == 1 ) {
					++year;
				}
			
			// Is it the end of a 30-day month?
			} else if ( (month == 4 || month == 6 || month == 9 || month == 11) && day == 30 ) {
				day = 1;
				month = month % 12 + 1;
				if ( month == 1 ) {
					++year;
				}
				
			// Is February the month, and is it a leap year?
			} else if ( (month == 2) && (year % 4 != 0) && (day < 28) ) {
				++day;
			} else if ( (month == 2) && (year % 4 == 0) && (day < 29) ) {
				++day;
			
			// Is it the end of February?
			} else if ( ((month == 2) && (year % 4 != 0) && (day == 28))
					|| ((month == 2) && (year % 4 == 0) && (day == 29)) ) {
				// The year never rolls here because February is never the last month.
				day = 1;
				month = 3;
			}
		}
	}
	
	
	/**
	 * Gives the number of days that lie between a SyncPMDate date and the current date
	 */
	public int dayDiff( SyncPMDate date ) {
		int days = 0;
		
		// The count is inclusive of both ends: 1/1 to 3/1 of the same year gives 3 - 1 + 1 = 3.
		if ( date.year == year ) {
			days = daysInYearPassed( this ) - daysInYearPassed( date ) + 1;
		} else {
			// Step 1: Calculate number of days left in start year, inclusive
			int daysLeft = daysInYearLeft( date );
			// Step 2: Calculate number of days passed in end year, inclusive
			int daysPassed = daysInYearPassed( this );
			// Step 3: Calculate number of days in all the years in between
			int daysInYearsInBetween = daysInYears( date.year + 1, year - date.year - 1 );
			// Step 4: Add all three together!
			if ( date.year != year ) {
				days = daysInYearsInBetween + daysPassed + daysLeft;
			}
		}
		
		return days;
	}
	
	
	/**
	 * Private method to help compute the number of days that have passed in a SyncPMDate
	 */
	private int daysInYearPassed( SyncPMDate date ) {
		int days = 0;

		// Sums the full months before the date's month, then adds its day, so 1/3/2004 gives 31 +
		// 29 + 1 = 61.
		for ( int endMonth = 1; endMonth < date.month; ++endMonth ) {
			if ( endMonth == 1 || endMonth == 3 || endMonth == 5 || endMonth == 7 || endMonth == 8
						|| endMonth == 10 || endMonth == 12)
				days += 31;
			else if ( endMonth == 4 || endMonth == 6 || endMonth == 9 || endMonth == 11 )
				days += 30;
			else if ( endMonth == 2 ) {
				days += 28;
				if ( date.year % 4 == 0 )
					++days;
			}
		}

		days += date.day;
		
		return days;
	}
	
	
	/**
	 * Private method to help compute the number of days to the end of the year from the date
	 */
	private int daysInYearLeft( SyncPMDate date ) {
		int days = 0;
		
		// Sums the full months after the date's month; the part of its own month is added below.
		for ( int startMonth = 12; startMonth > date.month; --startMonth ) {
			if ( startMonth == 1 || startMonth == 3 || startMonth == 5 || startMonth == 7 || startMonth == 8
						|| startMonth == 10 || startMonth == 12)
				days += 31;
			else if ( startMonth == 4 || startMonth == 6 || startMonth == 9 || startMonth == 11 )
				days += 30;
			else if ( startMonth == 2 ) {
				days += 28;
				if ( date.year % 4 == 0 )
					++days;
			}
		}

		// The "+ 1" counts the date's own day, so 31/12 leaves 1 day.
		if ( date.month == 1 || date.month == 3 || date.month == 5 || date.month == 7 || date.month == 8
					|| date.month == 10 || date.month == 12)
			days += (31 - date.day + 1);
		else if ( date.month == 4 || date.month == 6 || date.month == 9 || date.month == 11 )
			days += (30 - date.day + 1);
		else if ( date.month == 2 ) {
			days += (28 - date.day + 1);
			if ( date.year % 4 == 0 )
				++days;
		}
		
		return days;
	}
	
	
	/**
	 * Private method to help compute the number of days in between the start and end years
	 */
	private int daysInYears( int startYear, int numberOfYears ) {
		int days = 0;

		for (int i = 0; i < numberOfYears; ++i) {
			days += 365;
			// Each year from startYear counts 366 days when divisible by 4; a count of zero or
			// less gives 0.
			if ( (startYear + i)%4 == 0 ) {
				++days;
			}
		}
		
		return days;
	}
}
