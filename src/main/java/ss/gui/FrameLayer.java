/*
 * Builds and drives the main application window as the root layer. run() registers the named
 * commands, attaches handlers to them, builds the frame, menus and toolbar from those commands,
 * and then opens a first document through the New command. New, Open and Exit first close the
 * current layer, and stop if that layer's shutdown refuses. Through these handlers the frame
 * therefore holds one document layer at a time. A listener set up in the constructor puts each
 * added layer's component in the frame's center and retitles the frame.
 */
package ss.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Image;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;

/**
 * NOTE: Does not yet support document-lists (only one layer 'active' at a time).
 */
public class FrameLayer extends AbstractLayerManager implements RootLayer {

	protected LayerFactory _layerFactory;
	/**
	 * The listener below dereferences _frame, which only run() creates, so layers are expected to
	 * be added or removed only after run() has built the frame.
	 */
	public FrameLayer(LayerFactory lf) {
		_layerFactory = lf;
		
		// Update frame title and content when a layer is added/removed:
		this.addListener(new Listener() {
			public void processEvent(Event e) {
				
				if(e.getEventCode().equals(LayerManagerEvent.LAYER_ADDED)) {
					LayerManagerEvent lme = (LayerManagerEvent)e;
					// addLayer has already made the new layer active, so getName gives a title
					// that includes the new document's name.
					_frame.setTitle(getName());
					Component c = lme.getAffectedLayer().getComponent();
					if(c != null)
						_frame.getContentPane().add(c, BorderLayout.CENTER);
					_frame.getContentPane().validate();
					_frame.getContentPane().repaint();

				} else if(e.getEventCode().equals(LayerManagerEvent.LAYER_REMOVED)) {
					LayerManagerEvent lme = (LayerManagerEvent)e;
					_frame.setTitle(getName());
					Component c = lme.getAffectedLayer().getComponent();
					if(c != null)
						_frame.getContentPane().remove(c);
					_frame.getContentPane().repaint();
				}
			}
		});
	}

	public void processEvent(Event e) {
		// The super call forwards the child's event to this frame's own listeners before the title
		// is refreshed from the active layer.
		super.processEvent(e);
		if(e.getEventCode().equals(LayerEvent.LAYER_NAME_CHANGED)) {
	
			_frame.setTitle(getName());
			
		} else if(e.getEventCode().equals(LayerEvent.LAYER_GENERIC_CHANGE)) {
			
			_frame.setTitle(getName());
		}
	}

	
	private Map<String, Command> _commands = new HashMap<String, Command>();
	// Fully transparent 16x16 placeholder for commands without an image:
	private static ImageIcon createBlankIcon() {
		int WIDTH = 16, HEIGHT = 16;
		// The ARGB type gives each pixel an alpha channel, so the 0 written below is transparent
		// rather than black.
		BufferedImage bi = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_ARGB);
		for(int x = 0; x < WIDTH; x++)
			for(int y = 0; y < HEIGHT; y++)
				bi.setRGB(x, y, 0);
			
		return new ImageIcon(bi);
	}
	private static final ImageIcon BLANK_ICON = createBlankIcon();
	protected JFrame _frame;
	
	private Command initializeCommand(
			String name,
			int mnemonicKey, 
			String acceleratorKey, 
			String toolTipText,
			String menuLabel,
			String imageLocation) {
		Action a = new Action(name);
		// -1 means no mnemonic; a letter is upper-cased because Swing key codes for letters equal
		// the upper-case character, so 'n' gives the code of N.
		if(mnemonicKey != -1)
			a.putValue(Action.MNEMONIC_KEY, new Integer(Character.toUpperCase(mnemonicKey)));
		if(acceleratorKey != null)
			a.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(acceleratorKey));
		a.putValue(Action.SHORT_DESCRIPTION, toolTipText);
		a.putValue(Action.LONG_DESCRIPTION, menuLabel);

		if(imageLocation != null) {
			// Image paths are resolved as class-path resources through this class's loader.
			ClassLoader cl = this.getClass().getClassLoader();
			a.putValue(Action.SMALL_ICON, new ImageIcon(cl.getResource(imageLocation)));
		} else {
			a.putValue(Action.SMALL_ICON, BLANK_ICON);
		}
		// Commands are stored by name for getCommand, and each action is also registered as a
		// listener so it receives this frame's events.
		_commands.put(name, a);
		this.addListener(a);
		return a;
	}
	
	/**
	 * Handlers and menus look these commands up by name, so this must run first; the last argument
	 * is a class-path image path, or null for the blank icon.
	 */
	protected void initializeCommands() {
		initializeCommand(
				"New", 
				'n', 
				"control N", 
				"New",
				"Creates a new collaborative spreadsheet",
				"toolbarButtonGraphics/general/New16.gif");
		initializeCommand(
				"Open...",
				'o',
				"control O",
				"Open",
				"Opens a collaborative spreadsheet",
				"toolbarButtonGraphics/general/Open16.gif");
		initializeCommand(
				"Save",
				's',
				"control S",
				"Save",
				"Saves the current collaborative spreadsheet",
				"toolbarButtonGraphics/general/Save16.gif");
		initializeCommand(
				"Save As...",
				'a',
				null,
				"Save As",
				"Saves the current collaborative spreadsheet to a different filename",
				null);
		initializeCommand(
				"Close",
				'c',
				"control F4",
				"Close",
				"Closes the current collaborative spreadsheet",
				null);
		initializeCommand(
				"Exit",
				'x',
				"alt F4",
				"Exit",
				"Exits the application",
				null);
	}
	
	/**
	 * Throws on an unknown name instead of returning null, which also exposes any use before
	 * initializeCommands.
	 */
	public Command getCommand(String name) { 
		Command c = _commands.get(name);
		if(c == null)
			throw new IllegalStateException(name + " is not the name of a command.");
		else
			return c;
	}
	
	protected void initializeHandlers() {
		addHandler(getCommand("New"), new HandlerAdapter() {
			public boolean processCommand(Command command) {
				// An open document is closed through the Close handler first; if its shutdown
				// refuses, nothing new is created.
				if(getLayerCount() > 0) {
					if(!FrameLayer.this.processCommand(getCommand("Close")))
						return false;
				}
				// A null from the factory leaves the layer list unchanged and makes the command
				// report false.
				Layer l = _layerFactory.createLayer(command);
				if(l != null) {
					// The layer is initialized before addLayer, so it is ready when the frame's
					// listener adds its component.
					l.initialize();
					addLayer(l);
				}
				return l != null; // cancelling layerFactory may be valid :)
			}
		});
		addHandler(getCommand("Open..."), new HandlerAdapter() {
			public boolean processCommand(Command command) {
				if(getLayerCount() > 0) {
					if(!FrameLayer.this.processCommand(getCommand("Close")))
						return false;
				}
				// This is the same flow as New; the factory receives the command itself, which is
				// the only difference between the two here.
				Layer l = _layerFactory.createLayer(command);
				if(l != null) {
					l.initialize();
					addLayer(l);
				}
				return l != null; // cancelling layerFactory may be valid :)
			}
		});
		addHandler(getCommand("Close"), new ChildLayerHandler(this) {
			public boolean processCommand(Command command) {
				Layer l = getActiveLayer();
				// A layer that refuses shutdown stays open and active, and the false result stops
				// New, Open and Exit from going on.
				if(l.shutdown()) {
					removeLayer(l);
					return true;
				} else {
					return false;
				}
			}
		});
		addHandler(getCommand("Exit"), new HandlerAdapter() {
			public boolean processCommand(Command command) {
				if(getLayerCount() > 0) {
					// The process only ends once any open document has agreed to close.
					if(!FrameLayer.this.processCommand(getCommand("Close")))
						return false;
				}
				System.exit(0);
				return true; // jvm shuts down :).
			}
		});
	}
	public void run() {
		initializeCommands();
		initializeHandlers();
		// This is fired before the frame is built; a second one follows after the first document's
		// layer has been added.
		fireLayerGenericChange();
		JFrame.setDefaultLookAndFeelDecorated(true);
		// The initial title is the application name alone, because no layer is active yet.
		_frame = new JFrame(getName());
		Image i = createFrameIconImage();
		if(i != null)
			_frame.setIconImage(i);

		JMenuBar menuBar = createMenuBar();
		if(menuBar != null)
			_frame.setJMenuBar(menuBar);
		
		JPanel content = new JPanel(new BorderLayout());;
		JToolBar toolBar = createToolBar();
		if(toolBar != null) {
			content.add(toolBar, BorderLayout.NORTH);
		}
		
		_frame.setContentPane(content);
		// Closing the window does nothing by itself; the listener routes the close through Exit,
		// so a document that refuses shutdown keeps the window open.
		_frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		_frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				processCommand(getCommand("Exit"));
			}
		});
		
		// Create a new document:
		processCommand(getCommand("New"));
		
		fireLayerGenericChange();
		
		// Packing after the first document is added sizes the frame to fit that layer's component
		// and the toolbar.
		_frame.pack();
		_frame.setVisible(true);
	}
	
	private void addMenuToMenuBar(JMenuBar menuBar, JMenu menu) {
		if((menu != null) && (menuBar != null)) {
			menuBar.add(menu);
		}
	}
	
	protected JMenuBar createMenuBar() {
		// Menus appear as File, Edit, View, any additional menus, Window, Help; addMenuToMenuBar
		// skips nulls, so an override can drop a menu by returning null.
		JMenuBar menuBar = new JMenuBar();
		
		// Create standard menus:
		addMenuToMenuBar(menuBar, createFileMenu());
		addMenuToMenuBar(menuBar, createEditMenu());
		addMenuToMenuBar(menuBar, createViewMenu());
		
		{
			JMenu[] menus = createAdditionalMenus();
			if(menus != null)
				for(int i = 0; i < menus.length; i++) {
					addMenuToMenuBar(menuBar, menus[i]);
				}
		}
		addMenuToMenuBar(menuBar, createWindowMenu());
		addMenuToMenuBar(menuBar, createHelpMenu());
		
		return menuBar;		
	}
	
	protected JMenu createFileMenu() {
		// The second argument requests a tear-off menu, as decided by shouldCreateTearOffMenus.
		JMenu menu = new JMenu("File", shouldCreateTearOffMenus());
		menu.setMnemonic(KeyEvent.VK_F);
		// The same command objects back the menu items and toolbar buttons, so both show the same
		// label, icon and keys.
		menu.add((Action)getCommand("New"));
		menu.add((Action)getCommand("Open..."));
		menu.add((Action)getCommand("Save"));
		menu.add((Action)getCommand("Save As..."));
		menu.add((Action)getCommand("Close"));
		menu.addSeparator();
		menu.add((Action)getCommand("Exit"));
		return menu;
	}
	protected JMenu createEditMenu() { 
		JMenu menu = new JMenu("Edit", shouldCreateTearOffMenus());
		menu.setMnemonic(KeyEvent.VK_E);
		return menu; 
	}
	protected JMenu createViewMenu() {
		JMenu menu = new JMenu("View", shouldCreateTearOffMenus());
		menu.setMnemonic(KeyEvent.VK_V);
		return menu;
	}
	protected JMenu createWindowMenu() {
		JMenu menu = new JMenu("Window", shouldCreateTearOffMenus());
		menu.setMnemonic(KeyEvent.VK_W);
		return menu;
	}
	protected JMenu createHelpMenu() { 
		JMenu menu = new JMenu("Help", shouldCreateTearOffMenus());
		menu.setMnemonic(KeyEvent.VK_H);
		return menu;
	}
	protected JMenu[] createAdditionalMenus() { return null; }
	protected boolean shouldCreateTearOffMenus() { return true; }
	
	protected JToolBar createToolBar() { 
		JToolBar toolBar = new JToolBar(Application.instance().getName() + " ToolBar");
		toolBar.add((Action)getCommand("New"));
		toolBar.add((Action)getCommand("Open..."));
		toolBar.add((Action)getCommand("Save"));
		return toolBar;
	}
	
	/**
	 * The title text is the application name, followed by " - " and the active layer's name when
	 * there is one; an application App with active layer Book1 gives "App - Book1".
	 */
	public String getName() {
		Application app = Application.instance();
		String name = app.getName();
		Layer l = getActiveLayer();
		if(l != null)
			name += " - " + l.getName();
		return name;
	}
	
	protected Image createFrameIconImage() { return null; }
	/**
	 * This returns null until run() has built the frame.
	 */
	public Component getComponent() { return _frame; }
}
