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
		new Thread(() -> {
			try {
				Peer.eventually(() -> find() != null);
				Button ok = find();
				SwingUtilities.invokeLater(() -> ok.dispatchEvent(new ActionEvent(ok, ActionEvent.ACTION_PERFORMED, "OK")));
			} catch (InterruptedException e) {
			}
		}).start();
	}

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

	static Object field(Frame f, String name) {
		try {
			java.lang.reflect.Field k = f.getClass().getDeclaredField(name);
			k.setAccessible(true);
			return k.get(f);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Tools > Show Line Number, switched on or off. */
	static void lineNumbers(java.awt.CheckboxMenuItem num, boolean on) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			num.setState(on);
			num.dispatchEvent(new java.awt.event.ItemEvent(num, java.awt.event.ItemEvent.ITEM_STATE_CHANGED, num.getLabel(),
					on ? java.awt.event.ItemEvent.SELECTED : java.awt.event.ItemEvent.DESELECTED));
		});
	}

	@Test
	public void typingReachesTheOtherWordPad() throws Exception {
		int port = Peer.startServer();
		welcome();
		Peer a = new Peer(port, "peltera.PelteRaEditor", "peltera.PelteRa");
		welcome();
		Peer b = new Peer(port, "peltera.PelteRaEditor", null);
		b.client("replicate", "object1", "peltera.PelteRa");
		TextArea ta = text(a), tb = text(b);
		type(ta, "Hello");
		assertTrue(eventually(() -> tb.getText().equals("Hello")));
		SwingUtilities.invokeAndWait(() -> tb.setCaretPosition(5));
		type(tb, " you");
		key(tb, KeyEvent.VK_BACK_SPACE, '\b');
		assertTrue(eventually(() -> ta.getText().equals("Hello yo")));
		SwingUtilities.invokeAndWait(() -> tb.setCaretPosition(0));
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
			((java.awt.TextField) field(fa, "tf1")).setText("Monospaced");
			((java.awt.List) field(fa, "l")).select(java.awt.Font.BOLD);
			Button ok = (Button) field(fa, "d_font_b1");
			ok.dispatchEvent(new ActionEvent(ok, ActionEvent.ACTION_PERFORMED, "Ok"));
		});
		assertTrue(eventually(() -> tb.getFont().getName().equals("Monospaced") && tb.getFont().isBold()));
		// Restore Default reaches B and outlives B's typing
		SwingUtilities.invokeAndWait(() -> {
			Button restore = (Button) field(fa, "d_font_b4");
			restore.dispatchEvent(new ActionEvent(restore, ActionEvent.ACTION_PERFORMED, "Restore Default"));
		});
		java.awt.Font plain = new java.awt.Font("TimesRoman", java.awt.Font.PLAIN, 14);
		assertTrue(eventually(() -> tb.getFont().equals(plain)));
		SwingUtilities.invokeAndWait(() -> tb.setCaretPosition(tb.getText().length()));
		type(tb, "#");
		assertTrue(eventually(() -> ta.getText().endsWith("#")));
		Thread.sleep(300);
		assertEquals(plain, ta.getFont());

		// Open loads a file into the shared text; Save writes the text
		java.io.File in = java.io.File.createTempFile("pad", ".txt"), out = java.io.File.createTempFile("pad", ".out");
		java.nio.file.Files.writeString(in.toPath(), "Opened\n");
		a.call(fa, "open_file", in.getPath());
		assertTrue(eventually(() -> tb.getText().equals("Opened\r\n")));
		b.call(b.frames("mywordpad").get(0), "save_file", out.getPath());
		assertTrue(eventually(() -> out.length() == 8));
	}
}
