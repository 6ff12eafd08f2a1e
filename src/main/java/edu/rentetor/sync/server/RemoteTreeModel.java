/*
 * Remote read methods for walking a tree node by node, mirroring javax.swing.tree.TreeModel. Nodes
 * travel as TreeDisplayObject values, and each call may throw RemoteException.
 */
package edu.rentetor.sync.server;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * A tree model read over RMI (see TreeModelServer).
 */
public interface RemoteTreeModel extends Remote {

	TreeDisplayObject getRoot() throws RemoteException;

	TreeDisplayObject getChild(TreeDisplayObject parent, int index) throws RemoteException;

	int getChildCount(TreeDisplayObject parent) throws RemoteException;

	boolean isLeaf(TreeDisplayObject node) throws RemoteException;

	int getIndexOfChild(TreeDisplayObject parent, TreeDisplayObject child) throws RemoteException;
}
