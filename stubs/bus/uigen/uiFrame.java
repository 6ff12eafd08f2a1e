// Stand-in for ObjectEditor's bus.uigen.uiFrame (another product of this code's maker), written
// from its callers in this project: a frame that shows an object's bean properties as editable
// fields, the elements of a vector-like value below it, its public methods as menu items, a
// registered editor or a Component model as itself, and a vector of shapes as a drawing.
package bus.uigen;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.TextField;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import shapes.ShapeModel;

public class uiFrame extends Frame {

	protected Object object;
	/** The object the menus act on: the frame's object or one shown inside it. */
	protected Object selected;
	/** A registered editor, or the model itself if it is a Component. */
	protected Component custom;
	protected Panel content = new Panel(new BorderLayout());
	protected Label status = new Label();
	/** A button for each method whose BeanInfo descriptor says "toolbar". */
	protected Panel toolbar = new Panel(new FlowLayout(FlowLayout.LEFT));

	public uiFrame(Object o) {
		super(o.getClass().getSimpleName());
		object = selected = o;
		try {
			custom = o instanceof Component ? (Component) o : (Component) bus.uigen.editors.EditorRegistry.createEditor(o);
		} catch (Exception e) {
			status.setText("No editor: " + e);
		}
		ScrollPane sp = new ScrollPane();
		sp.add(content);
		add(sp, BorderLayout.CENTER);
		add(status, BorderLayout.SOUTH);
		add(toolbar, BorderLayout.NORTH);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				dispose();
			}
		});
		doRefresh();
		pack();
		Dimension d = content.getPreferredSize();
		setSize(Math.max(320, Math.min(d.width + 40, 900)), Math.max(160, Math.min(d.height + 110, 700)));
	}

	/** Re-reads the object and shows it anew. */
	public void doRefresh() {
		content.removeAll();
		Set<Object> shown = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
		content.add(view(object, shown, true, null), BorderLayout.NORTH);
		if (!shown.contains(selected))
			selected = object;
		setMenuBar(menus(selected));
		validate();
		content.repaint();
	}

	public void doImplicitRefresh() {
		doRefresh();
	}

	// ---- the view of an object -------------------------------------------------------

	protected static boolean own(Class c) {
		String n = c.getName();
		return !n.startsWith("java.") && !n.startsWith("javax.");
	}

	protected static Method method(Object o, String name, Class... params) {
		try {
			return o.getClass().getMethod(name, params);
		} catch (NoSuchMethodException e) {
			return null;
		}
	}

	protected static boolean vectorLike(Object o) {
		return o != null && method(o, "size") != null && method(o, "elementAt", int.class) != null;
	}

	protected static List<Object> elements(Object o) {
		List<Object> l = new ArrayList<Object>();
		try {
			int n = (Integer) method(o, "size").invoke(o);
			for (int i = 0; i < n; i++)
				l.add(method(o, "elementAt", int.class).invoke(o, i));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		return l;
	}

	protected static Class wrap(Class c) {
		if (!c.isPrimitive()) return c;
		if (c == int.class) return Integer.class;
		if (c == char.class) return Character.class;
		if (c == boolean.class) return Boolean.class;
		String n = c.getName();
		try {
			return Class.forName("java.lang." + Character.toUpperCase(n.charAt(0)) + n.substring(1));
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The one-argument constructor that makes a value of type t from a text, or null. */
	protected static Constructor textConstructor(Class t) {
		if (t.isInterface() || Modifier.isAbstract(t.getModifiers()))
			return null;
		Constructor found = null;
		for (Constructor k : t.getConstructors())
			if (k.getParameterCount() == 1 && k.getParameterTypes()[0] == String.class)
				return k;
			else if (k.getParameterCount() == 1 && k.getParameterTypes()[0].isPrimitive())
				found = k;
		return found;
	}

	/** Whether a value of type t is shown and typed in as a text. */
	protected static boolean textual(Class t) {
		t = wrap(t);
		return t == String.class || t == Character.class || (t.getName().startsWith("java.lang.") && textConstructor(t) != null)
				|| (own(t) && textConstructor(t) != null);
	}

	/** Converts a typed text to a value of type t. */
	protected static Object convert(String text, Class t) throws Exception {
		t = wrap(t);
		if (t == String.class) return text;
		if (t == Character.class) return text.charAt(0);
		Constructor k = textConstructor(t);
		Class p = k.getParameterTypes()[0];
		return k.newInstance(p == String.class ? text : convert(text, p));
	}

	protected Component view(Object o, Set<Object> shown, boolean selectable, List<BooleanSupplier> commits) {
		if (o == object && custom != null)
			return custom;
		List<Object> shapes = vectorLike(o) ? elements(o) : null;
		if (shapes != null && !shapes.isEmpty() && shapes.stream().allMatch(e -> e instanceof ShapeModel))
			return new Drawing(o);
		Panel p = new Panel(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.anchor = GridBagConstraints.WEST;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridx = 0;
		c.gridwidth = 2;
		Label header = new Label(o.getClass().getSimpleName());
		header.setBackground(o == selected ? Color.yellow : Color.lightGray);
		if (selectable)
			header.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e) {
					selected = o;
					doRefresh();
				}
			});
		p.add(header, c);
		if (!shown.add(o)) {
			p.add(new Label("(shown above)"), c);
			return p;
		}
		try {
			for (PropertyDescriptor pd : Introspector.getBeanInfo(o.getClass()).getPropertyDescriptors()) {
				Method read = pd.getReadMethod();
				if (read == null || !own(read.getDeclaringClass()) || pd.getPropertyType() == null)
					continue;
				Object value = read.invoke(o);
				c.gridwidth = 1;
				c.gridx = 0;
				c.insets = new Insets(0, 0, 0, 0);
				p.add(new Label(pd.getDisplayName()), c);
				c.gridx = 1;
				if (!vectorLike(value) && textual(pd.getPropertyType())) {
					p.add(field(o, pd, value, commits), c);
				} else if (value instanceof Map) {
					p.add(new Label(""), c);
					c.gridx = 0;
					c.gridwidth = 2;
					c.insets = new Insets(0, 20, 0, 0);
					p.add(table(o, pd, (Map) value), c);
				} else {
					p.add(new Label(value == null ? "null" : ""), c);
					if (value != null) {
						c.gridx = 0;
						c.gridwidth = 2;
						c.insets = new Insets(0, 20, 0, 0);
						p.add(view(value, shown, selectable, commits), c);
					}
				}
			}
			c.gridx = 0;
			c.gridwidth = 2;
			c.insets = new Insets(0, 20, 0, 0);
			if (vectorLike(o))
				for (Object e : elements(o))
					p.add(e == null || textual(e.getClass()) ? new Label(String.valueOf(e)) : view(e, shown, selectable, commits), c);
		} catch (Exception e) {
			p.add(new Label(e.toString()), c);
		}
		return p;
	}

	protected TextField field(Object o, PropertyDescriptor pd, Object value, List<BooleanSupplier> commits) {
		String shownText = value == null ? "" : value.toString();
		TextField tf = new TextField(shownText, Math.max(12, shownText.length() + 2));
		Method write = pd.getWriteMethod();
		tf.setEditable(write != null);
		if (write == null)
			return tf;
		String[] last = { shownText };
		BooleanSupplier commit = () -> {
			if (tf.getText().equals(last[0]))
				return true;
			boolean done = false;
			try {
				write.invoke(o, convert(tf.getText(), pd.getPropertyType()));
				last[0] = tf.getText();
				status.setText(pd.getName() + " set");
				done = true;
			} catch (Exception e) {
				status.setText(pd.getName() + ": " + cause(e));
			}
			if (commits == null)
				doRefresh();
			return done;
		};
		if (commits != null)
			commits.add(commit);
		tf.addActionListener(e -> commit.getAsBoolean());
		tf.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				if (tf.isShowing())
					commit.getAsBoolean();
			}
		});
		return tf;
	}

	/**
	 * A row for each entry of a map-valued property; a value typed in is put
	 * into the map, which is then set again through the property's setter.
	 */
	protected Panel table(Object o, PropertyDescriptor pd, Map map) {
		Panel p = new Panel(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.anchor = GridBagConstraints.WEST;
		for (Object key : new ArrayList<Object>(map.keySet())) {
			c.gridx = 0;
			p.add(new Label(String.valueOf(key)), c);
			c.gridx = 1;
			Object value = map.get(key);
			if (value != null && !textual(value.getClass())) {
				Button open = new Button(value.getClass().getSimpleName());
				open.addActionListener(e -> uiGenerator.generateUIFrame(value).setVisible(true));
				p.add(open, c);
				continue;
			}
			TextField tf = new TextField(String.valueOf(value), 16);
			tf.setEditable(value != null && textual(value.getClass()));
			tf.addActionListener(e -> {
				try {
					map.put(key, convert(tf.getText(), value.getClass()));
					if (pd.getWriteMethod() != null)
						pd.getWriteMethod().invoke(o, map);
					status.setText(key + " set");
				} catch (Exception x) {
					status.setText(key + ": " + cause(x));
				}
				doRefresh();
			});
			p.add(tf, c);
		}
		return p;
	}

	protected static String cause(Throwable e) {
		while (e instanceof InvocationTargetException && e.getCause() != null)
			e = e.getCause();
		return e.toString();
	}

	// ---- the methods of the selected object -----------------------------------------

	protected MenuBar menus(Object o) {
		MenuBar mb = new MenuBar();
		Map<String, Menu> menus = new LinkedHashMap<String, Menu>();
		toolbar.removeAll();
		try {
			List<Method> accessorList = new ArrayList<Method>();
			for (PropertyDescriptor pd : Introspector.getBeanInfo(o.getClass()).getPropertyDescriptors()) {
				accessorList.add(pd.getReadMethod());
				accessorList.add(pd.getWriteMethod());
			}
			for (MethodDescriptor md : Introspector.getBeanInfo(o.getClass()).getMethodDescriptors()) {
				Method m = md.getMethod();
				Object menuName = md.getValue("menuName");
				if (!own(m.getDeclaringClass()) || Modifier.isStatic(m.getModifiers()) || m.getName().matches("(add|remove).*Listener")
						|| (accessorList.contains(m) && menuName == null && md.getValue("toolbar") == null))
					continue;
				if (md.getValue("toolbar") != null) {
					Button b = new Button(m.getName());
					b.addActionListener(e -> invoke(o, m));
					toolbar.add(b);
					continue;
				}
				String name = menuName != null ? menuName.toString() : m.getDeclaringClass().getSimpleName();
				Menu menu = menus.computeIfAbsent(name, Menu::new);
				MenuItem item = new MenuItem(md.getDisplayName());
				item.addActionListener(e -> invoke(o, m));
				menu.add(item);
			}
		} catch (Exception e) {
			status.setText(e.toString());
		}
		for (Menu m : menus.values())
			mb.add(m);
		return mb;
	}

	/** Asks for the arguments of m, calls it on o and shows a returned object in a new frame. */
	public void invoke(Object o, Method m) {
		Object[] args = arguments(o, m);
		if (args == null)
			return;
		try {
			Object result = m.invoke(o, args);
			status.setText(m.getName() + " done");
			if (result != null && !textual(result.getClass()))
				uiGenerator.generateUIFrame(result).setVisible(true);
			else if (result != null)
				status.setText(m.getName() + ": " + result);
		} catch (Exception e) {
			status.setText(m.getName() + ": " + cause(e));
		}
		doRefresh();
	}

	/** The arguments of m as the user gives them, or null if cancelled. */
	protected Object[] arguments(Object o, Method m) {
		Class[] types = m.getParameterTypes();
		Object[] args = new Object[types.length];
		if (types.length == 0)
			return args;
		Dialog d = new Dialog(this, m.getName(), true);
		Panel p = new Panel(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.anchor = GridBagConstraints.WEST;
		List<BooleanSupplier> commits = new ArrayList<BooleanSupplier>();
		TextField[] fields = new TextField[types.length];
		for (int i = 0; i < types.length; i++) {
			p.add(new Label(types[i].getSimpleName()), c);
			if (textual(types[i])) {
				p.add(fields[i] = new TextField(16), c);
			} else {
				try {
					args[i] = (types[i].isInterface() && types[i].isInstance(o) ? o.getClass() : types[i]).getConstructor().newInstance();
					p.add(view(args[i], Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>()), false, commits), c);
				} catch (Exception e) {
					p.add(new Label("cannot make a " + types[i].getSimpleName()), c);
				}
			}
		}
		boolean[] ok = new boolean[1];
		Panel buttons = new Panel(new FlowLayout());
		Button okButton = new Button("OK"), cancel = new Button("Cancel");
		okButton.addActionListener(e -> {
			ok[0] = true;
			d.dispose();
		});
		cancel.addActionListener(e -> d.dispose());
		buttons.add(okButton);
		buttons.add(cancel);
		d.add(p, BorderLayout.CENTER);
		d.add(buttons, BorderLayout.SOUTH);
		d.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				d.dispose();
			}
		});
		d.pack();
		d.setLocationRelativeTo(this);
		d.setVisible(true);
		if (!ok[0])
			return null;
		for (BooleanSupplier commit : commits)
			if (!commit.getAsBoolean())
				return null;
		try {
			for (int i = 0; i < types.length; i++)
				if (fields[i] != null)
					args[i] = convert(fields[i].getText(), types[i]);
		} catch (Exception e) {
			status.setText(m.getName() + ": " + cause(e));
			return null;
		}
		return args;
	}

	/** Draws a vector of shapes. */
	protected static class Drawing extends Canvas {
		protected Object shapes;

		Drawing(Object shapes) {
			this.shapes = shapes;
			setBackground(Color.white);
		}

		public Dimension getPreferredSize() {
			int w = 100, h = 100;
			for (Object s : elements(shapes)) {
				ShapeModel sm = (ShapeModel) s;
				w = Math.max(w, sm.getEastEnd().x + 80);
				h = Math.max(h, sm.getWestEnd().y + 40);
			}
			return new Dimension(w, h);
		}

		public void paint(Graphics g) {
			for (Object s : elements(shapes))
				((ShapeModel) s).draw(g);
		}
	}
}
