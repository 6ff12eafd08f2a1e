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
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

import edu.rentetor.sync.server.Peer;

public class SharedDrawingTest {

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

	static final String[] METHODS = { "line", "rect", "roundrect", "polygon", "oval", "pie", "arc", "text", "select" };

	/** Each draw of a peer's shared drawing: kind, fill, place and text. */
	static List<String> drawing(Peer p) throws Exception {
		Vector<?> d = (Vector<?>) p.loader.loadClass("edu.rentetor.sync.Sync").getMethod("getObject", String.class).invoke(null, "object1");
		List<String> l = new ArrayList<String>();
		synchronized (d) {
			for (Object draw : d) {
				int method = (Integer) field(draw, "method");
				Rectangle r = (Rectangle) field(draw, "rect");
				String fill = method == 4 && (Integer) field(draw, "content") == 0 ? " filled" : "";
				String text = method == 7 ? " " + field(draw, "text") : "";
				l.add(METHODS[method] + fill + "@" + r.x + "," + r.y + text);
			}
		}
		return l;
	}

	static Component workPanel(Peer p) {
		for (Frame f : Frame.getFrames())
			for (Component c : Peer.all(f))
				if (c.getClass().getClassLoader() == p.loader && c.getClass().getSimpleName().equals("WorkPanel"))
					return c;
		throw new AssertionError("no work panel");
	}

	static void mouse(Component c, int id, int x, int y) {
		c.dispatchEvent(new MouseEvent(c, id, 0, 0, x, y, 1, false, MouseEvent.BUTTON1));
	}

	static void drag(Peer p, int x1, int y1, int x2, int y2) throws Exception {
		Component w = workPanel(p);
		SwingUtilities.invokeAndWait(() -> {
			mouse(w, MouseEvent.MOUSE_PRESSED, x1, y1);
			mouse(w, MouseEvent.MOUSE_DRAGGED, (x1 + x2) / 2, (y1 + y2) / 2);
			mouse(w, MouseEvent.MOUSE_DRAGGED, x2, y2);
			mouse(w, MouseEvent.MOUSE_RELEASED, x2, y2);
		});
		SwingUtilities.invokeAndWait(() -> { });
	}

	/** Clicks the button (or menu item) of a peer's drawing window with the given label. */
	static void press(Peer p, String label) throws Exception {
		Component w = workPanel(p);
		Frame f = (Frame) SwingUtilities.getWindowAncestor(w);
		List<Component> all = Peer.all(f);
		all.addAll(Peer.all(((javax.swing.JFrame) f).getJMenuBar().getMenu(0).getPopupMenu()));
		SwingUtilities.invokeAndWait(() -> {
			for (Component c : all)
				if (c instanceof AbstractButton && label.equals(((AbstractButton) c).getText())) {
					((AbstractButton) c).doClick();
					return;
				}
			throw new AssertionError(label);
		});
		SwingUtilities.invokeAndWait(() -> { });
	}

	@Test
	public void drawingsAreShared() throws Exception {
		int port = Peer.startServer();
		Peer a = new Peer(port, "examples.SyncDraw.DrawEditor", "examples.SyncDraw.Drawing");
		drag(a, 20, 20, 120, 80);
		press(a, "矩形");
		drag(a, 200, 50, 300, 120);
		press(a, "椭圆形");
		for (Component c : Peer.all((Frame) SwingUtilities.getWindowAncestor(workPanel(a))))
			if (c instanceof javax.swing.JToggleButton && ((javax.swing.JToggleButton) c).getIcon() != null
					&& !((javax.swing.JToggleButton) c).isSelected())
				SwingUtilities.invokeAndWait(((javax.swing.JToggleButton) c)::doClick);
		drag(a, 330, 200, 430, 260);
		JTextField input = (JTextField) Peer.all((Frame) SwingUtilities.getWindowAncestor(workPanel(a))).stream()
				.filter(c -> c instanceof JTextField).findFirst().get();
		SwingUtilities.invokeAndWait(() -> {
			input.setText("Hi");
			input.postActionEvent();
		});
		press(a, "文本");
		drag(a, 50, 200, 50, 200);
		assertEquals("[line@20,20, rect@200,50, oval filled@330,200, text@50,200 Hi]", drawing(a).toString());

		Peer b = new Peer(port, "examples.SyncDraw.DrawEditor", null);
		b.client("replicate", "object1", "examples.SyncDraw.Drawing");
		assertEquals(drawing(a), drawing(b));

		// B moves the rectangle; A copies the oval, erases the original (still selected), and sends the copy to the back
		drag(b, 250, 80, 260, 90);
		assertTrue(eventually(() -> drawingOf(a).contains("rect@210,60")));
		drag(a, 380, 230, 380, 230);
		press(a, "Copy");
		assertTrue(eventually(() -> drawingOf(b).size() == 5));
		press(a, "擦除");
		drag(a, 380, 230, 380, 230);
		press(a, "下移");
		assertTrue(eventually(() -> drawingOf(b).toString().equals("[oval filled@330,200, line@20,20, rect@210,60, text@50,200 Hi]")));
	}

	static List<String> drawingOf(Peer p) {
		try {
			return drawing(p);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
