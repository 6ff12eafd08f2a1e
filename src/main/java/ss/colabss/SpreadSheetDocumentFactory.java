package ss.colabss;

import javax.swing.JFileChooser;

import ss.gui.Command;
import ss.gui.Layer;
import ss.gui.LayerFactory;
import ss.sstable.SpreadSheetTableModel;

/**
 * A factory used to create and initialize spreadsheet documents.
 * 
 */
public class SpreadSheetDocumentFactory implements LayerFactory {

	/**
	 * Creates a spreadsheet document factory that will create spreadsheets associated with a given table model.
	 * @param sstm the table model shared by the created spreadsheets
	 */
	public SpreadSheetDocumentFactory(SpreadSheetTableModel sstm) {
		_sstm = sstm;
	}

	public Layer createLayer(Command c) {

		if (c.getValue("Name").equals("New")) {
			return new SpreadSheetDocument(_sstm);
		}

		JFileChooser fc = new JFileChooser();
		if (fc.showOpenDialog(null) == JFileChooser.APPROVE_OPTION)
			return new SpreadSheetDocument(_sstm, fc.getSelectedFile());
		return null;
	}

	/**
	 * A model, shared by all of the documents, that supplies the data to all of the spreadsheets.
	 */
	private SpreadSheetTableModel _sstm;
}
