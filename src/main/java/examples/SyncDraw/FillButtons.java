/*
 * Builds a pair of toggle buttons that switch a WorkPanel between unfilled and filled drawing.
 * Each button gets a FillButton icon. Selecting a button sends the matching content constant to
 * workPanel.setContent.
 */
package examples.SyncDraw;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

public class FillButtons  extends JPanel
{

  WorkPanel workPanel;
  String[] help = { "无", "填充" };

  public FillButtons(WorkPanel wp) {
    workPanel = wp;
    workPanel.fillButtons = this;
    setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
    setBorder(BorderFactory.createEmptyBorder(4,4,4,4));
    ButtonGroup bg = new ButtonGroup();
    for (int i = 0; i < help.length; i++) {
      JToggleButton b = new JToggleButton(new FillButton(this, i));
      add(b);
      bg.add(b);
      // Index 0 maps to Draw.CONTENT_UNFILL and every other index to Draw.CONTENT_FILL.
      final int content = (i == 0) ? Draw.CONTENT_UNFILL : Draw.CONTENT_FILL;
      // An item listener fires on both selection and deselection. The isSelected check ensures
      // only the newly selected button calls setContent.
      b.addItemListener(e -> { if (b.isSelected()) workPanel.setContent(content); });
      // Runs after the listener is attached, so selecting the unfilled button also applies it to
      // the panel.
      b.setSelected(i==0);
    }
  }

}
