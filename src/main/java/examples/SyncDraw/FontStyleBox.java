/*
 * Provides a combo box offering plain, bold and italic. The selected index is mapped through
 * fontStyles to a java.awt.Font style constant and passed to workPanel.setFontStyle.
 */
package examples.SyncDraw;

import javax.swing.JComboBox;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class FontStyleBox extends JComboBox implements ActionListener
{
  WorkPanel workPanel;

  public FontStyleBox(WorkPanel wp) {
    super();
    workPanel = wp;
    addActionListener(this);
    workPanel.fontStyleBox = this;
    for (int i = 0; i < styles.length; ++i) {
      addItem(styles[i]);
    }
    setSelectedIndex(0);
  }

  public void actionPerformed(ActionEvent e) {
    // For example, choosing index 1 sends Font.BOLD. The bound uses styles.length, so styles and
    // fontStyles must stay the same length and order.
    int w = getSelectedIndex();
    if ((w >= 0) && (w < styles.length))
      workPanel.setFontStyle(fontStyles[w]);
    return;
  }

  static int[] fontStyles = { Font.PLAIN, Font.BOLD, Font.ITALIC };
  static String[] styles = { "规则", "粗体", "斜体" };
}
