/*
 * Holds an appointment's text, owner and date. Each setter announces its new value through a
 * PropertyChangeSupport and prints it.
 */
package edu.rentetor.mceuen.calendar;

import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

public class Appointment implements Serializable
{
	private String text;
	private String owner;
	private Date date;
	
	PropertyChangeSupport propertyChange = new PropertyChangeSupport(this);

	public String getText() {
		return text;
	}
	public String getOwner() {
		return owner;
	}
	public Date getDate() {
		return date;
	}
	public void setText(String s) {
		text = s;
		// Passing null as the old value makes PropertyChangeSupport fire even when the text is
		// unchanged.
		propertyChange.firePropertyChange("Text", null, text);
		System.out.println("firing appt text change: " + text);
	}
	public void setOwner(String s) {
		owner = s;
		propertyChange.firePropertyChange("Owner", null, owner);
		System.out.println("firing appt owner change: " + owner);
	}
	public void setDate(Date d) {
		date = d;
		propertyChange.firePropertyChange("Date", null, date);
		System.out.println("firing appt date change: " + date);
	}
	
	public String toString() {
		// Until all three fields are set, the appointment prints as an empty bracket pair.
		if (date == null || owner == null || text == null) {
			return "Appointment []";
		}
		String apptString = "Appointment [" + date + "/" + owner + "/" + text + "]";
		return apptString;
	}
	
}
