package examples.SyncFiles;

import edu.rentetor.sync.ReplicatedObject;
import edu.rentetor.sync.Sync;

/**
 * A replicated object holding a file name, registered in Sync under its name.
 */
public class FileWrapper extends ReplicatedObject {

	protected String filename;

	public FileWrapper(String name) {
		Sync.register(name, this);
	}

	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
		setChanged();
	}
}
