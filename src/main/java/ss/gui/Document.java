/*
 * Models a file-backed layer whose name is the file name, or a default, with " *" appended while
 * modified. initialize links the frame's Save and Save As... commands: Save without a file goes
 * through Save As..., which prompts, sets the file and re-enters Save. shutdown asks about unsaved
 * changes and returns whether closing may proceed. initialize and shutdown read the root layer
 * through Application.instance(), so an application must already exist.
 */
package ss.gui;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class Document extends AbstractLayer {
	private File _file;
	protected File getFile() { return _file; }
	protected void setFile(File f) {
		_file = f;
		fireNameChanged();
	}
	
	protected boolean _modified = false;
	
	public Document() { }
	public Document(File f) { setFile(f); }
	
	protected String getDefaultFileName() { return "Untitled"; }
	public String getName() {
		String name = (_file == null) ? getDefaultFileName() : _file.getName();
		if(_modified)
			name += " *";
		return name;
	}
	
	/**
	 * This field initializer runs before any subclass constructor body, so an overriding
	 * createComponent cannot rely on subclass fields being set.
	 */
	protected Component _component = createComponent();
	public Component getComponent() { return _component; }
	protected Component createComponent() { return new JPanel(); }
	
	public void initialize() {
		
		FrameLayer fl = (FrameLayer)Application.instance().getRootLayer();
		
		addHandler(fl.getCommand("Save"), new HandlerAdapter() {
			public boolean processCommand(Command c) {
				// With no file, Save As... picks one and calls back into Save; once a file is set
				// this branch calls save.
				if(getFile() == null)
					return Document.this.processCommand(fl.getCommand("Save As..."));
				else
					return save();
			}
		});
		
		addHandler(fl.getCommand("Save As..."), new HandlerAdapter() {
			public boolean processCommand(Command c) {
				File f = promptUserForFilename();
				// A cancelled dialog returns false, so a Save or shutdown that led here also
				// reports failure.
				if(f == null)
					return false;
				setFile(f);
				return Document.this.processCommand(fl.getCommand("Save"));
			}
		});
	}
	
	public boolean shutdown() {
		if(_modified) {
			String name = getFile() == null ? getDefaultFileName() : getFile().getName();
			int option = JOptionPane.showConfirmDialog(getComponent(), 
					"Save changes to " + name + "?",
					Application.instance().getName(),
					JOptionPane.YES_NO_CANCEL_OPTION);
			
			// Yes closes only if the save succeeds, No discards changes, and Cancel or dismissing
			// the dialog keeps the document open.
			if(option == JOptionPane.YES_OPTION) {
				FrameLayer fl = (FrameLayer)Application.instance().getRootLayer();
				boolean success = processCommand(fl.getCommand("Save"));
				return success;
			} else if(option == JOptionPane.NO_OPTION)
				return true;
			else
				return false;
		} else {
			return true;
		}
	}
	
	/**
	 * The base save writes nothing; it clears the modified flag and fires a generic change so
	 * listeners can refresh the name without " *".
	 */
	protected boolean save() { 
		_modified = false; 
		fireLayerGenericChange();
		return true;
	}
	
	protected File promptUserForFilename() {
		JFileChooser fc = new JFileChooser(getFile());
		if(fc.showSaveDialog(getComponent()) == JFileChooser.APPROVE_OPTION) {
			return fc.getSelectedFile();
		} else {
			return null;
		}
	}
}
