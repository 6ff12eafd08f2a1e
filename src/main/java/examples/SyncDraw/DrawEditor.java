package examples.SyncDraw;

import java.awt.BorderLayout;
import java.awt.GraphicsEnvironment;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import edu.rentetor.sync.Replicated;
import edu.rentetor.sync.server.RT_SyncApplication;
import edu.rentetor.sync.server.SyncApplication;

/**
 * The drawing editor's start: a Sync application that shows the drawing
 * window (the work panel with its button and box panels) on a replicated
 * Drawing. What is drawn in the work panel's buffer is put into the Drawing,
 * and so shared, after each edit.
 */
public class DrawEditor implements SyncApplication, RT_SyncApplication {

  Drawing drawing;
  WorkPanel workPanel;

  public void init(Object invoker) {
  }

  public Replicated newObject(String className, String name) {
    try {
      drawing = (Drawing) Class.forName(className).getConstructor().newInstance();
    } catch (Exception e) {
      throw new IllegalArgumentException("Cannot make a " + className, e);
    }
    drawing.setTitle(name);
    show(name);
    return drawing;
  }

  public void addObject(Replicated object, String name) {
    drawing = (Drawing) object;
    show(name);
  }

  public void doRefresh() {
    Draw current = workPanel.curDraw;
    workPanel.curDraw = null;
    workPanel.setDrawing(drawing);
    // keep the current draw selected (or being typed): the same shape in the new drawing
    for (Object o : drawing)
      if (current != null && ((Draw) o).method == current.method && ((Draw) o).rect.equals(current.rect)
          && java.util.Objects.equals(((Draw) o).text, current.text))
        workPanel.curDraw = (Draw) o;
    workPanel.repaint();
  }

  /** Puts the work buffer into the shared drawing. */
  void commit() {
    drawing.removeAllElements();
    drawing.addAll(workPanel.bufVector);
    drawing.setChanged();
    workPanel.repaint();
  }

  void commitLater() {
    SwingUtilities.invokeLater(this::commit);
  }

  void show(String name) {
    if (workPanel != null) {
      doRefresh();
      return;
    }
    workPanel = new WorkPanel();
    workPanel.setDrawing(drawing);
    JPanel boxes = new JPanel();
    boxes.add(new FillButtons(workPanel));
    boxes.add(new ShapeButtons(workPanel));
    boxes.add(new ColorBox(workPanel));
    boxes.add(new FontBox(workPanel, GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames()));
    boxes.add(new FontStyleBox(workPanel));
    JPanel tools = new JPanel(new BorderLayout());
    tools.add(new BevelButtons(workPanel), BorderLayout.NORTH);
    tools.add(boxes, BorderLayout.SOUTH);
    JPanel input = new JPanel();
    input.add(workPanel.tfInput);
    input.add(WorkPanel.lbPosition);
    // the text of a new text draw is what is typed in the input field
    workPanel.tfInput.addActionListener(e -> MyGlobalVar.g_Tool.text = workPanel.tfInput.getText());

    JMenuBar menus = new JMenuBar();
    JMenu edit = new JMenu("Edit");
    edit.add("Copy").addActionListener(e -> { workPanel.copy(); commit(); });
    edit.add("Align Top").addActionListener(e -> { workPanel.alignTop(); commit(); });
    edit.add("Align Bottom").addActionListener(e -> { workPanel.alignBottom(); commit(); });
    edit.add("Align Left").addActionListener(e -> { workPanel.alignLeft(); commit(); });
    edit.add("Align Right").addActionListener(e -> { workPanel.alignRight(); commit(); });
    menus.add(edit);

    // every edit ends in the buffer; share it then
    workPanel.addMouseListener(new MouseAdapter() {
      public void mousePressed(MouseEvent e) {
        workPanel.requestFocusInWindow();
        commitLater();
      }
      public void mouseReleased(MouseEvent e) {
        commitLater();
      }
    });
    workPanel.addKeyListener(new KeyAdapter() {
      public void keyTyped(KeyEvent e) {
        commitLater();
      }
    });
    for (java.awt.Component c : components(tools))
      if (c instanceof javax.swing.AbstractButton)
        ((javax.swing.AbstractButton) c).addActionListener(e -> commitLater());
      else if (c instanceof javax.swing.JComboBox)
        ((javax.swing.JComboBox) c).addActionListener(e -> commitLater());

    JFrame frame = new JFrame("SyncDraw - " + name);
    frame.setJMenuBar(menus);
    frame.add(tools, BorderLayout.NORTH);
    frame.add(workPanel, BorderLayout.CENTER);
    frame.add(input, BorderLayout.SOUTH);
    frame.pack();
    frame.setVisible(true);
  }

  /** The components inside c. */
  static java.util.List<java.awt.Component> components(java.awt.Container c) {
    java.util.List<java.awt.Component> l = new java.util.ArrayList<java.awt.Component>();
    for (java.awt.Component k : c.getComponents()) {
      l.add(k);
      if (k instanceof java.awt.Container)
        l.addAll(components((java.awt.Container) k));
    }
    return l;
  }
}
