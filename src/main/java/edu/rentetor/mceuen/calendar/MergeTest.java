/*
 * Opens one window with two TestCalendar instances, c1 on the east and c2 on the west, and two
 * buttons that merge one calendar's appointments into the other. The calendars are static, so both
 * button listeners act on the same two instances for the life of the program.
 */
package edu.rentetor.mceuen.calendar;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;

public class MergeTest {
	static TestCalendar c1 = new TestCalendar("Calendar1");
	static TestCalendar c2 = new TestCalendar("Calendar2");
	private static void createAndShowGUI() {
		JFrame.setDefaultLookAndFeelDecorated(true);

	        //Create the top-level container and add contents to it.
	        JFrame frame = new JFrame("HelloWorldSwing");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.getContentPane().setLayout(new BorderLayout());

		frame.getContentPane().add(c1, BorderLayout.EAST);
		frame.getContentPane().add(c2, BorderLayout.WEST);
		
		JButton lmerger = new JButton("<-- Merge");
		frame.getContentPane().add(lmerger, BorderLayout.CENTER);
		// Pulls c2's appointments into c1. Days c1 lacks are copied, and days both have are
		// concatenated in c1 only.
		ActionListener al1 = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				c1.mergeCalendar(c2);
				System.out.println("Merged 1 <- 2");
			}	
		};
		lmerger.addActionListener(al1);
		
		JButton rmerger = new JButton("<-- Merge");
		frame.getContentPane().add(rmerger, BorderLayout.SOUTH);
		// The reverse direction: c1's appointments go into c2, and c1 is left unchanged.
		ActionListener al2 = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				c2.mergeCalendar(c1);
				System.out.println("Merged 1 -> 2");
			}	
		};
		rmerger.addActionListener(al2);
		
		//Display the window.
		frame.pack();
		frame.setVisible(true);	
	}

	public static void main(String[] args) {
	
		createAndShowGUI();
		
	}
}
