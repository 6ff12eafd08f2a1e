/*
 * Stacks AppointmentPanel rows vertically for one date, backed by a CalendarModel. It keeps a list
 * of used owners so rows can refuse duplicates. Every row goes through addPanel, which records the
 * row's owner and sets this collection as the row's parent. Both constructors finish by appending
 * a blank entry row, and removePanel drops a row's owner and the row, then refreshes the Swing
 * tree.
 */
package edu.rentetor.mceuen.calendar;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class AppointmentPanelCollection extends JPanel {
	/**
	 * May hold nulls and repeats, because addPanel records each row's owner as it is added and
	 * nextAppointment adds the chosen owner again.
	 */
	private List owners = new ArrayList();
	private transient CalendarModel model;
	private Date date;
	
	AppointmentPanelCollection(CalendarModel model, Date date) {
		this.model = model;
		this.date = date;
		
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		//Create a panel for new appointments
		addPanel(new AppointmentPanel());
	}
	
	AppointmentPanelCollection(CalendarModel model, Date date, AHashTable appointments) {
		this.model = model;
		this.date = date;
		
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		//Create a panel for each old appointment
		Enumeration enumeration = appointments.elements();
		// Each Appointment among the table's values gets a fixed row; any other value is printed
		// and skipped.
		while(enumeration.hasMoreElements()) {
			Object o = enumeration.nextElement();
			if (o instanceof Appointment) {
				System.out.println("appt!");
				Appointment appt = (Appointment)o;
				addPanel(new AppointmentPanel(appt));
			} else {
				System.out.println("other: " + o);
			}
		}
		
		// Keys are scanned the same way, so an Appointment used as a key also gets a row.
		enumeration = appointments.keys();
		while(enumeration.hasMoreElements()) {
			Object o = enumeration.nextElement();
			if (o instanceof Appointment) {
				Appointment appt = (Appointment)o;
				addPanel(new AppointmentPanel(appt));
			} else {
				System.out.println("other: " + o);
			}
		}
		//Create a panel for new appointments
		addPanel(new AppointmentPanel());
	}
	
	public CalendarModel getModel() {
		return model;
	}
	
	public void addPanel(AppointmentPanel ap) {
		add(ap);
		owners.add(ap.getOwner());
		ap.setParent(this);
	}
	
	/**
	 * Returns the first row whose selected owner equals the argument, or null for a null owner or
	 * no match.
	 */
	public AppointmentPanel getOwnerAppointment(String owner) {
		if (owner == null) {
			return null;
		}
		Component[] cl = getComponents();
		for (int i = 0; i < cl.length; i++) {
			if (cl[i] instanceof AppointmentPanel) {
				AppointmentPanel ap = (AppointmentPanel)cl[i];
				if (owner.equals(ap.getOwner())) {
					return ap;
				}
			}
		}
		return null;
		
	}
	
	public void addOwner(String owner) {
		owners.add(owner);
	}
	
	public boolean hasOwner(String owner) {
		return owners.contains(owner);
	}
	
	public void printDate() {
	}

	public void removePanel(AppointmentPanel panel) {
		// List.remove drops only the first matching entry, so a repeated owner stays recorded once
		// more.
		owners.remove(panel.getOwner());
		remove(panel);
		SwingUtilities.updateComponentTreeUI(this);
	}
}
