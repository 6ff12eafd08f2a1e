package ss.colabss;

import ss.sstable.SpreadSheetTableModel;

/**
 * Frame layer for the spreadsheet application.
 * 
 */
public class FrameLayer extends ss.gui.FrameLayer {

    /**
     * Creates a frame layer associated with a given spreadsheet model.
     * 
     * @param sstm the given spreadsheet model
     */
    public FrameLayer(SpreadSheetTableModel sstm) {
        super(new SpreadSheetDocumentFactory(sstm));
    }
    
}
