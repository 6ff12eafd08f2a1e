package edu.rentetor.sync;

/**
 * A model that ships getNewmap() as its snapshot and takes in another
 * replica's through setNewmap.
 */
public interface DelegationObjectInterface {

	void setNewmap(Object newmap);

	Object getNewmap();
}
