package edu.rentetor.sync.server;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * The local tree node of a ReplicatedDirectory, with a child node for each
 * entry the directory holds.
 */
public class DirectoryTreeNode extends DefaultMutableTreeNode {

	public DirectoryTreeNode(ReplicatedDirectory directory) {
		super(directory);
		for (ReplicatedDirectory entry : directory.getEntries())
			add(entry.getTreeNode());
	}

	public ReplicatedDirectory getDirectory() {
		return (ReplicatedDirectory) getUserObject();
	}
}
