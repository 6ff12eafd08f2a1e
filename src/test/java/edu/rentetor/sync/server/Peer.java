package edu.rentetor.sync.server;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.SwingUtilities;

/**
 * A Sync client of its own, as a person's program would be: the project's
 * classes loaded anew, so that its static state (Sync's objects, the
 * registries) is its own, talking RMI over loopback to the test's server.
 */
public class Peer {

	/**
	 * The project's compiled classes, which every peer loads again through its own loader.
	 */
	static final String CLASSES = new File("target/classes").getAbsolutePath() + "/";

	public final ClassLoader loader;
	public final Object client;

	/** Starts a Sync server on a free loopback port and returns the port. */
	public static int startServer() throws Exception {
		int port;
		// Binding to port 0 picks a free port. It is free only at that moment: the socket is
		// closed before the server binds it.
		try (java.net.ServerSocket s = new java.net.ServerSocket(0)) {
			port = s.getLocalPort();
		}
		SyncServer.start(port);
		return port;
	}

	/** Starts a client: SyncClient.start(127.0.0.1, port, application, model). */
	public Peer(int port, String application, String model) throws Exception {
		List<URL> path = new ArrayList<URL>();
		path.add(new File(CLASSES).toURI().toURL());
		// target/lib must exist, because listFiles returns null for a missing directory.
		for (File jar : new File("target/lib").listFiles())
			path.add(jar.toURI().toURL());
		// The parent is the platform loader, not the test's loader. Project classes therefore come
		// from this loader only, with their own static state.
		loader = new URLClassLoader(path.toArray(new URL[0]), ClassLoader.getPlatformClassLoader());
		// Lookups through the thread's context loader while the client starts must find this
		// peer's classes.
		Thread.currentThread().setContextClassLoader(loader);
		try {
			client = loader.loadClass(SyncClient.class.getName())
					.getMethod("start", String.class, int.class, String.class, String.class)
					.invoke(null, "127.0.0.1", port, application, model);
		} finally {
			// This is restored even if start throws, so the next peer does not inherit this
			// loader.
			Thread.currentThread().setContextClassLoader(Peer.class.getClassLoader());
		}
	}

	/** Calls a public method of the client (or another object of this peer) on the event thread. */
	public Object call(Object target, String name, Object... args) throws Exception {
		// One-element arrays carry the result and the exception out of the lambda run on the event
		// thread.
		Object[] result = new Object[1];
		Exception[] failure = new Exception[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				// The first public method whose name and argument count match is used. Overloads
				// with the same count are told apart by nothing.
				for (Method m : target.getClass().getMethods())
					if (m.getName().equals(name) && m.getParameterCount() == args.length) {
						// This lets a public method declared in a non-public class be invoked from
						// here.
						m.setAccessible(true);
						result[0] = m.invoke(target, args);
						return;
					}
				throw new NoSuchMethodException(name);
			} catch (Exception e) {
				failure[0] = e;
			}
		});
		// A failure is rethrown on the caller's thread rather than lost on the event thread.
		if (failure[0] != null)
			throw failure[0];
		return result[0];
	}

	public Object client(String name, Object... args) throws Exception {
		return call(client, name, args);
	}

	/** Calls a static method of one of this peer's classes. */
	public Object callStatic(String className, String name) throws Exception {
		// Only public static methods without parameters can be called this way.
		return loader.loadClass(className).getMethod(name).invoke(null);
	}

	/** The frames of this peer's windows whose class has the given simple name. */
	public List<Frame> frames(String className) {
		List<Frame> l = new ArrayList<Frame>();
		for (Frame f : Frame.getFrames())
			if (f.isDisplayable() && f.getClass().getClassLoader() == loader && f.getClass().getSimpleName().equals(className))
				l.add(f);
		return l;
	}

	/**
	 * This is a depth-first pre-order walk: a container comes before its children. values and type
	 * rely on a label being followed directly by its field.
	 */
	public static List<Component> all(Container c) {
		List<Component> l = new ArrayList<Component>();
		for (Component k : c.getComponents()) {
			l.add(k);
			if (k instanceof Container)
				l.addAll(all((Container) k));
		}
		return l;
	}

	public static List<TextField> fields(Container c) {
		List<TextField> l = new ArrayList<TextField>();
		for (Component k : all(c))
			if (k instanceof TextField)
				l.add((TextField) k);
		return l;
	}

	/** The texts of the fields that a uiFrame shows for a property, in the order shown. */
	public static List<String> values(Container c, String property) {
		List<String> l = new ArrayList<String>();
		List<Component> cs = all(c);
		for (int i = 0; i + 1 < cs.size(); i++)
			if (cs.get(i) instanceof java.awt.Label && ((java.awt.Label) cs.get(i)).getText().equals(property)
					&& cs.get(i + 1) instanceof TextField)
				l.add(((TextField) cs.get(i + 1)).getText());
		return l;
	}

	/** Types a text into the index'th field a uiFrame shows for a property, and presses Enter. */
	public static void type(Container c, String property, int index, String text) throws Exception {
		List<Component> cs = all(c);
		int seen = 0;
		for (int i = 0; i + 1 < cs.size(); i++)
			if (cs.get(i) instanceof java.awt.Label && ((java.awt.Label) cs.get(i)).getText().equals(property) && seen++ == index) {
				type((TextField) cs.get(i + 1), text);
				return;
			}
		throw new AssertionError(property + " " + index + " not shown");
	}

	/** Chooses a menu item of a frame by its label, on the event thread. */
	public static void choose(Frame f, String label) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			for (int i = 0; i < f.getMenuBar().getMenuCount(); i++) {
				java.awt.Menu m = f.getMenuBar().getMenu(i);
				for (int j = 0; j < m.getItemCount(); j++)
					if (m.getItem(j).getLabel().equals(label)) {
						m.getItem(j).dispatchEvent(new ActionEvent(m.getItem(j), ActionEvent.ACTION_PERFORMED, label));
						return;
					}
			}
			// This is thrown inside invokeAndWait, so it reaches the caller wrapped in an
			// InvocationTargetException.
			throw new AssertionError(label + " not in the menus");
		});
	}

	/** Types a text into a field and presses Enter, on the event thread. */
	public static void type(TextField f, String text) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			f.setText(text);
			f.dispatchEvent(new ActionEvent(f, ActionEvent.ACTION_PERFORMED, text));
		});
	}

	/** The OK button of the dialog showing, or null. */
	public static java.awt.Button ok() {
		for (java.awt.Window w : java.awt.Window.getWindows())
			if (w instanceof java.awt.Dialog && w.isShowing())
				for (Component c : all(w))
					if (c instanceof java.awt.Button && ((java.awt.Button) c).getLabel().equals("OK"))
						return (java.awt.Button) c;
		return null;
	}

	/** Answers the next argument dialog: fills it in, then presses OK. */
	public static void answer(Filler fill) {
		// This is started before the action that opens the dialog, because that action may not
		// return while the dialog is up.
		new Thread(() -> {
			try {
				// If no dialog shows within five seconds, it gives up silently.
				if (!eventually(() -> ok() != null))
					return;
				java.awt.Button ok = ok();
				try {
					fill.fill((Container) ok.getParent().getParent());
				} finally {
					// OK is pressed even if filling fails, so the dialog still closes and the
					// waiting action ends.
					SwingUtilities.invokeLater(() -> ok.dispatchEvent(new ActionEvent(ok, ActionEvent.ACTION_PERFORMED, "OK")));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}).start();
	}

	public interface Filler {
		void fill(Container dialog) throws Exception;
	}

	/** Waits up to five seconds for a condition. */
	public static boolean eventually(BooleanSupplier condition) throws InterruptedException {
		// At most 100 tries 50 ms apart, about five seconds, plus one last check after the final
		// sleep.
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++)
			Thread.sleep(50);
		return condition.getAsBoolean();
	}
}
