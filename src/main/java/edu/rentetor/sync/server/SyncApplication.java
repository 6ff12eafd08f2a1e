package edu.rentetor.sync.server;

import edu.rentetor.sync.Replicated;

/**
 * An application that a Sync client loads and hands replicas of the shared
 * objects to.
 */
public interface SyncApplication {

	/** Called once, with the SyncClient that loaded the application. */
	void init(Object invoker);

	/** Makes a new shared object of the given class, to be published under name. */
	Replicated newObject(String className, String name);

	/** Hands the application a replica of a shared object. */
	void addObject(Replicated object, String name) throws TooManyObjectsException;
}
