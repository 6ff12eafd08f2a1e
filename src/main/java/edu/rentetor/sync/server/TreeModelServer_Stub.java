/*
 * Client-side proxy for the remote tree model. Each RemoteTreeModel method opens a call on the
 * held RemoteRef with its operation number and the interface hash, writes its arguments to the
 * call's output stream, invokes the call, reads the typed result back and releases the call with
 * done. Write failures become MarshalException, and a RemoteException from invoke propagates
 * unchanged. Read failures become UnmarshalException, and any other exception is wrapped in
 * UnexpectedException. The only state is the static operation table plus the inherited ref.
 */
package edu.rentetor.sync.server;

import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

/**
 *      This is the client stub class for the remote tree model.
 */
public final class TreeModelServer_Stub extends RemoteStub implements RemoteTreeModel, Remote
{
	/**
	 * Each method passes its index into this array to newCall, from getChild at 0 to isLeaf at 4.
	 * Reordering entries or changing a method's operation_num would make the remote side run a
	 * different method.
	 */
	private static final Operation[] operations = {
	            new Operation("edu.rentetor.sync.server.TreeDisplayObject getChild(edu.rentetor.sync.server.TreeDisplayObject, int)"),
	            new Operation("int getChildCount(edu.rentetor.sync.server.TreeDisplayObject)"),
	            new Operation("int getIndexOfChild(edu.rentetor.sync.server.TreeDisplayObject, edu.rentetor.sync.server.TreeDisplayObject)"),
	            new Operation("edu.rentetor.sync.server.TreeDisplayObject getRoot()"),
	            new Operation("boolean isLeaf(edu.rentetor.sync.server.TreeDisplayObject)")
	        };
	/**
	 * Passed to every newCall together with the operation number, and fixed for the life of the
	 * class.
	 */
	private static final long interfaceHash = -7404431069658642317L;

	// constructors
	public TreeModelServer_Stub()
	{
		super();
	}

	/**
	 * Supplies the RemoteRef that every method reads through this.ref to create, invoke and
	 * release its calls.
	 */
	public TreeModelServer_Stub(RemoteRef ref)
	{
		super(ref);
	}

	public TreeDisplayObject getChild(TreeDisplayObject parent, int index)
	throws RemoteException
	{
		int operation_num = 0;
		java.rmi.server.RemoteRef ref = this.ref;
		java.rmi.server.RemoteCall call =
		    ref.newCall(this,
		                operations,
		                operation_num,
		                interfaceHash);
		try
		{
			java.io.ObjectOutput stream = call.getOutputStream();
			// Arguments go out in declaration order, parent then index, so the receiving side must
			// read them in that same order.
			stream.writeObject(parent);
			stream.writeInt(index);
		}
		catch(java.io.IOException e)
		{
			throw new MarshalException("Error marshaling arguments", e);
		}

		try
		{
			ref.invoke(call);
		}
		catch(RemoteException e)
		{
			// A remote failure is rethrown as it is, so callers see the original RemoteException;
			// only non-remote exceptions are wrapped below.
			throw e;
		}
		catch(Exception e)
		{
			throw new UnexpectedException("Unexpected exception", e);
		}

		try
		{
			java.io.ObjectInput inputStream = call.getInputStream();
			Object returnVal = inputStream.readObject();
			// If the returned object has another type, this cast throws ClassCastException, which
			// the generic catch below turns into UnexpectedException.
			return((TreeDisplayObject)returnVal);
		}
		catch(java.io.IOException e)
		{
			throw new UnmarshalException("Error unmarshaling return", e);
		}
		catch(ClassNotFoundException e)
		{
			throw new UnmarshalException("Return value class not found", e);
		}
		catch(Exception e)
		{
			throw new UnexpectedException("Unexpected exception", e);
		}
		finally
		{
			// Releases the call once the result has been read or reading it has failed.
			ref.done(call);
		}
	}
	public int getChildCount(TreeDisplayObject parent)
	throws RemoteException
	{
		int operation_num = 1;
		java.rmi.server.RemoteRef ref = this.ref;
		java.rmi.server.RemoteCall call =
		    ref.newCall(this,
		                operations,
		                operation_num,
		                interfaceHash);
		try
		{
			java.io.ObjectOutput stream = call.getOutputStream();
			stream.writeObject(parent);
		}
		catch(java.io.IOException e)
		{
			throw new MarshalException("Error marshaling arguments", e);
		}

		try
		{
			ref.invoke(call);
		}
		catch(RemoteException e)
		{
			throw e;
		}
		catch(Exception e)
		{
			throw new UnexpectedException("Unexpected exception", e);
		}

		try
		{
			java.io.ObjectInput inputStream = call.getInputStream();
			// The count comes back as a raw int, so there is no class lookup and no
			// ClassNotFoundException case, unlike getChild.
			return(inputStream.readInt());
		}
		catch(java.io.IOException e)
		{
			throw new UnmarshalException("Error unmarshaling return", e);
		}
		catch(Exception e)
		{
			throw new UnexpectedException("Unexpected exception", e);
		}
		finally
		{
			ref.done(call);
		}

	}
	public int getIndexOfChild(TreeDisplayObject parent,
	                           TreeDisplayObject child)
	throws RemoteException
	{
		int operation_num = 2;
		java.rmi.server.RemoteRef ref = this.ref;
		java.rmi.server.RemoteCall call =
		    ref.newCall(this,
		                operations,
		                operation_num,
		                interfaceHash);
		try
		{
			java.io.ObjectOutput stream = call.getOutputStream();
			stream.writeObject(parent);
			// Both nodes are serialized into the same stream, parent first, then child.
			stream.writeObject(child);
		}
		catch(java.io.IOException e)
		{
			throw new MarshalException("Error marshaling arguments", e);
		}

		try
		{
			ref.invoke(call);
		}
		catch(RemoteException e)
		{
			throw e;
		}
		catch(Exception e)
		{
			throw new UnexpectedException("Unexpected exception", e);
		}

		try
		{
			java.io.ObjectInput inputStream = call.getInputStream();
			return(inputStream.readInt());
		}
		catch(java.io.IOException e)
		{
			throw new UnmarshalException("Error unmarshaling return", e);
		}
		catch(Exception e)
		{
			throw new UnexpectedException("Unexpected exception", e);
		}
		finally
		{
			ref.done(call);
		}

	}
	public TreeDisplayObject getRoot()
	throws RemoteException
	{
		int operation_num = 3;
		java.rmi.server.RemoteRef ref = this.ref;
		java.rmi.server.RemoteCall call =
		    ref.newCall(this,
		                operations,
		                operation_num,
		                interfaceHash);
		// With no arguments to send, getRoot never opens the output stream and goes straight to
		// invoke.
		try
		{
			ref.invoke(call);
		}
		catch(RemoteException e)
		{
			throw e;
		}
		catch(Exception e)
		{
			throw new UnexpectedException("Unexpected exception", e);
		}

		try
		{
			java.io.ObjectInput inputStream = call.getInputStream();
			Object returnVal = inputStream.readObject();
			return((TreeDisplayObject)returnVal);
		}
		catch(java.io.IOException e)
		{
			throw new UnmarshalException("Error unmarshaling return", e);
		}
		catch(ClassNotFoundException e)
		{
			throw new UnmarshalException("Return value class not found", e);
		}
		catch(Exception e)
		{
			throw new UnexpectedException("Unexpected exception", e);
		}
		finally
		{
			ref.done(call);
		}
	}
	public boolean isLeaf(TreeDisplayObject node)
	throws RemoteException
	{
		int operation_num = 4;
		java.rmi.server.RemoteRef ref = this.ref;
		java.rmi.server.RemoteCall call =
		    ref.newCall(this,
		                operations,
		                operation_num,
		                interfaceHash);
		try
		{
			java.io.ObjectOutput stream = call.getOutputStream();
			stream.writeObject(node);
		}
		catch(java.io.IOException e)
		{
			throw new MarshalException("Error marshaling arguments", e);
		}

		try
		{
			ref.invoke(call);
		}
		catch(RemoteException e)
		{
			throw e;
		}
		catch(Exception e)
		{
			throw new UnexpectedException("Unexpected exception", e);
		}

		try
		{
			java.io.ObjectInput inputStream = call.getInputStream();
			// The result is read as a primitive boolean, so no cast or class lookup is needed.
			return(inputStream.readBoolean());
		}
		catch(java.io.IOException e)
		{
			throw new UnmarshalException("Error unmarshaling return", e);
		}
		catch(Exception e)
		{
			throw new UnexpectedException("Unexpected exception", e);
		}
		finally
		{
			ref.done(call);
		}

	}
}
