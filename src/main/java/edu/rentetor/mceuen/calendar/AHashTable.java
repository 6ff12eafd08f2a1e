/*
 * Keeps a Hashtable of key/value pairs and reports changes made through put and remove to
 * listeners registered with its HashtableChangeSupport. Lookups and enumerations read the table
 * directly.
 */
package edu.rentetor.mceuen.calendar;

import bus.uigen.HashtableChangeSupport;
import bus.uigen.HashtableListener;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

public class AHashTable implements Serializable {
	
	String name = "";
	
	Hashtable table = new Hashtable();
	
	public Enumeration keys() {
		return table.keys();
	}
	
	public Enumeration elements() {
		return table.elements();
	}
	
	/**
	 * Stores the pair like put but sends no listener notification.
	 */
	public void nnput(Object key, Object value) {
		System.out.println("nn aht put notification");
		table.put(key,value);
	}
	
	public void put(Object key, Object value) {
		System.out.println("AHashTable: aht put notification");
		System.out.println("AHashTable: putting into " + this);
		table.put(key,value);
		hashtableChangeSupport.keyPut(key,value);
	}
	
	/**
	 * Returns the stored value, or null if the key was absent. The keyRemoved notice goes out in
	 * either case.
	 */
	public Object remove(Object key) {
		System.out.println("aht rem notification");
		Object retVal = table.remove(key);
		hashtableChangeSupport.keyRemoved(key);
		return retVal;
	}
	
	public Object get(Object key) {
		return table.get(key);
	}
	
	/**
	 * Initialized at construction with the other fields, so it exists before any put or remove
	 * runs.
	 */
	HashtableChangeSupport hashtableChangeSupport = new HashtableChangeSupport(this);

	public void addHashtableListener(HashtableListener listener) {
	 hashtableChangeSupport.addHashtableListener(listener);
	 }
	 public void removeHashtableListener(HashtableListener listener) {
	 hashtableChangeSupport.removeHashtableListener(listener);
	   }
	
	public void aht() {}
	
}
