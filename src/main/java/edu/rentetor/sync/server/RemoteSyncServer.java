package edu.rentetor.sync.server;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Vector;

/**
 * The server, as the clients call it. It keeps each shared object as the
 * serialized snapshot last published, with its class name and a version.
 */
public interface RemoteSyncServer extends Remote {

	String generateId() throws RemoteException;

	void register(RemoteSyncClient client) throws RemoteException;

	void unregister(RemoteSyncClient client) throws RemoteException;

	/** @return a {name, class name} pair for each shared object */
	Vector<String[]> list() throws RemoteException;

	/** Publishes a snapshot and tells the other clients; returns its version. */
	long put(String name, String className, byte[] snapshot, RemoteSyncClient from) throws RemoteException;

	/** @return the snapshot last published under name, or null */
	byte[] get(String name) throws RemoteException;

	/** @return the version of the snapshot last published under name, 0 if none */
	long getVersion(String name) throws RemoteException;

	void remove(String name, RemoteSyncClient from) throws RemoteException;
}
