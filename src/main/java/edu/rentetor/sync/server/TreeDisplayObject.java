package edu.rentetor.sync.server;

import java.io.Serializable;

/**
 * What crosses the wire for a node of a remote tree: the Sync name of its
 * ReplicatedDirectory, and the directory's name.
 */
public class TreeDisplayObject implements Serializable {

	protected String objectID;
	protected String name;

	public TreeDisplayObject(DirectoryTreeNode node) {
		objectID = node.getDirectory().getId();
		name = node.getDirectory().getName();
	}

	public String getObjectID() {
		return objectID;
	}

	public String toString() {
		return name;
	}
}
