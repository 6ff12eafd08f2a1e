/*
 * A JCalendar with a text area for one appointment text per day, stored in a map keyed by that
 * day's local midnight in milliseconds. Losing focus in the area stores its text for the selected
 * date. A property change from the calendar reloads the area with the selected day's text.
 * mergeCalendar folds another calendar's map into this one, copying days this one lacks and
 * combining days both have.
 */
package edu.rentetor.mceuen.calendar;

import com.toedter.calendar.JCalendar;

import java.awt.BorderLayout;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextArea;

public class TestCalendar extends JCalendar implements Serializable {
	public TestCalendar() {
		appointmentText();
	}
	public TestCalendar(String t) {
		this.title = t;
		appointmentText();
	}
	/**
	 * Separate from the component's own listener support. The overridden add/remove methods below
	 * use it, and setAppointment fires on it.
	 */
	PropertyChangeSupport propertyChange = new PropertyChangeSupport(this);
	private boolean showAppointment = true;
	private String title;
	private HashMap appointmentMap = new HashMap();
	private static final String newline = System.getProperty("line.separator");
	private JTextArea appointmentArea = new JTextArea();
	
	protected HashMap getAppointments() {
		// FIXME hideous violation of LoD
		return appointmentMap;
	}
	
	public void setTitle(String t) {
		title = t;
	}
	
	public String getTitle() {
		return title;
	}
	
	private PropertyChangeListener pcl = new PropertyChangeListener() {
	
		public void propertyChange(PropertyChangeEvent evt) {
			String atext = getAppointment(getDate());
			appointmentArea.setText(atext);
		}
	};
	
	/**
	 * Example: with titles "Calendar1" and "Calendar2" and appointments "A" and "B", the day
	 * becomes "Calendar1⏎A⏎⏎Calendar2⏎B". Merging again repeats this with the already combined
	 * text.
	 */
	private void merge(TestCalendar tc, Date d) {
		String appt1 = getAppointment(d);
		String appt2 = tc.getAppointment(d);
		String appt = getTitle() + newline + appt1+ newline+ newline + tc.getTitle() + newline + appt2;
		setAppointment(d, appt);
	}
	
	public String getAppointment(Date d) {
		return (String) appointmentMap.get(getDayNumber(d));
	}
	
	protected String getAppointment(Long l) {
		return (String) appointmentMap.get(l);
	}
	
	/**
	 * Listeners are notified before the map is updated, so a listener reading the map sees the
	 * previous text.
	 */
	public void setAppointment(Date d, String appt) {
		propertyChange.firePropertyChange("appointment", null, appt);
		appointmentMap.put(getDayNumber(d), appt);				
	}
	
	/**
	 * Clears the time fields in the default time zone. For example, 14:35:12.250 and 09:00 on the
	 * same day both give that day's 00:00:00.000 key.
	 */
	private Long getDayNumber(Date d) {
		Calendar c = new GregorianCalendar();
		c.setTime(d);
		c.set(Calendar.MILLISECOND,0);
		c.set(Calendar.SECOND,0);
		c.set(Calendar.MINUTE,0);
		c.set(Calendar.HOUR_OF_DAY,0);
		return new Long(c.getTimeInMillis());
	}
	
	/**
	 * Turns a key back into its midnight Date, which getDayNumber maps to the same key.
	 */
	private Date setDayNumber(Long l) {
		return new Date(l.longValue());
	}
	
	/**
	 * Iterates over tc's days. Only this calendar's map changes, so merging is one-directional and
	 * not symmetric.
	 */
	public void mergeCalendar(TestCalendar tc) {
		HashMap mergedAppointments = tc.getAppointments();
		
		Iterator iter =  mergedAppointments.keySet().iterator();
		
		while (iter.hasNext()) {
			Long l = (Long) iter.next();
			String matchingAppointment = getAppointment(l);
			if (matchingAppointment == null) {
				appointmentMap.put(l, tc.getAppointment(l));
			}
			else {
				merge(tc, setDayNumber(l));
			} 
		}
	}
	
	
	public void appointmentText() {
		// Goes through super so pcl joins the component's own listener list and hears its date
		// changes, not this class's propertyChange support.
		super.addPropertyChangeListener(pcl);
		FocusListener fl = new FocusListener() {
			public void focusGained(FocusEvent e) {}
			public void focusLost(FocusEvent e) {
				JTextArea jta = (JTextArea)e.getSource();
				setAppointment(getDate(), jta.getText());
			}
		};
		System.out.println(" Layout: " + this.getLayout());
		appointmentArea.addFocusListener(fl);
		add(appointmentArea, BorderLayout.SOUTH);
		setApptText();
	}
	
	private void setApptText() {
		getDate();
	}
	
	/**
	 * Listeners added here receive only the "appointment" events fired by setAppointment, not the
	 * component's own property changes.
	 */
	public void addPropertyChangeListener(PropertyChangeListener l) {
		propertyChange.addPropertyChangeListener(l);
	}
	
	public void removePropertyChangeListener(PropertyChangeListener l) {
		propertyChange.removePropertyChangeListener(l);
	}
	
	private static void createAndShowGUI(TestCalendar cal) {
		//Create and set up the window.
		JFrame.setDefaultLookAndFeelDecorated(true);

	        //Create the top-level container and add contents to it.
	        JFrame frame = new JFrame("HelloWorldSwing");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		JLabel label = new JLabel("Hello World");
		frame.getContentPane().add(label);
		frame.getContentPane().add(cal);
		//Display the window.
		frame.pack();
		frame.setVisible(true);
	}
	
	public static void main(String[] args) {
		System.out.println("Hello!");
	
		createAndShowGUI(new TestCalendar());
		
	}

}
