package peltera;

import static edu.rentetor.sync.server.Peer.eventually;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.TextArea;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.SwingUtilities;

import org.junit.Test;

import edu.rentetor.sync.server.Peer;

public class WordPadTest {

	/** Presses OK on the welcome dialog as soon as it shows. */
	static void welcome() {
		// Started before the peer is made, so the watcher is already polling when the dialog
		// appears. An interrupt ends it silently.
		new Thread(() -> {
			try {
				Peer.eventually(() -> find() != null);
				Button ok = find();
				SwingUtilities.invokeLater(() -> ok.dispatchEvent(new ActionEvent(ok, ActionEvent.ACTION_PERFORMED, "OK")));
			} catch (InterruptedException e) {
			}
		}).start();
	}

	/**
	 * Only a showing dialog titled Welcome counts, and the button must be its direct child.
	 * Returns null otherwise.
	 */
	static Button find() {
		for (Window w : Window.getWindows())
			if (w instanceof Dialog && w.isShowing() && ((Dialog) w).getTitle().equals("Welcome"))
				for (Component c : ((Dialog) w).getComponents())
					if (c instanceof Button && ((Button) c).getLabel().equals("OK"))
						return (Button) c;
		return null;
	}

	static TextArea text(Peer p) {
		Frame f = p.frames("mywordpad").get(0);
		return (TextArea) Peer.all(f).stream().filter(c -> c instanceof TextArea).findFirst().get();
	}

	/** Types a key into the text area as the keyboard does: pressed, then typed for a character. */
	static void key(TextArea ta, int code, char c) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			ta.dispatchEvent(new KeyEvent(ta, KeyEvent.KEY_PRESSED, 0, 0, code, c));
			if (c != KeyEvent.CHAR_UNDEFINED)
				ta.dispatchEvent(new KeyEvent(ta, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c));
			ta.dispatchEvent(new KeyEvent(ta, KeyEvent.KEY_RELEASED, 0, 0, code, c));
		});
	}

	static void type(TextArea ta, String s) throws Exception {
		for (char c : s.toCharArray())
			key(ta, KeyEvent.getExtendedKeyCodeForChar(c), c);
	}

	/**
	 * Searches only the frame's own class and not its superclasses. Any reflection failure becomes
	 * an IllegalStateException.
	 */
	static Object field(Frame f, String name) {
		try {
			java.lang.reflect.Field k = f.getClass().getDeclaredField(name);
			k.setAccessible(true);
			return k.get(f);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Clicks a menu item or button of a pad, on the event thread; later, when it may show a dialog. */
	static void click(Frame f, String name) throws Exception {
		SwingUtilities.invokeAndWait(later(f, name));
	}

	/**
	 * The field is read and the event built on the caller's thread. Only the dispatch waits for
	 * the Runnable. MenuComponent is not a Component, so it needs its own dispatch path.
	 */
	static Runnable later(Frame f, String name) {
		java.awt.MenuComponent m = field(f, name) instanceof java.awt.MenuComponent ? (java.awt.MenuComponent) field(f, name) : null;
		Component c = m == null ? (Component) field(f, name) : null;
		ActionEvent e = new ActionEvent(m != null ? m : c, ActionEvent.ACTION_PERFORMED, name);
		return () -> {
			if (m != null)
				m.dispatchEvent(e);
			else
				c.dispatchEvent(e);
		};
	}

	static Dialog showing() {
		for (Window w : Window.getWindows())
			if (w instanceof Dialog && w.isShowing())
				return (Dialog) w;
		return null;
	}

	/** Does an action on the event thread and closes the dialog it shows; returns what was seen while it showed. */
	static String closing(Runnable action, java.util.function.Supplier<String> seen) throws Exception {
		String[] was = new String[1];
		new Thread(() -> {
			try {
				if (Peer.eventually(() -> showing() != null)) {
					Dialog d = showing();
					was[0] = seen.get();
					// A modal dialog keeps pumping events, so this invokeLater runs while the
					// action is still blocked.
					SwingUtilities.invokeLater(() -> d.setVisible(false));
				}
			} catch (InterruptedException e) {
			}
		}).start();
		SwingUtilities.invokeAndWait(action);
		return was[0];
	}

	/** Tools > Show Line Number, switched on or off. */
	static void lineNumbers(java.awt.CheckboxMenuItem num, boolean on) throws Exception {
		// setState fires no ItemEvent by itself, so the event is dispatched here to run the pad's
		// listener.
		SwingUtilities.invokeAndWait(() -> {
			num.setState(on);
			num.dispatchEvent(new java.awt.event.ItemEvent(num, java.awt.event.ItemEvent.ITEM_STATE_CHANGED, num.getLabel(),
					on ? java.awt.event.ItemEvent.SELECTED : java.awt.event.ItemEvent.DESELECTED));
		});
	}

	/** A server and two word pads on one shared text, which A made and B replicated. */
	static Peer[] pads() throws Exception {
		int port = Peer.startServer();
		welcome();
		Peer a = new Peer(port, "peltera.PelteRaEditor", "peltera.PelteRa");
		// Each pad shows its own welcome dialog, so there is a new watcher per peer.
		welcome();
		Peer b = new Peer(port, "peltera.PelteRaEditor", null);
		b.client("replicate", "object1", "peltera.PelteRa");
		return new Peer[] { a, b };
	}

	@Test
	public void typingReachesTheOtherWordPad() throws Exception {
		Peer[] pads = pads();
		Peer a = pads[0], b = pads[1];
		TextArea ta = text(a), tb = text(b);
		type(ta, "Hello");
		assertTrue(eventually(() -> tb.getText().equals("Hello")));
		SwingUtilities.invokeAndWait(() -> tb.setCaretPosition(5));
		type(tb, " you");
		key(tb, KeyEvent.VK_BACK_SPACE, '\b');
		assertTrue(eventually(() -> ta.getText().equals("Hello yo")));
		SwingUtilities.invokeAndWait(() -> tb.setCaretPosition(0));
		// '\177' is the DEL character. Deleting at caret 0 removes the "H".
		key(tb, KeyEvent.VK_DELETE, '\177');
		assertTrue(eventually(() -> ta.getText().equals("ello yo")));
		assertEquals(ta.getText(), tb.getText());

		// Enter and Tab, which the text area puts in on the key's press
		SwingUtilities.invokeAndWait(() -> ta.setCaretPosition(7));
		key(ta, KeyEvent.VK_ENTER, '\n');
		type(ta, "cd");
		key(ta, KeyEvent.VK_TAB, '\t');
		type(ta, "e");
		assertTrue(eventually(() -> tb.getText().equals("ello yo\ncd\te")));
		SwingUtilities.invokeAndWait(() -> tb.setCaretPosition(tb.getText().length()));
		type(tb, "!");
		assertTrue(eventually(() -> ta.getText().equals("ello yo\ncd\te!")));

		// line numbers on, B types, off: A shows the shared text; Set Font's Ok reaches B
		Frame fa = a.frames("mywordpad").get(0);
		java.awt.CheckboxMenuItem num = (java.awt.CheckboxMenuItem) field(fa, "num");
		lineNumbers(num, true);
		SwingUtilities.invokeAndWait(() -> tb.setCaretPosition(tb.getText().length()));
		type(tb, "?");
		assertTrue(eventually(() -> ta.getText().endsWith("?")));
		lineNumbers(num, false);
		assertEquals("ello yo\ncd\te!?", ta.getText());
		SwingUtilities.invokeAndWait(() -> {
			((java.awt.TextField) field(fa, "tf_font")).setText("Monospaced");
			((java.awt.List) field(fa, "list_style")).select(java.awt.Font.BOLD);
			Button ok = (Button) field(fa, "d_font_ok");
			ok.dispatchEvent(new ActionEvent(ok, ActionEvent.ACTION_PERFORMED, "Ok"));
		});
		assertTrue(eventually(() -> tb.getFont().getName().equals("Monospaced") && tb.getFont().isBold()));
		// B's Set Font shows that font while it is open
		Frame fb = b.frames("mywordpad").get(0);
		assertEquals("Monospaced Bold", closing(later(fb, "mi_font"),
				() -> ((java.awt.TextField) field(fb, "tf_font")).getText() + " " + ((java.awt.TextField) field(fb, "tf_style")).getText()));
		// Restore Default reaches B and outlives B's typing
		SwingUtilities.invokeAndWait(() -> {
			Button restore = (Button) field(fa, "d_font_default");
			restore.dispatchEvent(new ActionEvent(restore, ActionEvent.ACTION_PERFORMED, "Restore Default"));
		});
		java.awt.Font plain = new java.awt.Font("TimesRoman", java.awt.Font.PLAIN, 14);
		assertTrue(eventually(() -> tb.getFont().equals(plain)));
		SwingUtilities.invokeAndWait(() -> tb.setCaretPosition(tb.getText().length()));
		type(tb, "#");
		assertTrue(eventually(() -> ta.getText().endsWith("#")));
		// Gives any late echo of B's typing time to reset A's font before the check.
		Thread.sleep(300);
		assertEquals(plain, ta.getFont());

		// Open loads a file into the shared text; Save writes the text
		java.io.File in = java.io.File.createTempFile("pad", ".txt"), out = java.io.File.createTempFile("pad", ".out");
		java.nio.file.Files.writeString(in.toPath(), "\u00d6ffnen \u20ac\n");
		a.call(fa, "open_file", in.getPath());
		assertTrue(eventually(() -> tb.getText().equals("\u00d6ffnen \u20ac\r\n")));
		b.call(fb, "save_file", out.getPath());
		// 13 bytes in UTF-8: Ö is 2, "ffnen " is 6, € is 3, and CR LF is 2. The LF read from the
		// file is saved as CR LF.
		assertTrue(eventually(() -> out.length() == 13));
		assertEquals("\u00d6ffnen \u20ac\r\n", java.nio.file.Files.readString(out.toPath()));
		// a save that fails says so
		java.lang.reflect.Field title = fb.getClass().getDeclaredField("title"), path = fb.getClass().getDeclaredField("path");
		title.setAccessible(true);
		path.setAccessible(true);
		title.set(fb, "pad.txt");
		path.set(fb, in.getParent());
		assertEquals("Message", closing(later(fb, "mi_save"), () -> showing().getTitle()));
	}

	@Test
	public void selectionsBulletsAndSearchesKeepThePadsAlike() throws Exception {
		Peer[] pads = pads();
		Peer a = pads[0], b = pads[1];
		TextArea ta = text(a), tb = text(b);
		Frame fa = a.frames("mywordpad").get(0);
		type(ta, "Hello world");
		// Backspace on a selection takes the character the text area takes
		SwingUtilities.invokeAndWait(() -> ta.select(6, 11));
		key(ta, KeyEvent.VK_BACK_SPACE, '\b');
		assertEquals("Helloworld", ta.getText());
		assertTrue(eventually(() -> tb.getText().equals("Helloworld")));

		// a bullet goes to the start of the caret's line, also from the line's end
		SwingUtilities.invokeAndWait(() -> ta.setCaretPosition(10));
		key(ta, KeyEvent.VK_ENTER, '\n');
		type(ta, "x");
		SwingUtilities.invokeAndWait(() -> ta.setCaretPosition(10));
		click(fa, "mi_bullet_1");
		assertTrue(eventually(() -> tb.getText().equals(" \260 Helloworld\nx")));

		// Replace starts from the top after Cancel and after a word not found
		java.awt.TextField find = (java.awt.TextField) field(fa, "d_replace_tf"), with = (java.awt.TextField) field(fa, "d_replace_tr");
		SwingUtilities.invokeAndWait(() -> {
			find.setText("l");
			with.setText("L");
		});
		// Replaces the first "l", which gives "HeLloworld".
		click(fa, "d_replace_replace");
		click(fa, "d_replace_cancel");
		SwingUtilities.invokeAndWait(() -> {
			find.setText("H");
			with.setText("J");
		});
		// invokeLater is used because a replace may show a modal dialog that would block
		// invokeAndWait.
		SwingUtilities.invokeLater(later(fa, "d_replace_replace"));
		assertTrue(eventually(() -> tb.getText().equals(" \260 JeLloworld\nx")));
		SwingUtilities.invokeAndWait(() -> find.setText("zz"));
		assertEquals("Not Found", closing(later(fa, "d_replace_replace"), () -> showing().getTitle()));
		SwingUtilities.invokeAndWait(() -> {
			find.setText("J");
			with.setText("Hello");
		});
		SwingUtilities.invokeLater(later(fa, "d_replace_replace"));
		// The search starts from the top again, so the "J" at the start of the line is replaced.
		assertTrue(eventually(() -> tb.getText().equals(" \260 HelloeLloworld\nx")));

		// Find Next before any Find asks what to find
		assertEquals("Find", closing(later(fa, "mi_next"), () -> showing().getTitle()));
	}
}
