/*
 * Builds a temporary directory holding a subdirectory alpha with a.txt inside it, plus a file
 * beta.txt. The directory is wrapped in a ReplicatedDirectory and a TreeModelServer, then walked
 * through the generated TreeModelServer_Stub that RemoteObject.toStub returns. The checks cover
 * the root's name, the order of the children, leaf flags and index lookup, all through the stub's
 * calls.
 */
package edu.rentetor.sync.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.rmi.server.RemoteObject;

import javax.swing.tree.DefaultTreeModel;

import org.junit.Test;

public class TreeModelServerTest {

	@Test
	public void walksADirectoryThroughTheLegacyStub() throws Exception {
		File dir = Files.createTempDirectory("tree").toFile();
		new File(dir, "alpha").mkdir();
		new File(dir, "alpha/a.txt").createNewFile();
		new File(dir, "beta.txt").createNewFile();
		ReplicatedDirectory root = new ReplicatedDirectory(dir);
		TreeModelServer server = new TreeModelServer(new DefaultTreeModel(root.getTreeNode()));
		RemoteTreeModel remote = (RemoteTreeModel) RemoteObject.toStub(server);
		assertTrue(remote instanceof TreeModelServer_Stub);

		TreeDisplayObject r = remote.getRoot();
		assertEquals(dir.getName(), r.toString());
		assertEquals(2, remote.getChildCount(r));
		// Children come back in name order, so alpha is at 0 and beta.txt at 1.
		TreeDisplayObject alpha = remote.getChild(r, 0), beta = remote.getChild(r, 1);
		assertEquals("alpha", alpha.toString());
		assertEquals("beta.txt", beta.toString());
		// The directory is not a leaf, but the plain file is.
		assertFalse(remote.isLeaf(alpha));
		assertTrue(remote.isLeaf(beta));
		assertEquals("a.txt", remote.getChild(alpha, 0).toString());
		assertEquals(1, remote.getIndexOfChild(r, beta));
	}
}
