/*
 * Drives the drawing editor through its Swing window and reads back the shared drawing by
 * reflection. Mouse drags, button clicks and text entry are replayed on the event thread. Each
 * peer has its own class loader in one JVM, so the helpers tell peers' components apart by the
 * loader of their class, and they reach each peer's Vector registered as "object1" through that
 * loader. drawing turns each draw into a short string so assertions compare plain lists; render
 * and painted paint one draw alone to check what it covers. The tests start a server, let peer A
 * create the drawing and peer B replicate it, then wait with eventually for edits to cross.
 */
package examples.SyncDraw;

import static edu.rentetor.sync.server.Peer.eventually;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

import edu.rentetor.sync.server.Peer;

public class SharedDrawingTest {

	/**
	 * Reads a field, private or not, walking up the superclass chain until some class declares
	 * that name.
	 */
	static Object field(Object o, String name) throws Exception {
		Class<?> c = o.getClass();
		while (true)
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(o);
			} catch (NoSuchFieldException e) {
				c = c.getSuperclass();
			}
	}

	/**
	 * Indexed by a draw's "method" field, so the order must match the ids the draws use: 4 is
	 * "oval" and 7 is "text", as drawing relies on.
	 */
	static final String[] METHODS = { "line", "rect", "roundrect", "polygon", "oval", "pie", "arc", "text", "select" };

	/** Each draw of a peer's shared drawing: kind, fill, place and text. */
	static List<String> drawing(Peer p) throws Exception {
		// Loading Sync through the peer's loader reaches that peer's own static state rather than
		// another peer's.
		Vector<?> d = (Vector<?>) p.loader.loadClass("edu.rentetor.sync.Sync").getMethod("getObject", String.class).invoke(null, "object1");
		List<String> l = new ArrayList<String>();
		// Holding the Vector's lock keeps its own synchronized methods out while the loop
		// iterates.
		synchronized (d) {
			for (Object draw : d) {
				int method = (Integer) field(draw, "method");
				Rectangle r = (Rectangle) field(draw, "rect");
				// Only ovals get a fill mark, and only when "content" is 0; an oval at (330,200)
				// reads "oval filled@330,200".
				String fill = method == 4 && (Integer) field(draw, "content") == 0 ? " filled" : "";
				String text = method == 7 ? " " + field(draw, "text") : "";
				l.add(METHODS[method] + fill + "@" + r.x + "," + r.y + text);
			}
		}
		return l;
	}

	/**
	 * Matching on the class loader as well as the simple name picks this peer's panel when several
	 * peers' windows are open.
	 */
	static Component workPanel(Peer p) {
		for (Frame f : Frame.getFrames())
			for (Component c : Peer.all(f))
				if (c.getClass().getClassLoader() == p.loader && c.getClass().getSimpleName().equals("WorkPanel"))
					return c;
		// Reached when no open frame holds a WorkPanel from this peer's loader.
		throw new AssertionError("no work panel");
	}

	static void mouse(Component c, int id, int x, int y) {
		// A left-button event with a click count of 1 and no modifiers, sent straight to the
		// component.
		c.dispatchEvent(new MouseEvent(c, id, 0, 0, x, y, 1, false, MouseEvent.BUTTON1));
	}

	/**
	 * Passes through the midpoint, so (20,20)→(120,80) drags via (70,50); equal end points make a
	 * plain click.
	 */
	static void drag(Peer p, int x1, int y1, int x2, int y2) throws Exception {
		Component w = workPanel(p);
		SwingUtilities.invokeAndWait(() -> {
			mouse(w, MouseEvent.MOUSE_PRESSED, x1, y1);
			mouse(w, MouseEvent.MOUSE_DRAGGED, (x1 + x2) / 2, (y1 + y2) / 2);
			mouse(w, MouseEvent.MOUSE_DRAGGED, x2, y2);
			mouse(w, MouseEvent.MOUSE_RELEASED, x2, y2);
		});
		// The empty task runs only after anything the handlers queued, so the drawing has settled
		// before the caller reads it.
		SwingUtilities.invokeAndWait(() -> { });
	}

	/** Clicks the button (or menu item) of a peer's drawing window with the given label. */
	static void press(Peer p, String label) throws Exception {
		Component w = workPanel(p);
		Frame f = (Frame) SwingUtilities.getWindowAncestor(w);
		List<Component> all = Peer.all(f);
		// Adds the items of the first menu's popup, so labels found only in that menu can be
		// clicked too.
		all.addAll(Peer.all(((javax.swing.JFrame) f).getJMenuBar().getMenu(0).getPopupMenu()));
		SwingUtilities.invokeAndWait(() -> {
			for (Component c : all)
				if (c instanceof AbstractButton && label.equals(((AbstractButton) c).getText())) {
					((AbstractButton) c).doClick();
					return;
				}
			// Runs when no button has the label; invokeAndWait hands it to the caller wrapped in
			// an InvocationTargetException.
			throw new AssertionError(label);
		});
		SwingUtilities.invokeAndWait(() -> { });
	}

	/** Types a text, then Enter, in the field below a peer's canvas. */
	static void input(Peer p, String text) throws Exception {
		// Takes the first JTextField in the peer's window.
		JTextField input = (JTextField) Peer.all((Frame) SwingUtilities.getWindowAncestor(workPanel(p))).stream()
				.filter(c -> c instanceof JTextField).findFirst().get();
		SwingUtilities.invokeAndWait(() -> {
			input.setText(text);
			// Fires the field's action listeners as Enter would.
			input.postActionEvent();
		});
	}

	@Test
	public void drawingsAreShared() throws Exception {
		// Each test gets a fresh server and uses the port it returns.
		int port = Peer.startServer();
		Peer a = new Peer(port, "examples.SyncDraw.DrawEditor", "examples.SyncDraw.Drawing");
		drag(a, 20, 20, 120, 80);
		press(a, "矩形");
		drag(a, 200, 50, 300, 120);
		press(a, "椭圆形");
		// Selects every icon toggle button still unselected; the oval drawn next is the one
		// reported as filled.
		for (Component c : Peer.all((Frame) SwingUtilities.getWindowAncestor(workPanel(a))))
			if (c instanceof javax.swing.JToggleButton && ((javax.swing.JToggleButton) c).getIcon() != null
					&& !((javax.swing.JToggleButton) c).isSelected())
				SwingUtilities.invokeAndWait(((javax.swing.JToggleButton) c)::doClick);
		drag(a, 330, 200, 430, 260);
		input(a, "Hi");
		press(a, "文本");
		// A zero-length drag is a click at (50,200), which places the text typed earlier.
		drag(a, 50, 200, 50, 200);
		assertEquals("[line@20,20, rect@200,50, oval filled@330,200, text@50,200 Hi]", drawing(a).toString());

		// B starts with no class of its own to create and instead replicates A's object1 below.
		Peer b = new Peer(port, "examples.SyncDraw.DrawEditor", null);
		b.client("replicate", "object1", "examples.SyncDraw.Drawing");
		assertEquals(drawing(a), drawing(b));

		// B moves the rectangle; A copies the oval, erases the original (still selected), and sends the copy to the back
		drag(b, 250, 80, 260, 90);
		// The rectangle moves by the drag's (10,10): (200,50) becomes (210,60).
		assertTrue(eventually(() -> drawingOf(a).contains("rect@210,60")));
		// A click inside the oval's box, which spans x 330–430 and y 200–260, selects it.
		drag(a, 380, 230, 380, 230);
		press(a, "Copy");
		// The copy brings the drawing from four draws to five on B.
		assertTrue(eventually(() -> drawingOf(b).size() == 5));
		press(a, "擦除");
		drag(a, 380, 230, 380, 230);
		press(a, "下移");
		assertTrue(eventually(() -> drawingOf(b).toString().equals("[oval filled@330,200, line@20,20, rect@210,60, text@50,200 Hi]")));
	}

	/**
	 * Turns checked exceptions into an unchecked one so it can be called inside the conditions
	 * passed to eventually.
	 */
	static List<String> drawingOf(Peer p) {
		try {
			return drawing(p);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** A draw of a peer's drawing, painted alone on a white drawing. */
	static java.awt.image.BufferedImage render(Object draw) throws Exception {
		// The 600×400 white image is the canvas painted checks against.
		java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(600, 400, java.awt.image.BufferedImage.TYPE_INT_RGB);
		java.awt.Graphics g = img.getGraphics();
		g.setColor(java.awt.Color.white);
		g.fillRect(0, 0, 600, 400);
		// Calls the draw's own public draw(Graphics) by reflection.
		draw.getClass().getMethod("draw", java.awt.Graphics.class).invoke(draw, g);
		return img;
	}

	/** The box of what a draw paints. */
	static Rectangle painted(Object draw) throws Exception {
		java.awt.image.BufferedImage img = render(draw);
		// Stays null, and is returned as null, when the draw paints no pixel.
		Rectangle r = null;
		for (int x = 0; x < 600; x++)
			for (int y = 0; y < 400; y++)
				if (img.getRGB(x, y) != -1)
					if (r == null)
						r = new Rectangle(x, y, 1, 1);
					else
						r.add(new Rectangle(x, y, 1, 1));
		return r;
	}

	static Object last(Peer p) throws Exception {
		Vector<?> d = (Vector<?>) p.loader.loadClass("edu.rentetor.sync.Sync").getMethod("getObject", String.class).invoke(null, "object1");
		// The newest draw, assuming draws are appended; throws NoSuchElementException on an empty
		// drawing.
		return d.lastElement();
	}

	static Rectangle rect(Object draw) throws Exception {
		return (Rectangle) field(draw, "rect");
	}

	@Test
	public void shapesKeepTheirBoxesAndTheSelectionSurvivesTheOthersDrawing() throws Exception {
		int port = Peer.startServer();
		Peer a = new Peer(port, "examples.SyncDraw.DrawEditor", "examples.SyncDraw.Drawing");
		// pie and arc fill the dragged box; a dragged arc keeps its size and angles
		press(a, "饼图");
		drag(a, 20, 20, 120, 100);
		// The drag makes a 100×80 box at (20,20); one pixel of slack on each side allows for the
		// outline.
		assertTrue(new Rectangle(19, 19, 103, 83).contains(painted(last(a))));
		press(a, "圆弧");
		drag(a, 150, 20, 250, 100);
		drag(a, 200, 60, 210, 160);
		// Dragging from inside the arc by (10,100) moves its box from (150,20) to (160,120) with
		// the size unchanged.
		assertTrue(new Rectangle(159, 119, 103, 83).contains(painted(last(a))));
		assertEquals(new Rectangle(160, 120, 100, 80), rect(last(a)));

		// a dragged triangle keeps its box, and the aligns keep it inside the drawing
		press(a, "多边形");
		drag(a, 300, 20, 380, 100);
		drag(a, 340, 60, 340, 160);
		Object triangle = last(a);
		assertEquals(new Rectangle(300, 120, 80, 80), rect(triangle));
		press(a, "Align Top");
		press(a, "Align Right");
		// 520 + 80 = 600 and y 0, after aligning top then right.
		assertEquals(new Rectangle(520, 0, 80, 80), rect(triangle));
		press(a, "Align Bottom");
		assertEquals(320, rect(triangle).y);

		// a raised and a sunk rectangle look different from a plain one
		press(a, "矩形");
		drag(a, 100, 150, 180, 200);
		Object box = last(a);
		java.util.Set<String> looks = new java.util.HashSet<String>();
		for (String shape : new String[] { "起", "落", "平" }) {
			press(a, shape);
			// The raw pixel array stands for the look, so three distinct strings mean three
			// distinct renderings.
			looks.add(Arrays.toString(((java.awt.image.DataBufferInt) render(box).getRaster().getDataBuffer()).getData()));
		}
		assertEquals(3, looks.size());

		// a click where two shapes overlap takes the front one
		drag(a, 230, 230, 150, 180);
		Object front = last(a);
		drag(a, 160, 190, 160, 210);
		// The click at (160,190) lies in both boxes; only the front one moves, down by 20.
		assertEquals(new Rectangle(150, 200, 80, 50), rect(front));
		assertEquals(new Rectangle(100, 150, 80, 50), rect(box));

		// a clicked text is erased; after clicking a text the next rectangle is a rectangle
		input(a, "Hi");
		press(a, "文本");
		drag(a, 50, 250, 50, 250);
		// The second click, inside the new text, selects it.
		drag(a, 51, 255, 51, 255);
		// an aligned text keeps its size
		press(a, "Align Top");
		// The top align keeps the text's 1×20 box.
		assertEquals(new Rectangle(50, 0, 1, 20), rect(last(a)));
		press(a, "擦除");
		assertTrue(drawing(a).stream().noneMatch(d -> d.startsWith("text")));
		drag(a, 50, 250, 50, 250);
		press(a, "矩形");
		drag(a, 51, 255, 51, 255);
		drag(a, 100, 300, 180, 350);
		assertEquals(new Rectangle(100, 300, 80, 50), rect(last(a)));

		// the select tool's band selects the shape inside it, and is no shape itself
		int size = drawing(a).size();
		press(a, "框选");
		drag(a, 90, 290, 190, 360);
		// The band leaves the draw count unchanged.
		assertEquals(size, drawing(a).size());
		press(a, "擦除");
		assertTrue(eventually(() -> drawingOf(a).size() == size - 1 && !drawingOf(a).contains("rect@100,300")));

		// A's selection stays on its shape when B draws
		drag(a, 560, 360, 560, 360);
		Peer b = new Peer(port, "examples.SyncDraw.DrawEditor", null);
		b.client("replicate", "object1", "examples.SyncDraw.Drawing");
		press(b, "线");
		drag(b, 300, 300, 350, 350);
		assertTrue(eventually(() -> drawingOf(a).contains("line@300,300")));
		Object current = field(workPanel(a), "curDraw");
		// curDraw is still the triangle, and A counts one more draw, the line, than before the
		// erase.
		assertTrue(current != null && rect(current).equals(new Rectangle(520, 320, 80, 80)) && drawingOf(a).size() == size);
	}

	@Test
	public void colourRowsAndShapeLabelsAreReadable() throws Exception {
		Peer a = new Peer(Peer.startServer(), "examples.SyncDraw.DrawEditor", "examples.SyncDraw.Drawing");
		List<Component> all = Peer.all((Frame) SwingUtilities.getWindowAncestor(workPanel(a)));
		for (Component c : all)
			if (c instanceof javax.swing.JComboBox && ((javax.swing.JComboBox) c).getItemAt(0) instanceof java.awt.Color)
				assertTrue(((javax.swing.JComboBox) c).getRenderer()
						.getListCellRendererComponent(new javax.swing.JList(), java.awt.Color.red, 1, false, false).getPreferredSize().height > 0);
		for (Component c : all)
			if (c instanceof javax.swing.JToggleButton && Arrays.asList("平", "起", "落").contains(((AbstractButton) c).getText())) {
				AbstractButton b = (AbstractButton) c;
				java.awt.Insets in = b.getInsets();
				// Each raised, sunk or plain button's label must fit its width minus the left and
				// right insets.
				assertTrue(b.getFontMetrics(b.getFont()).stringWidth(b.getText()) <= b.getWidth() - in.left - in.right);
			}
	}
}
