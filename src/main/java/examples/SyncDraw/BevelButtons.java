package examples.SyncDraw;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import java.awt.FlowLayout;

public class BevelButtons  extends JPanel
{

  WorkPanel workPanel;
  String[] help = { "上移", "下移", "线","擦除", "矩形", "圆角矩形", "多边形", "椭圆形", "饼图", "圆弧", "文本", "框选"};

  public BevelButtons(WorkPanel wp) {
    workPanel = wp;
    workPanel.bevelButtons = this;
    setLayout(new FlowLayout(FlowLayout.LEFT, 4, 4));

    setBorder(BorderFactory.createEmptyBorder(4,4,4,4));
  }

}
