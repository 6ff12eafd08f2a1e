/*
 * Serves a local Swing TreeModel to remote callers. Each query names nodes by TreeDisplayObject;
 * the object ID is looked up with Sync.getObject, cast to ReplicatedDirectory, and its tree node
 * is passed to the wrapped model. Children and the root come back wrapped in new
 * TreeDisplayObjects, and counts, indexes and leaf flags are returned as they are.
 */
package edu.rentetor.sync.server;

import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;

import edu.rentetor.sync.Sync;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Vector;

/**
 *	Local tree model server
 */

public class TreeModelServer extends UnicastRemoteObject implements RemoteTreeModel
{
	/**
	 * Every query is answered from this model, set once in the constructor, so its nodes must be
	 * DirectoryTreeNode instances for the casts below.
	 */
	TreeModel local_model;
	Vector remote_listeners;

	/**
	 * super() exports this object through RMI, which can throw RemoteException.
	 */
	public TreeModelServer(TreeModel model) throws RemoteException
	{
		super();
		local_model = model;
		remote_listeners = new Vector(5);
	}

	public TreeDisplayObject getRoot() throws RemoteException
	{
		// Unlike the other methods, this needs no lookup in Sync, since the root comes straight
		// from the model.
		return(new TreeDisplayObject((DirectoryTreeNode)local_model.getRoot()));
	}

	public TreeDisplayObject getChild(TreeDisplayObject parent, int index) throws RemoteException
	{
		// The parent ID must resolve to a ReplicatedDirectory, or the cast throws
		// ClassCastException, which is not converted below.
		try
		{
			// get the tree node from the parent object
			TreeNode node = (
			         (ReplicatedDirectory) Sync.getObject(
			             parent.getObjectID())).getTreeNode();
			// use that to find the local copy of the child object
			return(new TreeDisplayObject((DirectoryTreeNode)local_model.getChild(node, index)));
		}
		catch(SyncException e)
		{
			// A failed lookup is passed back as a RemoteException holding only the SyncException
			// text, not the exception itself.
			throw(new RemoteException(e.toString()));
		}
	}

	public int getChildCount(TreeDisplayObject parent) throws RemoteException
	{
		try
		{
			// extract local node
			TreeNode node = (
			         (ReplicatedDirectory) Sync.getObject(
			             parent.getObjectID())).getTreeNode();
			// now, get the real count...
			return(local_model.getChildCount(node));
		}
		catch(SyncException e)
		{
			throw(new RemoteException(e.toString()));
		}
	}

	public boolean isLeaf(TreeDisplayObject node) throws RemoteException
	{
		try
		{
			// convert to local node
			TreeNode local_node = ((ReplicatedDirectory) Sync.getObject(
			                           node.getObjectID())).getTreeNode();
			return(local_model.isLeaf(local_node));
		}
		catch(SyncException e)
		{
			throw(new RemoteException(e.toString()));
		}
	}

	public int getIndexOfChild(TreeDisplayObject parent, TreeDisplayObject child)
	throws RemoteException
	{
		try
		{
			// get local tree nodes
			TreeNode parent_node = ((ReplicatedDirectory)
			                        Sync.getObject(
			                            parent.getObjectID())).getTreeNode();
			// Both lookups happen before the model is asked, so a bad child ID fails the call even
			// when the parent ID resolves.
			TreeNode child_node = ((ReplicatedDirectory)
			                       Sync.getObject(
			                           child.getObjectID())).getTreeNode();

			return(local_model.getIndexOfChild(parent_node, child_node));
		}
		catch(SyncException e)
		{
			throw(new RemoteException(e.toString()));
		}
	}
}
