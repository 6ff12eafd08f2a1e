/*
 * Provides a combo box of the font names given to it. The first name becomes the initial font, and
 * each later choice goes to workPanel.setFontName.
 */
package examples.SyncDraw;

import javax.swing.JComboBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class FontBox extends JComboBox implements ActionListener
{
  WorkPanel workPanel;
  String[] fonts;

  /**
   * fontStr must hold at least one name, or fonts[0] and setSelectedIndex(0) throw.
   */
  public FontBox(WorkPanel wp, String[] fontStr) {
    super();
    workPanel = wp;
    fonts = fontStr;
    addActionListener(this);
    workPanel.fontBox = this;
    for (int i = 0; i < fonts.length; ++i) {
      addItem(fonts[i]);
    }
    setSelectedIndex(0);
    // Sets the static default in Draw directly.
    Draw.curFontName = fonts[0];
    return;

  }

  public void actionPerformed(ActionEvent e) {
    int w = getSelectedIndex();
    if ((w >= 0) && (w < fonts.length))
      workPanel.setFontName(fonts[w]);
    return;
  }
}
