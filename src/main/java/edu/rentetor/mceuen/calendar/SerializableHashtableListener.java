/*
 * Prints each hashtable key insertion or removal it is told of, with key, value and index, to
 * standard output. Being Serializable, it can be saved along with whatever holds it.
 */
package edu.rentetor.mceuen.calendar;

import bus.uigen.HashtableListener;

import java.io.Serializable;

public class SerializableHashtableListener implements Serializable, HashtableListener{

	/* (non-Javadoc)
	 * @see bus.uigen.HashtableListener#keyPut(java.lang.Object, java.lang.Object, int)
	 */
	public void keyPut(Object key, Object value, int index) {
		System.out.println("$$shtl put: " + key +"/" + value + "/" + index); 
	}

	/* (non-Javadoc)
	 * @see bus.uigen.HashtableListener#keyRemoved(java.lang.Object, int)
	 */
	public void keyRemoved(Object key, int index) {
		System.out.println("$$shtl remove: " + key + "/" + index); 
	}
}
