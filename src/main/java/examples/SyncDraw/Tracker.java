package examples.SyncDraw;

import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JComponent;

/**
 * The rubber band of a draw: dragging it resizes the draw; it also aligns the
 * draw with the work panel's edges. WorkPanel's own tracker works on the draw
 * being made, a draw's tracker (m_Tracker) on that draw.
 */
public class Tracker extends JComponent {

  static final int PENWIDTH = 2;

  Point m_ptStart;
  Rectangle m_rcTracker = new Rectangle();
  boolean m_bStart;
  private Draw draw;

  public Tracker(Draw draw) {
    this.draw = draw;
  }

  private Draw draw() {
    return draw != null ? draw : MyGlobalVar.g_DrawMain.getCurrentDraw();
  }

  /** The band from (x1, y1) to (x2, y2); the draw is made to span it. */
  public void setCurRect(int x1, int y1, int x2, int y2) {
    m_rcTracker = new Rectangle(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    if (draw() != null)
      draw().resize(x1, y1, x2, y2);
  }

  public void alignTop() {
    draw().translate(0, -draw().box().y);
  }

  public void alignBottom() {
    draw().translate(0, WorkPanel.workPanel.DEFAULT_HEIGHT - draw().box().y - draw().box().height);
  }

  public void alignLeft() {
    draw().translate(-draw().box().x, 0);
  }

  public void alignRight() {
    draw().translate(WorkPanel.workPanel.DEFAULT_WIDTH - draw().box().x - draw().box().width, 0);
  }
}
