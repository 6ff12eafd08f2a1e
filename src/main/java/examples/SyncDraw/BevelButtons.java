/*
 * Builds the toolbar of editing and drawing-tool buttons for a WorkPanel. The constructor
 * registers itself with the panel and creates one button per entry in help. Every click goes
 * through action(int), which either calls a WorkPanel edit method or writes the chosen tool into
 * the shared MyGlobalVar.g_Tool.method.
 */
package examples.SyncDraw;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

import java.awt.FlowLayout;

public class BevelButtons  extends JPanel
{

  WorkPanel workPanel;
  /**
   * Indexes here must stay aligned with TOOLS and with the index checks in the constructor and
   * action.
   */
  String[] help = { "上移", "下移", "线","擦除", "矩形", "圆角矩形", "多边形", "椭圆形", "饼图", "圆弧", "文本", "框选"};

  public BevelButtons(WorkPanel wp) {
    workPanel = wp;
    workPanel.bevelButtons = this;
    setLayout(new FlowLayout(FlowLayout.LEFT, 4, 4));

    setBorder(BorderFactory.createEmptyBorder(4,4,4,4));
    ButtonGroup tools = new ButtonGroup();
    for (int i = 0; i < help.length; i++) {
      AbstractButton b;
      // Entries 0, 1 and 3 run a one-off command, so they are plain buttons. The rest are toggles
      // in one group so that only one tool stays selected, with the line tool (index 2) selected
      // at start.
      if (i == 0 || i == 1 || i == 3) {
        b = new JButton(help[i]);
      } else {
        b = new JToggleButton(help[i]);
        tools.add(b);
        b.setSelected(i == 2);
      }
      // A copy of the loop index is needed because the lambda can only capture an effectively
      // final value.
      final int k = i;
      b.addActionListener(e -> action(k));
      add(b);
    }
  }

  // the labels' actions: move up (to the front), move down (to the back), erase, or a drawing tool
  static final int[] TOOLS = { -1, -1, Draw.LINE, -1, Draw.RECT, Draw.ROUND_RECT, Draw.POLYGON, Draw.OVAL, Draw.PIE, Draw.ARC, Draw.STRING, Draw.SELECT };

  /**
   * For example, i = 4 falls through to the last branch and sets the tool to TOOLS[4], Draw.RECT.
   * The -1 entries are never read because their indexes are handled first.
   */
  void action(int i) {
    if (i == 0)
      workPanel.moveFront();
    else if (i == 1)
      workPanel.moveBack();
    else if (i == 3)
      workPanel.delete();
    else
      MyGlobalVar.g_Tool.method = TOOLS[i];
  }

}
