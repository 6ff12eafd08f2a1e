package edu.rentetor.sync;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * A native replicated object: its state is its fields.
 */
public class ReplicatedObject implements Replicated, Serializable {

	/** Tells Sync that this object changed. */
	public void setChanged() {
		Sync.changed(this);
	}

	public Object snapshot() {
		return this;
	}

	/** Sets this object's fields from the snapshot's. */
	public void takeIn(Object snapshot) {
		try {
			for (Class c = getClass(); c != ReplicatedObject.class; c = c.getSuperclass())
				for (Field f : c.getDeclaredFields()) {
					if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0)
						continue;
					f.setAccessible(true);
					f.set(this, f.get(snapshot));
				}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}
}
