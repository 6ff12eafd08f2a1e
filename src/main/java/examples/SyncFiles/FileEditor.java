package examples.SyncFiles;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import edu.rentetor.sync.Replicated;
import edu.rentetor.sync.server.SyncApplication;
import edu.rentetor.sync.server.SyncClient;
import edu.rentetor.sync.server.SyncServer;
import edu.rentetor.sync.server.TooManyObjectsException;

/** 
 * A FileEditor is a simple sync application that edits a replicated
 * FileWrapper object.
 *
 * FileEditor has a reference to the current FileWrapper object and displays
 * its file name; when the file object changes, the reference is replaced.
 */
public class FileEditor extends JFrame implements SyncApplication {
	SyncClient syncClient;
	SyncServer syncServer;

	// The replicated file object.
	FileWrapper fileObject;

	// To display current file object.
	JLabel fileLabel;

	// Lets the user choose a new file name for the FileObject, synced to the server.
	JButton set;

	// Lets the user choose another file name, synced the same way.
	JButton move;

	public FileEditor(){
		add("Center",(fileLabel  = new JLabel()));
		set = new JButton("Set Sync File");
		set.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				setAction();
			}
		});
		move = new JButton("Move File");
		move.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				moveAction();
			}
		});
		JPanel p = new JPanel();
		p.add(set);
		p.add(move);
		add("South",p);
		setSize(300,200);
		show();

		addWindowListener(new WindowAdapter(){
			public void windowClosing(WindowEvent e){
				closeAction();
			}
		});
	}

	// Initialization, and add myself to the syncframework.
	public void init(Object invoker){
		// The invoker must be a SyncClient, or the cast throws.
		syncClient = (SyncClient) invoker;

		syncServer = syncClient.getServer();

		// A new file object is made only if none was set before init.
		if(fileObject == null){
			// The id comes from the server. newObject builds a FileWrapper for this class name.
			FileWrapper newFileWrapper = (FileWrapper)newObject("SimpleFile",syncServer.generateId());
			try{
				addObject(newFileWrapper, "FileObject");
			}catch(TooManyObjectsException e){
				// too many objects: give up and exit.
				e.printStackTrace();
				// Without a file object the editor cannot work, so the process ends.
				System.exit(0);
			}
		}
	}

	// Creates a FileWrapper for the "SimpleFile" class name, null otherwise.
	public Replicated newObject(String classname, String name){
		Replicated object = null;

		if(classname.equals("SimpleFile")){
			object = new FileWrapper(name);
			((FileWrapper)object).setFilename("newFile");
		}
		return object;
	}

	// Add simple file wrapper,
	public void addObject(Replicated object, String name) throws TooManyObjectsException{
		// The name is not used. The object must be a FileWrapper, or the cast throws.
		setFileObject((FileWrapper)object);
	}

	// Replaces the current file object and shows its file name.
	public void setFileObject(FileWrapper fileObj){
		fileObject = fileObj;
		// fileObj must not be null.
		fileLabel.setText(fileObject.getFilename());
	}

	public FileWrapper getFileObject(){
		return fileObject;
	}

	// Choose a file and sync its name.
	void setAction(){
		JFileChooser chooseFrame = new JFileChooser();
		int res = chooseFrame.showOpenDialog(this);
		
		if (res == JFileChooser.APPROVE_OPTION) {
			File dirFile = chooseFrame.getSelectedFile();
			// This changes only the local copy. syncClient.update below sends it on.
			fileObject.setFilename(dirFile.toString());
			fileLabel.setText(fileObject.getFilename());
			syncClient.update();
		}
	}

	/**
	 * This works the same as setAction: only the stored name changes and nothing on disk is moved.
	 */
	void moveAction(){
		JFileChooser chooseFrame = new JFileChooser();
		int res = chooseFrame.showOpenDialog(this);
		
		if (res == JFileChooser.APPROVE_OPTION) {
			File dirFile = chooseFrame.getSelectedFile();
			fileObject.setFilename(dirFile.toString());
			fileLabel.setText(fileObject.getFilename());
			syncClient.update();
		}
	}

	void closeAction(){
		// The client leaves the sync session before the window goes away.
		syncClient.leave();
		dispose();
	}
}
