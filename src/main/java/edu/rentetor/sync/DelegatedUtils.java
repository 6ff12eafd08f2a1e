/*
 * Makes a plain object graph replicable. A Proxy registers one shared Listener, by reflection, on
 * the model and on every own object reached through its getters and ChangeableVector elements that
 * offers a matching add…Listener method. Each event heard reports the proxy to Sync.changed and
 * walks the graph again. snapshot ships the model or its getNewmap() value, and takeIn applies a
 * received snapshot through the model's own setters, puts, removes and inserts, then walks again.
 */
package edu.rentetor.sync;

import java.beans.Introspector;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import bus.uigen.ChangeableVector;
import bus.uigen.HashtableInterface;
import bus.uigen.HashtableListener;
import bus.uigen.VectorListener;
import bus.uigen.VectorMethodsListener;

/**
 * Wraps plain models in replicated proxies.
 */
public class DelegatedUtils {

	/** @return the replicated proxy of a plain model */
	public static Replicated convertObject(Object model) {
		return new Proxy(model);
	}

	protected static boolean own(Object o) {
		return own(o.getClass().getName());
	}

	/** The read-write properties of an object's own classes. */
	protected static List<PropertyDescriptor> properties(Object o) throws Exception {
		List<PropertyDescriptor> l = new ArrayList<PropertyDescriptor>();
		for (PropertyDescriptor pd : Introspector.getBeanInfo(o.getClass()).getPropertyDescriptors()) {
			Method read = pd.getReadMethod();
			// Only a getter declared outside java and javax is required, so read-only properties
			// are kept too and Object's getClass is dropped.
			if (read != null && read.getParameterCount() == 0 && own(read.getDeclaringClass().getName()))
				l.add(pd);
		}
		return l;
	}

	protected static boolean own(String className) {
		// Everything outside java.* and javax.* counts as own, so values such as String, Integer
		// or java.util.Vector are neither walked nor listened to.
		return !className.startsWith("java.") && !className.startsWith("javax.");
	}

	/**
	 * A model's proxy. It listens to the model through a listener that is not
	 * Serializable, so that the listener never travels in the model's snapshots.
	 */
	static class Proxy implements Replicated, Delegated {

		protected Object model;
		protected Listener listener = new Listener();
		/**
		 * Holds, by identity, the objects the listener has already been added to; it is kept
		 * across walks and nothing removes entries.
		 */
		protected Set<Object> listened = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());

		Proxy(Object model) {
			this.model = model;
		}

		public Object returnObject() {
			return model;
		}

		public void registerAsListener() {
			listen(model, Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>()));
		}

		/** Registers the listener, once, with o and with the listenable objects it holds. */
		protected void listen(Object o, Set<Object> visited) {
			if (o == null || !own(o) || !visited.add(o))
				return;
			// The listener is added only the first time an object is met, so repeated walks do not
			// register it twice.
			if (listened.add(o)) {
				addListener(o, "addPropertyChangeListener", PropertyChangeListener.class);
				// VectorMethodsListener is tried only when adding a VectorListener fails, whether
				// because the method is missing or because it throws.
				if (!addListener(o, "addVectorListener", VectorListener.class))
					addListener(o, "addVectorMethodsListener", VectorMethodsListener.class);
				addListener(o, "addHashtableListener", HashtableListener.class);
			}
			// A failing getter ends the walk of o's remaining properties and elements; the error
			// is printed and the walk goes on at o's caller.
			try {
				for (PropertyDescriptor pd : properties(o))
					listen(pd.getReadMethod().invoke(o), visited);
				if (o instanceof ChangeableVector)
					for (int i = 0; i < ((ChangeableVector) o).size(); i++)
						listen(((ChangeableVector) o).elementAt(i), visited);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		protected boolean addListener(Object o, String method, Class type) {
			try {
				// getMethod finds only public methods whose parameter type is exactly the given
				// interface.
				o.getClass().getMethod(method, type).invoke(o, listener);
				return true;
			} catch (NoSuchMethodException e) {
				return false;
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}

		public Object snapshot() {
			// The model itself is the snapshot unless it supplies getNewmap().
			return model instanceof DelegationObjectInterface ? ((DelegationObjectInterface) model).getNewmap() : model;
		}

		/** Changes the model through its own methods, so that its own events fire. */
		public void takeIn(Object snapshot) {
			try {
				if (model instanceof DelegationObjectInterface) {
					((DelegationObjectInterface) model).setNewmap(snapshot);
				} else {
					if (model instanceof HashtableInterface)
						takeInTable((HashtableInterface) model, (HashtableInterface) snapshot);
					if (model instanceof ChangeableVector)
						takeInVector((ChangeableVector) model, (ChangeableVector) snapshot);
					takeInProperties(snapshot);
				}
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			// Objects newly reached through the taken-in values get the listener too.
			registerAsListener();
		}

		protected void takeInTable(HashtableInterface t, HashtableInterface s) {
			// Every key starts out as vanished and is struck off when the snapshot names it. For
			// example, t {a=1, b=2} and s {b=3, c=4} put b=3 and c=4, then remove a.
			List<Object> vanished = new ArrayList<Object>();
			for (Enumeration e = t.keys(); e.hasMoreElements();)
				vanished.add(e.nextElement());
			for (Enumeration e = s.keys(); e.hasMoreElements();) {
				Object key = e.nextElement();
				vanished.remove(key);
				if (!Objects.equals(t.get(key), s.get(key)))
					t.put(key, s.get(key));
			}
			for (Object key : vanished)
				t.remove(key);
		}

		/** The removals and inserts that turn v's elements into s's. */
		protected void takeInVector(ChangeableVector v, ChangeableVector s) {
			// Keeps the common head and tail and replaces only the middle. For example, v
			// [A,B,C,D] and s [A,X,D] give prefix 1 and suffix 1; the loops remove C, then B, then
			// insert X at 1.
			int n = v.size(), m = s.size(), prefix = 0, suffix = 0;
			while (prefix < n && prefix < m && Objects.equals(v.elementAt(prefix), s.elementAt(prefix)))
				prefix++;
			while (suffix < n - prefix && suffix < m - prefix
					&& Objects.equals(v.elementAt(n - 1 - suffix), s.elementAt(m - 1 - suffix)))
				suffix++;
			for (int i = n - suffix - 1; i >= prefix; i--)
				v.removeElementAt(i);
			for (int i = prefix; i < m - suffix; i++)
				v.insertElementAt(s.elementAt(i), i);
		}

		/**
		 * Sets each read-write property whose value differs; a second pass sets
		 * again what the model refused while its other properties were old.
		 */
		protected void takeInProperties(Object snapshot) throws Exception {
			for (int pass = 0; pass < 2; pass++)
				for (PropertyDescriptor pd : properties(model)) {
					Method write = pd.getWriteMethod();
					Object value = pd.getReadMethod().invoke(snapshot);
					// Properties without a setter, and values that are already equal, are left
					// alone, so no needless events fire.
					if (write != null && !Objects.equals(pd.getReadMethod().invoke(model), value))
						write.invoke(model, value);
				}
		}

		/** Hears the model's changes for its proxy. */
		class Listener implements PropertyChangeListener, VectorMethodsListener, HashtableListener {

			/**
			 * Every callback lands here whatever the event says; walking again picks up
			 * sub-objects just added to the model.
			 */
			void heard() {
				Sync.changed(Proxy.this);
				registerAsListener();
			}

			public void propertyChange(PropertyChangeEvent evt) { heard(); }
			public void elementAdded(Object source, Object element) { heard(); }
			public void elementInserted(Object source, Object element, int pos) { heard(); }
			public void elementChanged(Object source, Object element, int pos) { heard(); }
			public void elementRemoved(Object source, Object element) { heard(); }
			public void elementRemoved(Object source, int pos) { heard(); }
			public void keyPut(Object key, Object value, int index) { heard(); }
			public void keyRemoved(Object key, int index) { heard(); }
		}
	}
}
