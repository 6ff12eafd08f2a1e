/*
 * Holds a calendar's title, default owner, current date and a table from day keys to per-day
 * tables of appointments keyed by owner. Day keys are the millisecond time of local midnight from
 * getDayNumber, so any time on a date reaches the same entry. Appointment panels write through
 * updateAppointment and removeAppointment. setNewmap and getNewmap expose the whole table to the
 * delegation layer, and keyPut fires an updateView property change so listeners redraw. The
 * constructor pre-creates an empty day table for each of 366 consecutive days.
 */
package edu.rentetor.mceuen.calendar;

import bus.uigen.HashtableChangeSupport;
import bus.uigen.HashtableListener;

import edu.rentetor.sync.DelegationObjectInterface;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class CalendarModel implements Serializable, DelegationObjectInterface, HashtableListener{
	
	public CalendarModel() {
		initKludge();
	}
	
	private boolean showAppointment = true;

	//Debug flag
	private static final boolean DEBUG = false;
	
	//Calendar Name
	private String title = "";
	
	//Map of date, appointment map
	//The long is the time in millis
	public AHashTable appointmentMap = new AHashTable();
	
	//Default Owner
	private String defaultOwner = "";
	
	//Current Date
	private Date currentDate;
	
	/**
	 * Listeners added through addPropertyChangeListener receive the Title and updateView events.
	 */
	PropertyChangeSupport propertyChange = new PropertyChangeSupport(this);
	HashtableChangeSupport hashChange = new HashtableChangeSupport(this);

	//Pre-fills an empty appointment map for each of the 366 days following Jan 1, 2004
	private void initKludge() {
		Calendar c = Calendar.getInstance(TimeZone.getDefault());
		c.set(Calendar.MILLISECOND,0);
		c.set(Calendar.SECOND,0);
		c.set(Calendar.MINUTE,0);
		c.set(Calendar.HOUR_OF_DAY,0);
		c.set(Calendar.DAY_OF_MONTH,1);
		c.set(Calendar.MONTH,0);
		c.set(Calendar.YEAR,2004);
		System.out.println("jan 1 this year: " + c.getTime());
		
		Date d = c.getTime();
		Long dn = getDayNumber(d);
		// The calendar advances a day before each put, so entries run from the day after the start
		// date to 366 days after it, and the start date itself gets none.
		for (int i = 0 ; i < 366; i++) {
			// a day, not 86400000 ms: daylight saving moves midnight
			c.add(Calendar.DAY_OF_MONTH, 1);
			dn = getDayNumber(c.getTime());
			appointmentMap.put(dn,new AHashTable());
		}
	}
	
	//Debug
	public void dbPrintApptMap() {
	}
	
	protected AHashTable getAppointments() {
		return appointmentMap;
	}
	
	public Date getCurrentDate() {
		return currentDate;
	}
	
	public void setCurrentDate(Date d) {
		System.out.println("Date set");
		currentDate = d;
	}

	public void setTitle(String t) {
		title = t;
		propertyChange.firePropertyChange("Title", null, title);
		System.out.println("firing title change: " + title);
	}
	
	public String getTitle() {
		System.out.println("getTitle called");
		return title;
	}

	public void setDefaultOwner(String owner) {
		defaultOwner = owner;
	}
	
	public String getDefaultOwner() {
		return defaultOwner;
	}
	
	public void getOwnerAppointments(String owner) {
		System.out.println("getting owner appts");
		Enumeration enumeration = appointmentMap.elements();
		Object in;
		
		while(enumeration.hasMoreElements()) {
			// Only values that are an AppointmentPanelCollection are inspected; for each, the
			// matching owner's row text is printed.
			if ((in = enumeration.nextElement()) instanceof AppointmentPanelCollection) {
				AppointmentPanelCollection apc = (AppointmentPanelCollection)in;
				AppointmentPanel ap = apc.getOwnerAppointment(owner);
				if (ap != null) {
					System.out.println(ap.getAppointment());
				}
			}
		}
	}
	
	public void printDates() {
	}
	
	public void setAppointment(Date d, String appt) {
		System.out.println("we don't need this any more");
	}
	
	public AHashTable getAppointmentMap(Date d) {
		System.out.println("CalendarModel: getapptmap called for " + getDayNumber(d));
		// Returns null for a date without an entry, such as one outside the pre-filled span or one
		// whose table removeAppointment dropped.
		return (AHashTable)appointmentMap.get(getDayNumber(d));
	}

	public void setAppointmentMap(AHashTable am) {
		System.out.println("setapptmap called by beans");
		// Merges the given entries over the current ones; keys absent from am keep their old
		// values.
		Enumeration enumeration = am.keys();
		while (enumeration.hasMoreElements()) {
			Object key = enumeration.nextElement();
			appointmentMap.put(key, am.get(key));
		}
	}

	public void putAppointmentMap(Date d, AHashTable ahm) {
		System.out.println("putting appointment");
		appointmentMap.put(getDayNumber(d),ahm);
	}

	public void removeAppointmentMap(Date d) {
		System.out.println("CalendarModel: removing appointment map");
		appointmentMap.remove(getDayNumber(d));
	}
	
	public void updateAppointment(Appointment a) {
		System.out.println("CalendarModel: [+ updating appointment");
		Date d = a.getDate();
		if (d == null) {
			System.out.println("Appointment has null date!");
			return;
		}
		AHashTable ahm = getAppointmentMap(d);
		// A missing day table is replaced by a new one, so an appointment on any date is stored.
		if (ahm == null) {
			ahm = new AHashTable();
			System.out.println("CalendarModel: Error! Should never be null!");
		}
		// Owner is the key, so a second appointment for the same owner on that day replaces the
		// first.
		ahm.put(a.getOwner(),a);
		putAppointmentMap(d,ahm);
		System.out.println("+]");
	}
	
	public void removeAppointment(Appointment appt) {
		System.out.println("removing appointment");
		Date d = appt.getDate();
		// The appointment's date must still have a day table; otherwise ahm is null here.
		AHashTable ahm = getAppointmentMap(d);
		ahm.remove(appt.getOwner());
		
		// An emptied day table is removed, not stored, so the day key is gone until
		// updateAppointment recreates it.
		if (!ahm.elements().hasMoreElements()) {
			removeAppointmentMap(d);
		}
		else {
			putAppointmentMap(d,ahm);
		}
		
	}
	
	private Long getDayNumber(Date d) {
		// Zeroes the time fields in the default time zone, so 15:42:10.250 on a date and 00:00 on
		// that date give the same key.
		Calendar c = new GregorianCalendar();
		c.setTime(d);				
		c.set(Calendar.MILLISECOND,0);
		c.set(Calendar.SECOND,0);
		c.set(Calendar.MINUTE,0);
		c.set(Calendar.HOUR_OF_DAY,0);
		return new Long(c.getTimeInMillis());
	}
	
	public Date setDayNumber(Long l) {
		// Turns a day key back into the Date of that local midnight.
		return new Date(l.longValue());
	}
	
	public void addPropertyChangeListener(PropertyChangeListener pcl) {
		propertyChange.addPropertyChangeListener(pcl);
	}
	
	public void removePropertyChangeListener(PropertyChangeListener pcl) {
		propertyChange.removePropertyChangeListener(pcl);
	}

	public void addHashtableListener(HashtableListener hl) {
		// The table reports its changes to this model's keyPut and keyRemoved.
		appointmentMap.addHashtableListener(this);
	}
	
	public static void main(String args[]) {
		System.out.println("model does nothing");
	}
	
	//DelegationObject methods
	public void setNewmap(Object od) {
		System.out.println("setNewmap called: current am " + appointmentMap + " adding from " + od);
		AHashTable om = (AHashTable)od;
		Enumeration enumeration = om.keys();
		// An equal incoming table leaves the current one untouched.
		if (!om.equals(appointmentMap)) {
			// Incoming entries are copied in, then keys whose value od lacks are deleted, e.g.
			// current {A,B} and od {B,C} become {A,B,C}, then {B,C}.
			while (enumeration.hasMoreElements()) {
				Object key = enumeration.nextElement();
				Object value = om.get(key);
				appointmentMap.put(key, value);
			}
			// Keys are copied into a list before removal, so deleting does not disturb the
			// iteration.
			for (Object key : java.util.Collections.list(appointmentMap.keys()))
				if (om.get(key) == null)
					appointmentMap.remove(key);
		}
	}
	
	public Object getNewmap() {
		System.out.println("getNewmap called: getting map " + appointmentMap);
		return appointmentMap;
	}
	//HashtableListener methods
	public void keyPut(Object key, Object value, int index) {
		System.out.println("CalendarModel: key put [" + key + "/" +  value + "/" +  index +"]");
		System.out.println("amp{");
		dbPrintApptMap();
		// PropertyChangeSupport skips events whose old and new values are equal and non-null;
		// false and true differ, so this always fires.
		propertyChange.firePropertyChange("updateView", false, true);
		System.out.println("amp}");
	}

	public void keyRemoved(Object key, int index) {
	}
}
