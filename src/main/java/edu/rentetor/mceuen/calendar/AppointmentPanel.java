/*
 * Builds a Swing row for one calendar appointment from an owner combo box, a text area and a
 * button whose label flips from Enter to Delete. A new row stays editable until Enter is pressed
 * with an owner the parent collection has not recorded. The row is then fixed, its text is written
 * to the CalendarModel and a fresh blank row is appended. A fixed row saves its text when the text
 * area loses focus, and Delete removes it from the model and the collection. setParent must run
 * before any button press or focus loss, since those paths read the parent's model.
 */
package edu.rentetor.mceuen.calendar;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class AppointmentPanel extends JPanel {
	JComboBox ownerBox;
	JTextArea apptArea;
	JButton enterButton;
	/**
	 * True while this is the blank entry row; only fixOwner changes it, and it sets it to false.
	 */
	boolean newappt = true;
	AppointmentPanelCollection parent;
	Appointment appt = new Appointment();

	AppointmentPanel() {
		super();
		ownerBox = new JComboBox();
		populateBox();
		apptArea = new JTextArea();
		enterButton = new JButton("Enter");
		enterButton.addActionListener(enterListener);
		apptArea.addFocusListener(focusListener);

		setLayout(new BorderLayout());
		add(ownerBox,BorderLayout.WEST);
		add(apptArea,BorderLayout.SOUTH);
		add(enterButton,BorderLayout.EAST);
		setVisible(true);
	}
	
	/**
	 * A row built from a stored appointment is fixed at once through setAppointment, so it never
	 * acts as an entry row.
	 */
	AppointmentPanel(Appointment appt) {
		this();
		setAppointment(appt);
	}
	
	private void setAppointment(Appointment appt) {
		apptArea.setText(appt.getText());
		ownerBox.setSelectedItem(appt.getOwner());
		System.out.println(" combo changed " + appt.getOwner());
		fixOwner();
		
		this.appt = appt;
	}
	
	private transient FocusListener focusListener = new FocusListener() {
		public void focusGained(FocusEvent e) {}

		public void focusLost(FocusEvent e) {
			commitText();
		}
	};
	
	private void commitText() {
		// Entry rows never save; only fixed rows push their text into the model, where
		// updateAppointment files it under the appointment's owner.
		if (!newappt) {
			appt.setText(apptArea.getText());
			parent.getModel().updateAppointment(appt);
		}
		System.out.println("why do it twice? if error uncomment");
	}

	public void setParent(AppointmentPanelCollection apc) {
		parent = apc;
		setDefault();
	}
	
	public void setBox(JComboBox b) {
		ownerBox = b;
	}
	
	public void setDefault() {
		if (newappt) {
			ownerBox.setSelectedItem(parent.getModel().getDefaultOwner());
		}
	}
	
	transient ActionListener enterListener = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			// A fixed row's button reads Delete, so a press removes the row instead of entering
			// it.
			if (!newappt) {
				deletePanel();
				return;
			}
			if (allowNextAppointment()) {
				// Date and owner are stamped before nextAppointment commits, since
				// updateAppointment drops an appointment whose date is null.
				appt.setDate(parent.getModel().getCurrentDate());
				appt.setOwner(getOwner());
				nextAppointment();
			}
		}
	};

	public String getAppointment() {
		return apptArea.getText();
	}
	
	private boolean allowNextAppointment() {
		// Refuses the blank first combo entry and any owner already recorded in the collection, so
		// each owner gets at most one row there.
		if (parent.hasOwner(getOwner()) || getOwner() == null) {
			return false;
		}
		return true;
	}
	
	private void nextAppointment() {
		// fixOwner must come first: it sets newappt to false, and commitText saves only when
		// newappt is false.
		fixOwner();
		AppointmentPanel newAp = new AppointmentPanel();
		String currentOwner = (String)ownerBox.getSelectedItem();
		parent.addOwner(currentOwner);
		commitText();
		parent.addPanel(newAp);

	}
	
	private void populateBox() {
		List users = (new UserList()).getUsers();
		Iterator iter = users.iterator();
		// A leading null item lets a row start with no owner, which allowNextAppointment refuses.
		ownerBox.addItem(null);
		while (iter.hasNext()) {
			ownerBox.addItem(iter.next());
		}
	}
	
	public void removeOwner(String owner) {
		ownerBox.removeItem(owner);
	}
	
	public String getOwner() {
		return (String)ownerBox.getSelectedItem();
	}
	
	/**
	 * Locks the owner, so later commits keep using the same key in the day table.
	 */
	public void fixOwner() {
		newappt = false;
		enterButton.setText("Delete");
		ownerBox.setEnabled(false);
	}
	public void deletePanel() {
		parent.getModel().removeAppointment(appt);
		parent.removePanel(this);
	}
}
