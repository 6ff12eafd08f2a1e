/*
 * Declares the shared base for small button icons: every subclass reports a fixed square size of
 * SIZE pixels, and this base paints nothing itself.
 */
package examples.SyncDraw;

import javax.swing.Icon;

import java.awt.Component;
import java.awt.Graphics;

abstract class AbstractButtonIcon implements Icon {

  public void paintIcon(Component c, Graphics g, int x, int y) {
  }

  public int getIconWidth() {
    return SIZE;
  }

  public int getIconHeight() {
    return SIZE;
  };
  /**
   * Static and non-final, so one change resizes every icon built on this class.
   */
  static int SIZE = 12;

}
