/*
 * Server-side RMI skeleton that checks a call's interface hash, then sends operation 0 to
 * notifyAction on the given SyncClient and returns an empty result.
 */
package edu.rentetor.sync.server;

public final class SyncClient_Skel
    implements java.rmi.server.Skeleton
{
    private static java.rmi.server.Operation[] operations = {
	new java.rmi.server.Operation("void notifyAction()")
    };
    
    private static final long interfaceHash = 5286181357656916520L;

    
    public java.rmi.server.Operation[] getOperations() {
	return operations;
    }

    public void dispatch(java.rmi.Remote obj, java.rmi.server.RemoteCall call, int opnum, long hash)
	throws java.rmi.RemoteException, Exception
    {
	// A stub built against a different interface hash is rejected before anything is read.
	if (hash != interfaceHash)
	    throw new java.rmi.server.SkeletonMismatchException("Hash mismatch");
 
	edu.rentetor.sync.server.SyncClient server = (edu.rentetor.sync.server.SyncClient) obj;
	switch (opnum) {
	case 0:		// notifyAction()
	    {
		// The operation takes no arguments, so input is released before the local call.
		call.releaseInputStream();
		server.notifyAction();
		try {
		    // Passing true marks a normal return, with no value to write.
		    call.getResultStream(true);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("Error marshaling return", e);
		}
		break;
	    }
	default:
	    throw new java.rmi.RemoteException("Method number out of range");
	}
    }

}
