package edu.rentetor.sync.server;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * A client, as the server calls it.
 */
public interface RemoteSyncClient extends Remote {

	/** Tells the client that another client changed a shared object. */
	void notifyAction() throws RemoteException;
}
