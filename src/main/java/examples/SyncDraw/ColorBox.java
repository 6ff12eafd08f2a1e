/*
 * Provides a combo box of colour swatches for a WorkPanel. Each entry is a Color from baseColors,
 * drawn by a custom renderer as a solid bar instead of text. Choosing an entry passes the matching
 * colour to workPanel.setColor.
 */
package examples.SyncDraw;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ColorBox extends JComboBox implements ActionListener
{
  WorkPanel workPanel;

  public ColorBox(WorkPanel wp) {
    super();
    workPanel = wp;
    // The listener is added before the items, so any selection change from here on reaches
    // actionPerformed.
    addActionListener(this);
    workPanel.colorBox = this;
    setRenderer(new MyCellRenderer());
    for (Color c : baseColors)
    addItem(c);
    // Makes black, the first base colour, the initial selection.
    setSelectedIndex( 0 );
    return;
  }

  public void actionPerformed(ActionEvent e) {
    // The range check skips -1, which is returned when nothing is selected.
    int w = getSelectedIndex();
    if ((w >= 0) && (w < baseColors.length))
      workPanel.setColor(baseColors[w]);
    return;
  }

  static Color[] baseColors = { Color.black, Color.red, Color.green, Color.blue, Color.yellow, Color.magenta, Color.cyan, Color.gray };

  /**
   * A single renderer instance is reused for every row, so myColor holds the colour of the row
   * most recently configured.
   */
  class MyCellRenderer extends JLabel
    implements ListCellRenderer
  {
    Color myColor;

    public MyCellRenderer() {
      setOpaque(true);
      setHorizontalAlignment(CENTER);
    }

    /**
     * Replaces normal label painting with a colour bar. For a row 18 pixels high it fills y = 1 to
     * 16, leaving a one-pixel band at the top and bottom.
     */
    public void paint(Graphics g) {
      g.setColor( myColor );
      g.fillRect(0, 1, getBounds().width, getBounds().height - 2);
    }

    public Component getListCellRendererComponent(
                         JList list,
                         Object value,
                         int index,
                         boolean isSelected,
                         boolean cellHasFocus)
    {
      // A non-Color value, such as null for an empty selection, leaves the previous colour in
      // place.
      if (value instanceof Color)
        myColor = (Color) value;

      if (isSelected) {
        setBackground(list.getSelectionBackground());
        setForeground(list.getSelectionForeground());
      } else {
        setBackground(list.getBackground());
        setForeground(list.getForeground());
      }
      // A single space gives the label the height of one text line in the list's font without
      // showing any text.
      setText(" ");  // a row as tall as a line of text
      setFont(list.getFont());

      return this;
    }
  }

}
