/*
 * Dispatches incoming remote calls to a TreeModelServer. The caller's method number selects an
 * entry in the operations table and a matching case. Each case reads the arguments from the call's
 * input stream, releases that stream, then invokes the server. It writes the result to a result
 * stream. I/O failures on each side are wrapped as UnmarshalException or MarshalException.
 */
package edu.rentetor.sync.server;

import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnmarshalException;

/**
 *      This is the skeleton class that forwards incoming remote
 *      requests to the server for the RemoteTreeModel interface.
 */
public final class TreeModelServer_Skel implements java.rmi.server.Skeleton
{
	/**
	 * A method number is an index into this table, so case 0 is getChild and case 4 is isLeaf.
	 * Reordering entries without changing the switch would send calls to the wrong method.
	 */
	private static final java.rmi.server.Operation[] operations = {
	            new java.rmi.server.Operation("edu.rentetor.sync.server.TreeDisplayObject getChild(edu.rentetor.sync.server.TreeDisplayObject, int)"),
	            new java.rmi.server.Operation("int getChildCount(edu.rentetor.sync.server.TreeDisplayObject)"),
	            new java.rmi.server.Operation("int getIndexOfChild(edu.rentetor.sync.server.TreeDisplayObject, edu.rentetor.sync.server.TreeDisplayObject)"),
	            new java.rmi.server.Operation("edu.rentetor.sync.server.TreeDisplayObject getRoot()"),
	            new java.rmi.server.Operation("boolean isLeaf(edu.rentetor.sync.server.TreeDisplayObject)")
	        };

	private static final long interfaceHash = -7404431069658642317L;

	public java.rmi.server.Operation[] getOperations()
	{
		return(operations);
	}

	public void dispatch(Remote remote, java.rmi.server.RemoteCall call, int num, long hash)
	throws Exception
	{
		// This check runs before anything is read, so a caller built against a different interface
		// hash gets SkeletonMismatchException and no server method runs.
		if(hash != interfaceHash)
			throw new java.rmi.server.SkeletonMismatchException("Hash mismatch");

		TreeModelServer server = (TreeModelServer)remote;
		switch(num)
		{
		case 0:
		{
			TreeDisplayObject node;
			int index;
			try
			{
				ObjectInput inputStream = call.getInputStream();
				// readObject can also throw ClassNotFoundException, which is not an IOException
				// and passes out of dispatch unwrapped.
				node = (TreeDisplayObject)inputStream.readObject();
				index = inputStream.readInt();
			}
			catch(java.io.IOException e)
			{
				throw new UnmarshalException("Error unmarshaling arguments", e);
			}
			finally
			{
				// The finally block releases the input stream even when unmarshaling fails, so the
				// argument stream is never left open.
				call.releaseInputStream();
			}

			// assign return value
			TreeDisplayObject return_val = server.getChild(node, index);
			try
			{
				// Passing true asks for a normal-return stream. Exceptions thrown by the server
				// method itself skip this block and propagate out of dispatch.
				ObjectOutput stream = call.getResultStream(true);
				stream.writeObject(return_val);
				return;
			}
			catch(java.io.IOException e)
			{
				throw new MarshalException("Error marshaling return", e);
			}
		}

		case 1:
		{
			TreeDisplayObject node;
			try
			{
				ObjectInput inputStream = call.getInputStream();
				node = (TreeDisplayObject)inputStream.readObject();
			}
			catch(java.io.IOException e)
			{
				throw new UnmarshalException("Error unmarshaling arguments", e);
			}
			finally
			{
				call.releaseInputStream();
			}

			// return it
			int return_val = server.getChildCount(node);
			try
			{
				ObjectOutput stream = call.getResultStream(true);
				// A primitive result is written with writeInt rather than writeObject, so the
				// caller must read it back the same way.
				stream.writeInt(return_val);
				return;
			}
			catch(java.io.IOException e)
			{
				throw new MarshalException("Error marshaling return", e);
			}
		}

		case 2:
		{
			TreeDisplayObject parent, child;
			try
			{
				ObjectInput inputStream = call.getInputStream();
				parent = (TreeDisplayObject)inputStream.readObject();
				child = (TreeDisplayObject)inputStream.readObject();
			}
			catch(java.io.IOException e)
			{
				throw new UnmarshalException("Error unmarshaling arguments", e);
			}
			finally
			{
				call.releaseInputStream();
			}

			// return it
			int return_val = server.getIndexOfChild(parent, child);
			try
			{
				ObjectOutput stream = call.getResultStream(true);
				stream.writeInt(return_val);
				return;
			}
			catch(java.io.IOException e)
			{
				throw new MarshalException("Error marshaling return", e);
			}
		}

		// getRoot takes no arguments, yet the input stream is still released before the result
		// stream is requested.
		case 3:
		{
			// no arguments to read
			call.releaseInputStream();

			TreeDisplayObject return_val = server.getRoot();
			try
			{
				ObjectOutput stream = call.getResultStream(true);
				stream.writeObject(return_val);
				return;
			}
			catch(java.io.IOException e)
			{
				throw new MarshalException("Error marshaling return", e);
			}
		}

		case 4:
		{
			TreeDisplayObject node;
			try
			{
				ObjectInput inputStream = call.getInputStream();
				node = (TreeDisplayObject)inputStream.readObject();
			}
			catch(java.io.IOException e)
			{
				throw new UnmarshalException("Error unmarshaling arguments", e);
			}
			finally
			{
				call.releaseInputStream();
			}

			// return it
			boolean return_val = server.isLeaf(node);
			try
			{
				ObjectOutput stream = call.getResultStream(true);
				stream.writeBoolean(return_val);
				return;
			}
			catch(java.io.IOException e)
			{
				throw new MarshalException("Error marshaling return", e);
			}
		}
		// Any number outside 0 to 4, such as 5, ends here and no server method is called.
		default:
			throw new RemoteException("Method number out of range");
		}
	}
}
