package examples.SyncDraw;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

/**
 * The icon of a FillButtons toggle: an outlined or a filled square.
 */
class FillButton extends AbstractButtonIcon {

  FillButtons parent;
  int index;

  FillButton(FillButtons parent, int index) {
    this.parent = parent;
    this.index = index;
  }

  public void paintIcon(Component c, Graphics g, int x, int y) {
    g.setColor(Color.black);
    if (index == 0)
      g.drawRect(x, y, SIZE - 1, SIZE - 1);
    else
      g.fillRect(x, y, SIZE, SIZE);
  }
}
