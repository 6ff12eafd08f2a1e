package ss.colabss;

import java.awt.Component;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.StringTokenizer;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import ss.gui.Application;
import ss.gui.Document;
import ss.sstable.Cell;
import ss.sstable.SpreadSheetTable;
import ss.sstable.SpreadSheetTableModel;

public class SpreadSheetDocument extends Document {

    /**
     * Returns a component associated with this object.
     * 
     * @return the scroll pane containing the spreadsheet table
     */
	public Component getComponent() {
		return _sp;
	}
	protected Component createComponent() {
		return null;
	}

    /**
     * Creates a spreadsheet document associated with a given spreadsheet table
     * model.
     * 
     * @param sstm the given spreadsheet table model
     */
    public SpreadSheetDocument(SpreadSheetTableModel sstm) {
        _table = new SpreadSheetTable(sstm);
        _model = sstm;
        _sp = new JScrollPane(_table);
        _sp.validate();
        
    }

    /**
     * Creates a spreadsheet document associated with a given spreadsheet table
     * model, which will be filled with the content of a given file when the
     * document is initialized.
     * 
     * @param sstm the given spreadsheet table model
     * @param file the file defining the content of the spreadsheet table model
     */
    public SpreadSheetDocument(SpreadSheetTableModel sstm, File file) {
        this(sstm);
        setFile(file);
    }

    /**
     * The table for this document.
     */
    protected SpreadSheetTable _table;
    
    /**
     * The table model for this document.
     */
    protected SpreadSheetTableModel _model;
    
    /**
     * JScrollPane container for the table
     */
    protected JScrollPane _sp;

    /**
     * Initializes the spreadsheet document.
     */
    public void initialize() {
	super.initialize();
	if (getFile() != null) {
	    try {
		try (BufferedReader br =
		    new BufferedReader(new InputStreamReader(new FileInputStream(getFile())))) {
		int row = 0;
		// Lines past the model's row count are ignored, as are fields past its column count.
		for (String line = br.readLine();
		     line != null && row < _model.getRowCount();
		     line = br.readLine(), row++) {
		    int col = 0;
		    // With delimiters returned as tokens, each comma advances the column, so empty fields
		    // such as ",,x" still put x in the third column.
		    StringTokenizer st = new StringTokenizer(line, ",", true);
		    while (st.hasMoreTokens() && col < _model.getColumnCount()) {
			String s = st.nextToken();
			if (s.equals(",")) { col++;  continue; }
			if (s.length() > 0) {
			    String name =
				_model.convertRowAndColToKey(row, col);
			    _model.setValueAt(new Cell(s, name), row, col);
			}
		    }
		}
		}
	    } catch (IOException e) {
		// Cells read before the failure stay in the model, and the listeners below are still
		// added.
		JOptionPane.showMessageDialog(getComponent(),
					      "There was an error while reading the file.",
					      Application.instance().getName(),
					      JOptionPane.ERROR_MESSAGE);
	    }
	}
	// Listeners are added only after loading, so filling the model from the file neither marks the
	// document modified nor fires change events.
	_model.addTableModelListener(new TableModelListener() {
		public void tableChanged(TableModelEvent e) {
		    _modified = true;
		    fireLayerGenericChange();
		}
	    });
	_table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
		public void valueChanged(ListSelectionEvent e) {
		    fireLayerSelectionChanged();
		}
	    });
    }

    /**
     * Saves the content of this document in its file.
     * 
     * @return true if the file was written, false otherwise
     */
    protected boolean save() {
	try {
	    PrintStream out =
		new PrintStream(new FileOutputStream(getFile()));
	    for (int i = 0; i < _model.getRowCount(); i++) {
		for (int j = 0; j < _model.getColumnCount(); j++) {
		    Cell c = (Cell)_model.getValueAt(i, j);
		    // A null cell is written as an empty field, so a three-column row with only the middle
		    // cell set becomes ",x,".
		    if (c != null) out.print(c.getValue());
		    if (j != _model.getColumnCount() - 1) 
		           out.print(",");
		    else out.println();
		}
	    }
	    // Closing flushes the stream, so write errors surface in the check below.
	    out.close();
	    // a print stream keeps its errors to itself
	    if (out.checkError())
		throw new IOException("could not write " + getFile());
	    // The base save runs only after the file was written without error.
	    return super.save();
	} catch (IOException e) {
	    JOptionPane.showMessageDialog(getComponent(),
					  "There was an error while writing to the file.",
					  Application.instance().getName(),
					  JOptionPane.ERROR_MESSAGE);
	    return false;
	}
    }

 
}
