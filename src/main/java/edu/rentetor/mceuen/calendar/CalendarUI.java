/*
 * Opens a generated editor window for a shared TestCalendar, with a myLockManager passed to the
 * generator.
 */
package edu.rentetor.mceuen.calendar;

import bus.uigen.myLockManager;
import bus.uigen.uiFrame;
import bus.uigen.uiGenerator;

import examples.SyncObjectEditor;

public class CalendarUI {
	SyncObjectEditor soe = new SyncObjectEditor();
	static TestCalendar tc = new TestCalendar();
	
	public void makeUI() {
		
	}
	
	public static void main(String[] args) {
		uiFrame editor = uiGenerator.generateUIFrame(tc, new myLockManager());
		editor.setVisible(true);
	}
}
