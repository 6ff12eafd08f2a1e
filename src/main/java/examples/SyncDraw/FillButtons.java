package examples.SyncDraw;

import com.sun.java.swing.BorderFactory;
import com.sun.java.swing.BoxLayout;
import com.sun.java.swing.ButtonGroup;
import com.sun.java.swing.JPanel;
import com.sun.java.swing.JToggleButton;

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
      b.setSelected(i==0);
    }
  }

}
