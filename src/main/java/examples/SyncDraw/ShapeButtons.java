/*
 * Builds a row of one-character toggle buttons for choosing a shape style on a WorkPanel. Every
 * button sits in one ButtonGroup, so exactly one stays selected. Clicking a button passes its
 * index in help to workPanel.setShape.
 */
package examples.SyncDraw;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;

public class ShapeButtons  extends JPanel
{
  WorkPanel workPanel;
  String[] help = { "平", "起", "落" };
  Font textButtonFont;

  public ShapeButtons(WorkPanel wp) {
    setLayout(new FlowLayout(FlowLayout.LEFT, 4, 4));
    workPanel = wp;

    setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
    ButtonGroup bg = new ButtonGroup();

    for (int i = 0; i < help.length; i++) {
      // A null entry in help would produce a blank spacer label instead of a button.
      if (help[i] != null) {
        JToggleButton b = new JToggleButton(help[i]);
        b.setFont( textButtonFont );
        // With zero margins, the single character fits inside the fixed 20 by 20 size. Setting the
        // minimum and maximum to the same size keeps layouts from stretching the button.
        b.setMargin( new Insets( 0, 0, 0, 0 ) );
        b.setPreferredSize( new Dimension( 20, 20 ) );
        b.setMinimumSize( b.getPreferredSize() );
        b.setMaximumSize( b.getPreferredSize() );
        add(b);
        bg.add(b);
        // The index itself is the shape value passed to setShape, so the order of help defines the
        // values 0, 1 and 2.
        final int shape = i;
        b.addActionListener(e -> workPanel.setShape(shape));
        b.setSelected(i == 0);
      } else {
        add(new JLabel("      "));
      }
    }

  }

}
