/*
 * Wraps a Vector so that each change made through this class is reported to listeners held by a
 * VectorChangeSupport built on this object. Reads go straight to the Vector. Each mutator first
 * changes the Vector and then notifies, so listeners always see the new contents.
 */
package budget;

import bus.uigen.ChangeableVector;
import bus.uigen.VectorChangeSupport;
import bus.uigen.VectorListenable;
import bus.uigen.VectorListener;
import bus.uigen.VectorMethodsListener;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

public class ListenableVector implements  VectorListenable, ChangeableVector, Serializable {
		Vector contents = new Vector();
		VectorChangeSupport vectorChangeSupport = new VectorChangeSupport(this);
		/**
		 * A position outside 0..size() makes Vector throw before the notification, so listeners
		 * hear only of inserts that took place.
		 */
		public void insertElementAt(Object obj, int pos) {
			contents.insertElementAt(obj, pos);
			vectorChangeSupport.elementInserted(obj, pos);
		}

		public void removeElement(Object obj) {
			contents.removeElement(obj);
			vectorChangeSupport.elementRemoved(obj);
			
		}

		public Enumeration elements(){ 
			return contents.elements();
		}
		public int size() {
			return contents.size();
		}
		public int indexOf(Object obj) {
			return contents.indexOf(obj);
		}
		public void addElement(Object obj) {
			contents.addElement(obj);
			vectorChangeSupport.elementAdded(obj);
			
		}
		/**
		 * Vector throws for a position outside 0..size()-1, so a bad index sends no elementChanged
		 * notice.
		 */
		public void setElementAt(Object obj, int pos)  {
			contents.setElementAt(obj, pos);
			vectorChangeSupport.elementChanged(obj, pos);
			
		}
		public Object elementAt(int pos) {
			return contents.elementAt(pos);
		}
		
		 public void removeVectorListener(VectorListener vcl) {
			 vectorChangeSupport.removeVectorListener(vcl);
		 }

			  public void removeVectorMethodsListener(VectorMethodsListener vectorListener) {
		 vectorChangeSupport.removeVectorMethodsListener(vectorListener);
		 
	 }
		public void justATest() {
			addElement(new Integer(2));
		}

		  public void addVectorListener(VectorListener vectorListener) {
		 vectorChangeSupport.addVectorListener(vectorListener);
		 }
			  public void addVectorMethodsListener(VectorMethodsListener vectorListener) {
		 vectorChangeSupport.addVectorMethodsListener(vectorListener);
		 }
			/**
			 * Reports the removal by position, since the removed object is not kept.
			 */
			public void removeElementAt(int pos) {
				contents.removeElementAt(pos);
				vectorChangeSupport.elementRemoved(pos);
			}
	}
