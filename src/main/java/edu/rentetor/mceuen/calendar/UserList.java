/*
 * Loads the lines of "users.txt" in the working directory into a list, one user per line, and main
 * prints them.
 */
package edu.rentetor.mceuen.calendar;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UserList {
	List users;
	UserList() {
		readUsers();
	}
	
	/**
	 * The list is created before the file is opened, so getUsers never returns null. A missing
	 * file or read error is printed, leaving the list empty or holding the lines read so far. The
	 * reader is closed by try-with-resources.
	 */
	private void readUsers() {
		try {
			users = new ArrayList();
			try (BufferedReader br = new BufferedReader(new FileReader(new File("users.txt")))) {
			String user = br.readLine();
			while (user != null) {
				users.add(user);
				user = br.readLine();
			}
			}
		} catch (FileNotFoundException fe) {
			fe.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public List getUsers() {
		return users;
	}
	
	public static void main(String[] args) {
		UserList ul = new UserList();
		Iterator iter = ul.getUsers().iterator();
		
		while (iter.hasNext()) {
			System.out.println(iter.next());
		}
	}
	
}
