/*
 * Client-side RMI stub whose notifyAction sends operation 0 with the skeleton's interface hash
 * through its RemoteRef.
 */
package edu.rentetor.sync.server;

public final class SyncClient_Stub
    extends java.rmi.server.RemoteStub
    implements edu.rentetor.sync.server.RemoteSyncClient, java.rmi.Remote
{
    private static java.rmi.server.Operation[] operations = {
	new java.rmi.server.Operation("void notifyAction()")
    };
    
    private static final long interfaceHash = 5286181357656916520L;
    

    public SyncClient_Stub() {
	super();
    }

    public SyncClient_Stub(java.rmi.server.RemoteRef ref) {
	super(ref);
    }
    public void notifyAction()
	throws java.rmi.RemoteException
    {
	// Zero indexes the single entry in operations and matches case 0 in the skeleton.
	int opnum = 0;
	java.rmi.server.RemoteRef ref = this.ref;
	java.rmi.server.RemoteCall call = ref.newCall(this, operations, opnum, interfaceHash);
	try {
	    // Remote exceptions pass through unchanged, and other exceptions are wrapped as
	    // UnexpectedException.
	    ref.invoke(call);
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	}
	// Reached only after invoke succeeds.
	ref.done(call);
    }

}
