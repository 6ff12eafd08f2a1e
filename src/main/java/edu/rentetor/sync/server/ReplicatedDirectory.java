/*
 * Mirrors a file tree as replicated objects. The constructor recurses into each directory's files
 * in sorted order, so children register in Sync under their absolute paths before their parent
 * does. A plain file has no entries, since listFiles gives it null.
 */
package edu.rentetor.sync.server;

import java.io.File;
import java.util.Arrays;
import java.util.Vector;

import edu.rentetor.sync.ReplicatedObject;
import edu.rentetor.sync.Sync;

/**
 * A directory (or a file) and what it holds, registered in Sync under its path.
 */
public class ReplicatedDirectory extends ReplicatedObject {

	protected String id;
	protected String name;
	protected Vector<ReplicatedDirectory> entries = new Vector<ReplicatedDirectory>();
	/**
	 * Being transient, this field is copied neither by serialization nor by
	 * ReplicatedObject.takeIn; getTreeNode builds it on first use.
	 */
	protected transient DirectoryTreeNode treeNode;

	public ReplicatedDirectory(File file) {
		id = file.getAbsolutePath();
		name = file.getName();
		File[] files = file.listFiles();
		if (files != null) {
			Arrays.sort(files);
			for (File f : files)
				entries.addElement(new ReplicatedDirectory(f));
		}
		Sync.register(id, this);
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public Vector<ReplicatedDirectory> getEntries() {
		return entries;
	}

	public DirectoryTreeNode getTreeNode() {
		if (treeNode == null)
			treeNode = new DirectoryTreeNode(this);
		return treeNode;
	}
}
