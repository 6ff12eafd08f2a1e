/*
 * Shows a label and a drop-down of users so that a default owner can be picked for the calendar
 * model. The constructor fills the box once from UserList and then places the label on the west
 * and the box on the east. Callers read the choice through getDefaultOwner and can attach their
 * own ActionListener to the box through addListener.
 */
package edu.rentetor.mceuen.calendar;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class DefaultOwnerPanel extends JPanel {
	JComboBox ownerBox;
	JLabel defaultLabel = new JLabel("Choose the default owner: ");
	JButton enterButton;
	boolean newappt = true;
	AppointmentPanelCollection parent;
	transient CalendarModel model;
	
	DefaultOwnerPanel(CalendarModel model) {
		this.model = model;
		ownerBox = new JComboBox();
		populateBox();
		setLayout(new BorderLayout());
		add(defaultLabel, BorderLayout.WEST);
		add(ownerBox, BorderLayout.EAST);
		setVisible(true);
	}
	
	/**
	 * Casts the selection to String, and returns null while the leading blank entry is selected,
	 * so callers must allow for no owner.
	 */
	public String getDefaultOwner() {
		return (String) ownerBox.getSelectedItem();
	}

	private transient PropertyChangeListener al2 = new PropertyChangeListener() {

		public void actionPerformed(ActionEvent e) {
			System.out.println("action");
		}

		public void propertyChange(PropertyChangeEvent evt) {
		}
		
	};
	
	private transient ItemListener dohpc = new ItemListener() {

		public void itemStateChanged(ItemEvent e) {
			System.out.println("defaultowner2");
			// Stores the owner in the model before asking for that owner's appointments.
			model.setDefaultOwner(getDefaultOwner());
			model.getOwnerAppointments(getDefaultOwner());			
		}
		
	};
	
	public void addListener(ActionListener al)
	{
		ownerBox.addActionListener(al);
	}
	
	private void populateBox() {
		List users = new UserList().getUsers();
		Iterator iter = users.iterator();
		// Goes in before the users, so the box starts with no owner selected.
		ownerBox.addItem(null);
		while (iter.hasNext()) {
			ownerBox.addItem(iter.next());
		}
	}
	
	
}
