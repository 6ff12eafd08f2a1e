/*
 * Shows a JCalendar bound to a CalendarModel, with an owner panel at the bottom and a panel of the
 * selected day's appointments on the east side. Data moves both ways. When a text area loses
 * focus, its text is written into the model as the appointment and the title. Model property
 * changes refresh the title, and a "refreshView" change also rebuilds the appointment panel from
 * the model's map for the selected date. Any property change on the calendar component itself
 * rebuilds that panel too. As a sync application it opens an editor view in its own frame for each
 * replicated model it receives, keeps those views in editors, and doRefresh redraws this view and
 * all of them.
 */
package edu.rentetor.mceuen.calendar;

import com.toedter.calendar.JCalendar;

import edu.rentetor.sync.Delegated;
import edu.rentetor.sync.DelegatedUtils;
import edu.rentetor.sync.Replicated;
import edu.rentetor.sync.Sync;
import edu.rentetor.sync.server.RT_SyncApplication;
import edu.rentetor.sync.server.SyncApplication;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

public class CalendarView extends JCalendar implements SyncApplication, RT_SyncApplication{
	CalendarModel model;
	DefaultOwnerPanel dp = new DefaultOwnerPanel(model);
	/**
	 * Views opened by addObject and newObject; doRefresh walks this list.
	 */
	private Vector editors = new Vector(1);
	JTextArea titleArea = new JTextArea();
	
	public CalendarView() {
		this(new CalendarModel());
	}

	/**
	 * The listener fields mcl and shtl are declared further down, but all field initializers run
	 * before this body, so both are set when registered here. appointmentText adds superPanel to
	 * the view, and initAppt then fills it.
	 */
	public CalendarView(CalendarModel m) {
		System.out.println("Initializing calendar view");
		model = m;
		model.setCurrentDate(getDate());
		model.addPropertyChangeListener(mcl);
		model.addHashtableListener(shtl);
		appointmentText();
		initAppt();
	}
	
	/**
	 * Debug dump: prints each element, and for a nested AHashTable prints its elements one level
	 * deep between "ht/" and "/ht" markers.
	 */
	private void dbPrintNHT(AHashTable nht) {
		System.out.println("dbprint_nht");
		Enumeration elements = nht.elements();
		while (elements.hasMoreElements() ) {
			Object in = elements.nextElement();
			if (in instanceof AHashTable) {
				System.out.println("ht/");
				Enumeration e = ((AHashTable)in).elements();
				while (e.hasMoreElements() ) System.out.println(" " + e.nextElement());
				System.out.println("/ht");
			} else {
				System.out.println("/" + in + "/");
			}
		}
	}
	
	/**
	 * Copies each entry put into the model's shared hashtable into appointmentMap. The key must be
	 * a Long and the value an AHashTable, or the casts throw. Removals are only logged.
	 */
	private SerializableHashtableListener shtl = new SerializableHashtableListener() {
		public void keyPut(Object key, Object value, int index) {
			System.out.println("htl put 2");
			model.appointmentMap.nnput((Long)key, (AHashTable)value);
			dbPrintNHT((AHashTable)value);
		}
		public void keyRemoved(Object key, int index) {
			System.out.println("htl rem 2");
		}
	};
	
	private static final String newline = System.getProperty("line.separator");
	private void initAppt() {
		appointments = new AppointmentPanelCollection(model, getDate());
		superPanel.add(appointments);
	}
	private JTextArea appointmentArea = new JTextArea();
	private AppointmentPanelCollection appointments = null;
	private JPanel superPanel = new JPanel();
	/**
	 * When the owner panel fires, stores its owner as the model's default and asks the model for
	 * that owner's appointments.
	 */
	private transient ActionListener doh = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			System.out.println("defaultowner");
			model.setDefaultOwner(dp.getDefaultOwner());
			model.getOwnerAppointments(dp.getDefaultOwner());
		}
	};
	
	/**
	 * Every model property change refreshes the title, but only "refreshView" rebuilds the
	 * appointment panel.
	 */
	private transient PropertyChangeListener mcl = new PropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent evt) {
			updateTitle();
			System.out.println("[model property change] [" + evt.getPropertyName() + "]");
			if (evt.getPropertyName().equals("refreshView")) {
				updateView();
			}
		}
	};
	
	private void updateTitle() {
		System.out.println("realgt (*");
		titleArea.setText(model.getTitle());
		System.out.println("*) title now {" + model.getTitle() + "}");
	}
	
	/**
	 * Replaces superPanel's content with a new collection for getDate(). It uses the model's map
	 * for that day, or an empty collection if the model has none, and then records that date as
	 * the model's current date.
	 */
	private void updateView() {
		updateTitle();
		superPanel.removeAll();
		superPanel.doLayout();
		AHashTable appointments = model.getAppointmentMap(getDate());
		AppointmentPanelCollection apc;
		if (appointments == null)
			apc = new AppointmentPanelCollection(model, getDate());
		else
		apc = new AppointmentPanelCollection(model, getDate(), appointments);
		model.dbPrintApptMap();
		if (apc == null) {
			System.out.println("Making new");
			apc = new AppointmentPanelCollection(model, getDate());
			apc.printDate();
			model.printDates();
		} else
			System.out.println("Not making new");
		superPanel.add(apc);
		superPanel.doLayout();
		superPanel.validate();
		// superPanel's parent is this view (added in appointmentText), so validating it lets the
		// east region resize to the new content.
		superPanel.getParent().validate();
		SwingUtilities.updateComponentTreeUI(superPanel);
		apc.setVisible(true);
		model.setCurrentDate(getDate());
	}
	
	/**
	 * Registered on this component in appointmentText, so any property change the calendar fires
	 * on itself, such as a new selected date, rebuilds the panel.
	 */
	private transient PropertyChangeListener pcl = new PropertyChangeListener() {
	
		public void propertyChange(PropertyChangeEvent evt) {
			System.out.println("no longer useful");
			updateView();
		}
	};
	
	/**
	 * Registers the view's listeners and adds the owner panel and the appointment panels.
	 */
	public void appointmentText() {
		addPropertyChangeListener(pcl);
		dp.addListener(doh);
		// One listener serves both text areas. Whichever area loses focus supplies the appointment
		// text for the selected date, and the title is always re-read from titleArea.
		FocusListener fl = new FocusListener() {
			public void focusGained(FocusEvent e) {}
			public void focusLost(FocusEvent e) {
				System.out.println("focuslost");
				JTextArea jta = (JTextArea)e.getSource();
				model.setAppointment(getDate(), jta.getText());
				model.setTitle(titleArea.getText());
			}
		};
		appointmentArea.addFocusListener(fl);
		titleArea.addFocusListener(fl);
		add(dp, BorderLayout.SOUTH);
		add(superPanel, BorderLayout.EAST);
		setApptText();
	}
	
	private void setApptText() {
		getDate();
	}
	
	private void createAndShowGUI() {
		JFrame.setDefaultLookAndFeelDecorated(true);
		//Create the top-level container and add contents to it.
		JFrame frame = new JFrame("HelloWorldSwing");
		// Each editor frame is also opened here, so closing any of them exits the whole program.
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		JLabel label = new JLabel("Hello World");
		frame.getContentPane().add(label);
		frame.getContentPane().add(this);
		//Display the window.
		frame.pack();
		frame.setVisible(true);
	}
	
	public static void main(String[] args) {
		CalendarView cv = new CalendarView();
		cv.createAndShowGUI();
	}
	public void init(Object object) {
	}

	/**
	 * The object must be a Delegated wrapping a CalendarModel. The model-to-proxy pair is recorded
	 * in Sync.delegatedTable before the editor is opened.
	 */
	public void addObject(Replicated object, String name) {
		System.out.println("cv Add object: " + name);
		Delegated proxy = (Delegated) object;
		CalendarModel model = (CalendarModel) proxy.returnObject();
		Sync.delegatedTable.put(model, proxy);
		CalendarView editor = new CalendarView(model);
		editors.addElement(editor);
		editor.createAndShowGUI();
		editor.setVisible(true);	
	}

	/**
	 * Builds the model through the class's no-argument constructor, and returns null on any
	 * failure before a proxy exists. The class must be a CalendarModel for the cast when the
	 * editor is built. The proxy is registered in the table and as a listener before the editor
	 * opens.
	 */
	public Replicated newObject(String className, String name) {
		System.out.println("cv New object: " + name);
		Object model;
		try {
			Class clss = Class.forName(className);
			model = clss.newInstance();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		Replicated proxy = DelegatedUtils.convertObject(model);
		Sync.delegatedTable.put(model, proxy);
		((Delegated) proxy).registerAsListener();
		CalendarView editor = new CalendarView((CalendarModel)model);
		editors.addElement(editor);	
		editor.createAndShowGUI();
		editor.setVisible(true);
		return proxy;
	}
	/**
	 * Like updateView, but it never passes null into the collection, and it leaves the title and
	 * the model's current date unchanged.
	 */
	private void refreshCurrentDate() {
		AHashTable appointments = model.getAppointmentMap(getDate());
		if (appointments == null) // the day's last appointment is gone: show the day empty
			appointments = new AHashTable();
		AppointmentPanelCollection apc;
		apc = new AppointmentPanelCollection(model, getDate(), appointments);
		superPanel.removeAll();
		superPanel.add(apc);
		superPanel.doLayout();
		superPanel.validate();
		superPanel.getParent().validate();
		SwingUtilities.updateComponentTreeUI(superPanel);
		apc.setVisible(true);
	}
	/**
	 * Exceptions from one editor are swallowed so the remaining editors still refresh.
	 */
	public void doRefresh() {
		System.out.println("refreshing!!!");
		model.dbPrintApptMap();
		refreshCurrentDate();
		Enumeration e = editors.elements();		
		while (e.hasMoreElements()) {
			CalendarView editor = (CalendarView) e.nextElement();
			try {
				System.out.println("Editor refreshing");
				editor.refreshCurrentDate();
			} catch (Exception e1) {}
		}
	}

}
