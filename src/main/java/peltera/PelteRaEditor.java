/*
 * A shared plain-text editor: an AWT window whose TextArea shows a replicated character sequence
 * (the PelteRa model), which also holds the document's font name, style and size. The model comes
 * in through addObject or newObject, which build the mywordpad frame around the one TextArea.
 * Local edits are applied in two steps. First the matching character insertions or removals go to
 * the model, with disable_refresh set so a doRefresh during the batch leaves the text area alone.
 * Then the same change is made to the text area directly. doRefresh rewrites the whole text area
 * from the model, reapplies the model's font and tries to keep the caret in place.
 */
package peltera;

import edu.rentetor.sync.Delegated;
import edu.rentetor.sync.DelegatedUtils;
import edu.rentetor.sync.Replicated;
import edu.rentetor.sync.Sync;
import edu.rentetor.sync.server.RT_SyncApplication;
import edu.rentetor.sync.server.SyncApplication;
import edu.rentetor.sync.server.SyncClient;
import edu.rentetor.sync.server.SyncServer;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.CheckboxMenuItem;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.List;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Point;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Date;

import javax.swing.JOptionPane;

/**
 * Gets the shared document through addObject or newObject, and a client or server handle through
 * init.
 */
public class PelteRaEditor implements SyncApplication, RT_SyncApplication {
    /**
     * The shared document, read as a sequence of characters; its toString is the text shown. It is
     * set by addObject or newObject before any frame exists.
     */
    PelteRa model;
    /**
     * The one text area, placed in the frame by the mywordpad constructor and read and written by
     * both classes.
     */
    TextArea ta = new TextArea();
	mywordpad mwp;
    /**
     * While true, doRefresh does nothing. It is set around each batch of local model edits so the
     * text area is not rewritten halfway through the batch.
     */
    boolean disable_refresh = false;
        
    public static void main(String argv[]) {}

    /**
     * The constructor of mywordpad ends by showing a modal welcome dialog. That call blocks, so
     * the text and font below are loaded only after that dialog is closed.
     */
    public void addObject(Replicated theObject, String objectName) {
        model = (PelteRa)((Delegated)theObject).returnObject();
	mwp = new mywordpad(this);
	ta.setText(model.toString());
	// This must come after the frame is built, because the mywordpad constructor resets the text
	// area to its own default font.
	showFont();
	mwp.repaint();
    }

    /** Shows the text in the document's font, which the model holds. */
    void showFont() {
	ta.setFont(new Font(model.getFont(), model.getStyle(), model.getSize()));
    }

    /**
     * Creates the model by reflection from the class name, wraps it as a replicated object and
     * registers the wrapper as a listener. It maps model to wrapper in Sync.delegatedTable and
     * opens the frame before returning the wrapper.
     */
    public Replicated newObject(String theObjectClassName, String objectName) {
        try {
            model = (PelteRa)Class.forName(theObjectClassName).newInstance();
        } catch (Exception e) {
		e.printStackTrace();
        }
	Replicated obj = DelegatedUtils.convertObject(model);
	((Delegated)obj).registerAsListener();
	Sync.delegatedTable.put(model, obj);
	mwp = new mywordpad(this);
	// Overrides the default font that the mywordpad constructor just set.
	showFont();
	return obj;
    }

    /**
     * Rebuilds the view from the model. The caret is kept if the new text still begins with
     * everything left of it. Otherwise it assumes one character changed left of the caret. For
     * example, old "abc" with the caret at 3 and a remote 'x' inserted at 0 gives "xabc", which no
     * longer starts with "abc" and is longer, so the caret goes to 4. A larger change to the left
     * moves the caret by only one.
     */
    public void doRefresh() {
    	if (!disable_refresh) {
    		String oldData = ta.getText();
    		int oldPos = ta.getCaretPosition();
    		String newData = model.toString();
    		ta.setText(newData);
    		showFont();
    		mwp.repaint();
    		// oldData.substring(0, oldPos) is the text left of the old caret. When it is
    		// unchanged, the old caret index still points to the same place.
    		if (newData.startsWith(oldData.substring(0, oldPos)))
    			ta.setCaretPosition(oldPos);
    		else { 
    			// insert to the left of the caret 
    			if (newData.length() > oldData.length())
    				ta.setCaretPosition(oldPos + 1);
    			else
    				ta.setCaretPosition(oldPos - 1);
    		}
    	}
    }

    /**
     * init stores its argument here or in syncServer depending on its type. An argument of any
     * other type leaves both unchanged.
     */
    SyncClient syncClient = null;
    SyncServer syncServer = null;
    

    public void init(Object theObject) {
        if (theObject instanceof SyncClient) {
            syncClient = (SyncClient) theObject;
        } else if (theObject instanceof SyncServer) {
            syncServer = (SyncServer) theObject;
        }
    }

    /**
     * The editor window. The frame is the listener for every menu item, button, list, dialog
     * window and key event it registers, and actionPerformed tells events apart by their source.
     * Each model edit made here follows the same pattern: set editor.disable_refresh, edit the
     * model, clear the flag, then make the same edit to editor.ta.
     */
    static class mywordpad extends Frame implements ActionListener, WindowListener, MouseListener, ItemListener, KeyListener, Runnable
    {
        /* defining the variables and objects */
	Date now;
	Dialog d_welcome,d_about,d_font,d_find,d_notfound,d_replace,d_count;
	Button d_find_find,d_find_cancel,d_replace_replace,replace,d_replace_cancel,d_welcome_ok,d_welcome_cancel,d_about_b,d_font_ok,d_font_cancel,d_font_sample,d_font_default,inc,dec;
	MenuBar mb;
	Menu m_file,m_edit,m_search,m_bullet,m_tools,m_help,m_exit;
	MenuItem mi_new,mi_open,mi_save,mi_saveas,mi_exit_yes,mi_exit_no,mi_cut,mi_copy,mi_paste,mi_delete,mi_count,mi_font,mi_bullet_1,mi_bullet_2,mi_bullet_3,mi_bullet_4,mi_find,mi_next,mi_replace,mi_topics,mi_about;
	CheckboxMenuItem num;
	TextField tf_font,tf_style,tf_size,tf_letters,tf_digits,d_find_t,d_replace_tf,d_replace_tr;
	/**
	 * edit_buffer is this editor's own clipboard for copy, cut and paste, not the system
	 * clipboard. It starts as "", so a paste before any copy inserts nothing. num_str keeps the
	 * text captured when line numbers are turned on.
	 */
	String edit_buffer,num_str;
	List list_style,list_size;
	Label status,replace_f,replace_r,lcount_w,lcount_c;
	/**
	 * The index in this list equals the java.awt.Font style value: PLAIN 0, BOLD 1, ITALIC 2,
	 * BOLD|ITALIC 3. So list indexes and Font.getStyle() are used directly as each other.
	 */
	String font_style[]={"Regular","Bold","Italic","Bold Italic"};
	int font_size[]={8,9,10,11,12,14,16,20,22,24,26,28,36,48,60,72};
	/**
	 * The text "New Sync Document" marks a document with no file yet. Save checks for it to decide
	 * whether to ask for a path.
	 */
	String title;
	String path;
	/**
	 * curr holds the font at the moment the font dialog opened, and Cancel restores it.
	 */
	Font curr,temp;
	Graphics g;
	/**
	 * The size picked in the font dialog. The size list, the << and >> buttons and opening the
	 * dialog all set it, and OK and View Sample read it.
	 */
	int fontsize;
	/**
	 * Clock thread that runs run(). It is a daemon, so it does not keep the JVM alive after the
	 * windows close.
	 */
	Thread th;
	// while set, the clock leaves the status label alone
	volatile boolean clock_paused;
	/**
	 * The last string searched for. It stays null until the first Find, and while it is null, Find
	 * Next opens the Find dialog instead.
	 */
	String find_str;
	Point p;
	/**
	 * Index of the last match; Find Next searches from one past it.
	 */
	int find_position;
	/**
	 * Start point for the next Replace. A value of 0, whether from a reset or from a match at
	 * index 0, makes the next search start at the beginning of the text.
	 */
	int replace_position;
	/**
	 * Set by keyPressed for Backspace, so the keyTyped that follows clears it instead of inserting
	 * a character into the model.
	 */
	boolean last_backspace;
	/**
	 * True while Ctrl is held. During that time the text area is not editable and keyTyped ignores
	 * characters.
	 */
	boolean last_control;
	private final PelteRaEditor editor;

	mywordpad(PelteRaEditor editor)
	{
		// The frame title starts as the same "New Sync Document" text held in title.
		super("New Sync Document");
		this.editor = editor;
		edit_buffer="";
		num_str="";
		title="New Sync Document";
		fontsize=14;
		replace_position=0;
		last_backspace=false;
		last_control=false;
		// add the text area and the status label to the frame
		setLayout(new BorderLayout());
		// The thread is created here but started only after the frame is visible.
		th=new Thread(this);
		th.setDaemon(true);
		add(editor.ta,BorderLayout.CENTER);
		status = new Label();
		status.setBackground(new Color(192,192,192));
		add(status,BorderLayout.SOUTH);
		// Default font for a new window. addObject and newObject replace it with the model's font
		// after construction, and curr below reads it to fill the font dialog's fields.
		editor.ta.setFont(new Font("TimesRoman",Font.PLAIN,14));

		// setting the frame size and location
		setSize(600,500);
		setLocation(100,50);

        /* Action Listeners */
		editor.ta.addKeyListener(this); 
		// Typed text reaches the model only through this key listener.
		addWindowListener(this);

                /* Building the Menu */
                 mb=new MenuBar();
                 setMenuBar(mb);
                 // Read after the default font above, so the font dialog's first values show
                 // TimesRoman 14.
                 curr=editor.ta.getFont();
               	 m_file=new Menu("File");
                 m_edit=new Menu("Edit");
                 m_bullet=new Menu("Bullet");
               	 m_search=new Menu("Search");
	         m_tools=new Menu("Tools");
                 m_help=new Menu("Help");		
		 m_exit=new Menu("Exit");
                 mb.add(m_file);
                 mb.add(m_edit);
                 mb.add(m_bullet);
                 mb.add(m_search);
                 mb.add(m_tools);
                 mb.add(m_help);
                            
               	mi_new=new MenuItem("New");
		mi_open=new MenuItem("Open");
		mi_save=new MenuItem("Save");
		mi_saveas=new MenuItem("Save As");
		mi_exit_yes=new MenuItem("Yes");
		mi_exit_no=new MenuItem("No");
		m_exit.add(mi_exit_yes);
		m_exit.add(mi_exit_no);
		mi_cut=new MenuItem("Cut        Ctrl+X");
		mi_copy=new MenuItem("Copy     Ctrl+C");
		mi_paste=new MenuItem("Paste    Ctrl+V");
		mi_delete=new MenuItem("Delete       Del");
		mi_count=new MenuItem("Word Count");
		mi_font=new MenuItem("Set Font");
		mi_bullet_1=new MenuItem("Insert Bullet "+"\260");
		mi_bullet_2=new MenuItem("Insert Bullet "+"\273");
		mi_bullet_3=new MenuItem("Insert Bullet "+"\244");
		mi_bullet_4=new MenuItem("Insert Bullet "+"\1");
		mi_find=new MenuItem("Find");
		mi_next=new MenuItem("Find Next");
		mi_replace=new MenuItem("Replace");
		mi_topics=new MenuItem("Help Topics");
		mi_about=new MenuItem("About Peltera");
		num=new CheckboxMenuItem("Show Line Number");

		// adding the action listener to notify the system at menu selection
		mi_new.addActionListener(this);
		mi_open.addActionListener(this);
		mi_save.addActionListener(this);
		mi_saveas.addActionListener(this);
		mi_exit_yes.addActionListener(this);
		mi_exit_no.addActionListener(this);
		mi_cut.addActionListener(this);
		mi_copy.addActionListener(this);
		mi_paste.addActionListener(this);
		mi_delete.addActionListener(this);
		mi_count.addActionListener(this);
		mi_font.addActionListener(this);
		mi_bullet_1.addActionListener(this);
		mi_bullet_2.addActionListener(this);
		mi_bullet_3.addActionListener(this);
		mi_bullet_4.addActionListener(this);
		mi_find.addActionListener(this);
		mi_next.addActionListener(this);
		mi_replace.addActionListener(this);
		mi_topics.addActionListener(this);
		mi_about.addActionListener(this);
		num.addItemListener(this);

		// populating the menus
		m_file.add(mi_new);
		m_file.add(mi_open);
		m_file.add(mi_save);
		m_file.add(mi_saveas);
		m_file.addSeparator();
		m_file.add(m_exit);
		m_edit.add(mi_cut);
		m_edit.add(mi_copy);
		m_edit.add(mi_paste);
		m_edit.add(mi_delete);
		m_edit.addSeparator();
		m_edit.add(mi_font);
		m_bullet.add(mi_bullet_1);
		m_bullet.add(mi_bullet_2);
		m_bullet.add(mi_bullet_3);
		m_bullet.add(mi_bullet_4);
		m_search.add(mi_find);
		m_search.add(mi_next);
		m_search.addSeparator();
 		m_search.add(mi_replace);
		m_tools.add(num);
		m_tools.add(mi_count);
		m_help.add(mi_topics);
		m_help.addSeparator();
		m_help.add(mi_about);

		

/* dialog boxes */
		// the welcome screen that is the first thing to be shown at startup
		d_welcome=new Dialog(this,"Welcome",true);
		d_welcome.setBackground(new Color(192,192,192));
		d_welcome.setSize(250, 150);
		d_welcome_ok=new Button("OK");
		d_welcome_cancel=new Button("Cancel");
		// With no layout manager, the setBounds calls below alone place each part.
		d_welcome.setLayout(null);
		Label l_welcome=new Label("Welcome to Sync's Peltera", Label.CENTER);
		l_welcome.setBounds(20, 40, 200, 30);
		d_welcome_ok.setBounds(33, 90, 75, 30);
		d_welcome_cancel.setBounds(142, 90, 75, 30);
		d_welcome.add(l_welcome);
		d_welcome.add(d_welcome_ok);
		d_welcome.add(d_welcome_cancel);
		d_welcome_ok.addActionListener(this);
		d_welcome_cancel.addActionListener(this);
		d_welcome.addWindowListener(this);

		// font chooser

		d_font=new Dialog(this,"Font",true);
		d_font.setLayout(null);
		d_font.setSize(440,400);
		d_font.setBackground(new Color(192,192,192));
		Label l_font_font=new Label("Font :");
		l_font_font.setBounds(10,50,90,20);
		Label l_font_style=new Label("Font Style :");
		l_font_style.setBounds(120,50,75,20);
	 	Label l_font_size=new Label("Size :");
		l_font_size.setBounds(210,50,50,20);
		Label l_font_sample=new Label("Sample :");
		d_font_ok=new Button("Ok");
		d_font_ok.setBounds(300,60,100,25);
		d_font_cancel=new Button("Cancel");
		d_font_cancel.setBounds(300,100,100,25);
		d_font_sample=new Button("View Sample");
		d_font_default=new Button("Restore Default");
		d_font_default.setBounds(300,140,100,25);
		dec =new Button("<<");
		dec.setFont(new Font("TimesRoman",Font.BOLD,20));
		inc =new Button(">>");
		inc.setFont(new Font("TimesRoman",Font.BOLD,20));
		list_style=new List(5,false);
		for(int i=0;i<font_style.length;i++)
			list_style.add(font_style[i]);
		list_style.select(0);
		list_style.setBounds(120,100,75,90);
		list_size=new List(5,false);
		for(int i=0;i<font_size.length;i++)
			list_size.add(""+font_size[i]);
		// Index 5 of font_size is 14, which matches the initial fontsize.
		list_size.select(5);
		list_size.setBounds(210,100,50,90);
		dec.setBounds(210,193,24,25);
		inc.setBounds(236,193,24,25);
		tf_font=new TextField(20);
		tf_font.setBounds(10,75,90,20);
		tf_font.setText(""+curr.getName());
		tf_style=new TextField(20);
		tf_style.setBounds(120,75,75,20);
		tf_style.setText(font_style[0]);
	 	tf_size=new TextField(5);
		tf_size.setBounds(210,75,50,20);
		tf_size.setText(""+curr.getSize());
		tf_letters=new TextField();
		tf_letters.setBounds(10,250,200,90);
		d_font_sample.setBounds(120,345,200,25);
		tf_letters.setFont(curr);
		tf_letters.setText("AaBbCcDdEeFfGgHhIi");
		tf_digits=new TextField();
		tf_digits.setBounds(230,250,200,90);
		tf_digits.setFont(curr);
		tf_digits.setText("1234567890");
		// Only the font name field is editable. Style and size come from the lists and buttons,
		// and the two sample fields are for display only.
		tf_style.setEnabled(false);
		tf_size.setEnabled(false);
		tf_letters.setEnabled(false);
		tf_digits.setEnabled(false);
 		d_font.add(l_font_font);
		d_font.add(tf_font);
		d_font.add(l_font_style);
		d_font.add(tf_style);
		d_font.add(list_style);
		d_font.add(l_font_size);
		d_font.add(tf_size);
		d_font.add(list_size);
		d_font.add(dec);
		d_font.add(inc);
		d_font.add(l_font_sample);
		d_font.add(tf_letters);
		d_font.add(tf_digits);
		d_font.add(d_font_ok);
		d_font.add(d_font_cancel);
		d_font.add(d_font_sample);
		d_font.add(d_font_default);
		d_font_ok.addActionListener(this);
		d_font_cancel.addActionListener(this);
		d_font_sample.addActionListener(this);
		d_font_default.addActionListener(this);
		list_style.addItemListener(this);
		list_size.addItemListener(this);
		inc.addActionListener(this);
		dec.addActionListener(this);
		d_font.addWindowListener(this);

		// prompt showing about information with OK

		d_about=new Dialog(this,"About",true);
		d_about.setLayout(new FlowLayout());
		d_about.setSize(250,120);
		d_about_b=new Button("OK");
		d_about.setBackground(new Color(192,192,192));
		d_about.add(new Label("This Application is made by Alex Sample"));
		d_about.add(d_about_b);
		d_about_b.addActionListener(this); 
		d_about.addWindowListener(this);

		// finding a word in the text

		d_find_t=new TextField(20);
		d_find=new Dialog(this,"Find",true);
		d_find.setLayout(new FlowLayout());
		d_find.setSize(200,150);
		d_find_find=new Button("Find");
		d_find_cancel=new Button("Cancel");
		d_find.setBackground(new Color(192,192,192));
		d_find.add(d_find_t);
		d_find.add(d_find_find);
		d_find.add(d_find_cancel);
		d_find.addWindowListener(this);
		d_find_find.addActionListener(this);
		d_find_cancel.addActionListener(this);

		// notice shown when a word is not found

		d_notfound=new Dialog(this,"Not Found",true);
		d_notfound.setSize(150,100);
		d_notfound.add(new Label("     Word Not Found !"));
		d_notfound.addWindowListener(this);

		// word count
		d_count=new Dialog(this,"Word Count",true);
 		d_count.setLayout(new FlowLayout());
 		d_count.setSize(200,100);
		d_count.addWindowListener(this);

		// replacing a word in the text

		d_replace=new Dialog(this,"Replace",true);
		d_replace.setSize(300,200);
		d_replace.setLayout(new FlowLayout());
		d_replace.addWindowListener(this);
		d_replace_replace=new Button("Replace");
		d_replace_cancel=new Button("Cancel");
		d_replace_replace.addActionListener(this);
		d_replace_cancel.addActionListener(this);
		d_replace.setBackground(new Color(192,192,192));
		d_replace_tf=new TextField(20);
		d_replace_tr=new TextField(20);
		d_replace.add(new Label("Find What     "));
		d_replace.add(d_replace_tf);
		d_replace.add(new Label("Replace With"));
		d_replace.add(d_replace_tr);
		d_replace.add(d_replace_replace);
		d_replace.add(d_replace_cancel);
		
		// making the Peltera frame visible
		setVisible(true);

		// starting the thread that will show the time in the status bar
		th.start();

		// showing the welcome window
		d_welcome.setLocation(300,200);
		d_welcome.setVisible(true);
	}
		
	/**
	 * Handles every button and menu item in one chain of branches compared by source object. A
	 * source with no branch, such as the Exit menu's "No" item, does nothing.
	 */
	public void actionPerformed(ActionEvent ae)
	{
	    Object obj=ae.getSource();
	    if(obj==mi_exit_yes)
		{
		dispose();
		}
	    else if (obj==d_welcome_ok)
		d_welcome.dispose();
	    else if(obj==d_about_b)
		d_about.setVisible(false);
	    else if (obj==d_find_cancel)
		d_find.setVisible(false);
	    else if (obj==d_replace_cancel) {
		d_replace.setVisible(false);
		// Resetting here makes the next Replace session search from the start of the text.
		replace_position = 0;
	    }
	    else if (obj==d_welcome_cancel)
		dispose();
	    else if(obj==mi_about)
		{
		// Each dialog is placed at a fixed offset from the frame's position on screen.
		p=editor.mwp.getLocationOnScreen();
		p.translate(100,100);
		d_about.setLocation(p);
		d_about.setVisible(true);
		}
	    else if(obj==mi_find || (obj==mi_next && find_str==null))
		{
		p=editor.mwp.getLocationOnScreen();
		p.translate(200,100);
		d_find.setLocation(p);
		d_find.setVisible(true);
		}
	    else if(obj==mi_replace)
		{
		p=editor.mwp.getLocationOnScreen();
		p.translate(200,100);
		d_replace.setLocation(p);
		d_replace.setVisible(true);
		}
	    else if(obj==mi_font)
		{
		p=editor.mwp.getLocationOnScreen();
		p.translate(150,100);
		d_font.setLocation(p);
		// The current font fills the dialog fields. Its style value, 0 to 3, is used as an index
		// into font_style and the style list.
		temp=editor.ta.getFont();
		curr=editor.ta.getFont();
		tf_font.setText(temp.getName());
		tf_style.setText(font_style[temp.getStyle()]);
		tf_size.setText(""+temp.getSize());
		tf_letters.setFont(temp);
		tf_digits.setFont(temp);
		list_style.select(temp.getStyle());
		fontsize=temp.getSize();
		d_font.setVisible(true);
		}
	    else if(obj==mi_new)
		{
		setTitle("New Sync Document");
		title="New Sync Document";
		// n is read once because each removal shrinks the model, and always removing index 0
		// empties it from the front.
		int n=editor.model.size();
		clock_paused=true;
		for(int i=0;i<n;i++)
			editor.model.removeElementAt(0, 1);
		editor.ta.setText("");
		clock_paused=false;
		}
	    else if(obj==mi_open)
		{
		// Re-enables saving, which turning on line numbers disables.
		mi_save.setEnabled(true);
		mi_saveas.setEnabled(true);
		FileDialog fd=new FileDialog(this,"Open File",FileDialog.LOAD);
		fd.setVisible(true);
		// dialog was cancelled
		if(fd.getFile()==null)
			return;
		String file=""+fd.getDirectory()+fd.getFile();
		try
			{
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			open_file(file);
			path=file;
			title=fd.getFile();
			setTitle(title);
			} catch (Exception e){
			JOptionPane.showMessageDialog(this, "Could not open "+file+": "+e);
			}
		// Runs after both success and failure, so the wait cursor never stays after the attempt.
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	    else if(obj==mi_save)
		{
		// A document with no file yet asks for a path first. Cancelling that dialog returns
		// without saving and keeps the old title.
		if(title.equals("New Sync Document"))
			{
			FileDialog fd=new FileDialog(this,"Save File",FileDialog.SAVE);
			fd.setVisible(true);
			if(fd.getFile()==null)
				return;
			path=""+fd.getDirectory()+fd.getFile();
			title=fd.getFile();
			setTitle(title);
			}
		// Saves the text area's contents, not the model.
		try  {  save_file(path);  } catch(Exception e){
			JOptionPane.showMessageDialog(this, "Could not save "+path+": "+e);
		}
		}
	    else if(obj==mi_saveas)
		{
		// Save As always asks for a path, then saves the same way as Save.
		FileDialog fd=new FileDialog(this,"Open File",FileDialog.SAVE);
		fd.setVisible(true);
		if(fd.getFile()==null)
			return;
		path=""+fd.getDirectory()+fd.getFile();
		title=fd.getFile();
		setTitle(title);
		try  {  save_file(path);  } catch(Exception e){
			JOptionPane.showMessageDialog(this, "Could not save "+path+": "+e);
		}
		}
	    else if(obj==d_font_ok)
		{
		d_font.setVisible(false);
		// The text area and the model are both updated. doRefresh reapplies the model's font
		// through showFont, so writing it here keeps later refreshes from undoing the choice.
		editor.ta.setFont(new Font(tf_font.getText(),list_style.getSelectedIndex(),fontsize));
		editor.model.setFont(tf_font.getText());
		editor.model.setStyle(list_style.getSelectedIndex());
		editor.model.setSize(fontsize);
		}
	    else if(obj==d_font_cancel)
		{
		d_font.setVisible(false);
		// Cancel restores the font the dialog opened with and leaves the model unchanged.
		editor.ta.setFont(curr);
		}
	    else if(obj==d_font_sample)
		{
		// Only the two preview fields change; the document keeps its font until OK.
		tf_letters.setText("AaBbCcDdEeFfGgHhIi");
		tf_digits.setText("1234567890");
		tf_letters.setFont(new Font(tf_font.getText(),list_style.getSelectedIndex(),fontsize));
		tf_digits.setFont(new Font(tf_font.getText(),list_style.getSelectedIndex(),fontsize));
		}
	    else if(obj==d_font_default)
		{
		d_font.setVisible(false);
		// Restores the same font the constructor sets and writes it into the model as well.
		editor.ta.setFont(new Font("TimesRoman",Font.PLAIN,14));
		editor.model.setFont("TimesRoman");
		editor.model.setStyle(Font.PLAIN);
		editor.model.setSize(14);
		}
	    else if(obj==inc)
		{
		// The size has no upper limit here. dec stops at 1, so pressing << at size 1 leaves it at
		// 1.
		fontsize++;
		tf_size.setText(""+fontsize);
		}
	    else if(obj==dec)
		{
		if(fontsize>1)
			fontsize--;
		tf_size.setText(""+fontsize);
		}
	    else if(obj==d_find_find)
		{
		find_str=d_find_t.getText();
		d_find.setVisible(false);
		// Searches from the start of the text, and a match is shown by selecting it.
		find_position=editor.ta.getText().indexOf(find_str);
		if(find_position==-1)
			{
			p=editor.mwp.getLocationOnScreen();
			p.translate(250,150);
			d_notfound.setLocation(p);
			d_notfound.setVisible(true);
			}
		else
			editor.ta.select(find_position,find_position+find_str.length());
		}
	    else if(obj==mi_next)
		{
		// Searches from one past the last match. After a miss, find_position is -1, so the next
		// Find Next searches from index 0 and wraps around to the start.
		find_position=editor.ta.getText().indexOf(find_str,find_position+1);
		if(find_position==-1)
			{
			p=editor.mwp.getLocationOnScreen();
			p.translate(250,150);
			d_notfound.setLocation(p);
			d_notfound.setVisible(true);
			}
		else
			editor.ta.select(find_position,find_position+find_str.length());
		}
	    else if(obj==d_replace_replace)
		{
		d_find.setVisible(false);
		String find_what=d_replace_tf.getText();
		String replace_with=d_replace_tr.getText();
		// continue searching after the previous replacement
		if(replace_position>0)
			replace_position=editor.ta.getText().indexOf(find_what,replace_position+replace_with.length());
		else
			replace_position=editor.ta.getText().indexOf(find_what);
		if(replace_position!=-1)
			{
			int length=find_what.length();
			// Removes the match one character at a time at the same index, since each removal
			// shifts the rest left. It then inserts the replacement characters at rising indexes,
			// so the model gets the same edit as the replaceRange below.
			editor.disable_refresh=true;
			for(int i=0;i<length;i++)
				editor.model.removeElementAt(replace_position, 1);
			int length1=replace_with.length();
			for(int i=0;i<length1;i++)
				editor.model.insertElementAt(replace_with.charAt(i), replace_position+i);
			editor.disable_refresh=false;
			editor.ta.replaceRange(replace_with,replace_position,replace_position+find_what.length());
			editor.ta.select(replace_position,replace_position+replace_with.length());
			}
		else
			{
			p=editor.mwp.getLocationOnScreen();
			p.translate(250,150);
			d_notfound.setLocation(p);
			d_notfound.setVisible(true);
			}
		}
	    else if(obj==mi_bullet_1)
		{
		int position=editor.ta.getCaretPosition();
		String text=editor.ta.getText();
		// Steps back from the character before the caret to the previous newline, then one
		// forward, giving the start of the caret's line. For example, in "ab\ncd" with the caret
		// at 5, the scan stops at the newline at 2, so the line starts at 3. On the first line the
		// scan ends at -1 and the result is 0.
		position--;
		// move to the start of the current line
		while(position>=0 && text.charAt(position)!='\n')
			position--;
		position++;
		editor.disable_refresh=true;
		// Each character goes in at the same index, so they are inserted in reverse. The space,
		// then the bullet and then another space before them give space, bullet, space, the same
		// three characters the text area gets below.
		editor.model.insertElementAt(' ', position);
		editor.model.insertElementAt('\260', position);
		editor.model.insertElementAt(' ', position);
		editor.disable_refresh=false;
		// The middle character of the template is replaced, giving the same three characters that
		// went into the model.
		char bullet[]=" r ".toCharArray();
		bullet[1]='\260';
		String s=String.copyValueOf(bullet);
		editor.ta.insert(s, position);
		// The caret is placed just after the three inserted characters.
		editor.ta.setCaretPosition(position+3);
		}
	    else if(obj==mi_bullet_2)
		{
		int position=editor.ta.getCaretPosition();
		String text=editor.ta.getText();
		position--;
		while(position>=0 && text.charAt(position)!='\n')
			position--;
		position++;
		editor.disable_refresh=true;
		editor.model.insertElementAt(' ', position);
		editor.model.insertElementAt('\273', position);
		editor.model.insertElementAt(' ', position);
		editor.disable_refresh=false;
		char bullet[]=" r ".toCharArray();
		bullet[1]='\273';
		String s=String.copyValueOf(bullet);
		editor.ta.insert(s, position);
		editor.ta.setCaretPosition(position+3);
		}
	    else if(obj==mi_bullet_3)
		{
		int position=editor.ta.getCaretPosition();
		String text=editor.ta.getText();
		position--;
		while(position>=0 && text.charAt(position)!='\n')
			position--;
		position++;
		editor.disable_refresh=true;
		editor.model.insertElementAt(' ', position);
		editor.model.insertElementAt('\244', position);
		editor.model.insertElementAt(' ', position);
		editor.disable_refresh=false;
		char bullet[]=" r ".toCharArray();
		bullet[1]='\244';
		String s=String.copyValueOf(bullet);
		editor.ta.insert(s, position);
		editor.ta.setCaretPosition(position+3);
		}
	    else if(obj==mi_bullet_4)
		{
		int position=editor.ta.getCaretPosition();
		String text=editor.ta.getText();
		position--;
		while(position>=0 && text.charAt(position)!='\n')
			position--;
		position++;
		editor.disable_refresh=true;
		editor.model.insertElementAt(' ', position);
		editor.model.insertElementAt('\1', position);
		editor.model.insertElementAt(' ', position);
		editor.disable_refresh=false;
		char bullet[]=" r ".toCharArray();
		bullet[1]='\1';
		String s=String.copyValueOf(bullet);
		editor.ta.insert(s, position);
		editor.ta.setCaretPosition(position+3);
		}
	    else if(obj==mi_count)
		{
		// A word starts at each non-whitespace character that is first or follows whitespace.
		// Characters count everything except space, newline, carriage return and tab. For example,
		// "hi  there\n" gives 2 words and 7 characters.
		int words=0;
		int chars=0;
		String text=editor.ta.getText();
		char cs[]=text.toCharArray();
		for(int i=0;i<text.length();i++)
			{
			if(!Character.isWhitespace(cs[i]) && (i==0 || Character.isWhitespace(cs[i-1])))
				words++;
			if(cs[i]!=' ' && cs[i]!='\n' && cs[i]!='\r' && cs[i]!='\t')
				chars++;
			}
		lcount_w=new Label("Word Count      : "+words,Label.CENTER);
		lcount_c=new Label("Character Count : "+chars,Label.CENTER);
		// Clears the labels from the previous count before adding the new ones.
		d_count.removeAll();
		d_count.add(lcount_w);
		d_count.add(lcount_c);
		p=editor.mwp.getLocationOnScreen();
		p.translate(150,100);
		d_count.setLocation(p);
		d_count.setVisible(true);
		}
	    else if(obj==mi_copy)
		myCopy();
	    else if(obj==mi_paste)
		myPaste();
	    else if(obj==mi_delete)
		myDelete();
	    else if(obj==mi_cut)
		myCut();
	}

            public void windowClosed(WindowEvent e) {}
            public void windowOpened(WindowEvent e) {}

            /**
             * Closing the main frame disposes it, and closing the welcome dialog disposes that
             * dialog. The other dialogs are only hidden so they can be shown again, and closing
             * Replace also resets its search start.
             */
            public void windowClosing(WindowEvent e) {
		Object source = e.getSource();
                if (source == this)
                    dispose();
		else if (source == d_welcome)
			d_welcome.dispose();
		else if (source == d_font)
			d_font.setVisible(false);
		else if (source == d_about)
			d_about.setVisible(false);
		else if (source == d_find)
			d_find.setVisible(false);
		else if (source == d_notfound)
			d_notfound.setVisible(false);
		else if (source == d_replace) {
			d_replace.setVisible(false);
			replace_position = 0;
		} else if (source == d_count)
			d_count.setVisible(false);
            }
            public void windowIconified(WindowEvent e) {}
            public void windowDeiconified(WindowEvent e) {}
            public void windowActivated(WindowEvent e) {}
            public void windowDeactivated(WindowEvent e) {}

            public void mouseEntered(MouseEvent me) {}
            public void mouseExited(MouseEvent me){}
            public void mousePressed(MouseEvent me){}
            public void mouseClicked(MouseEvent me){}
            public void mouseReleased(MouseEvent me){}

        /**
         * Copies the selection into edit_buffer only; the model and text are unchanged.
         */
        public void myCopy()
            {
            edit_buffer=editor.ta.getSelectedText();
            }
        /**
         * Inserts the buffer's characters from last to first at the same index, so they end up in
         * order. For example, "ab" at 5 puts 'b' at 5 and then 'a' at 5, giving "ab". Each insert
         * is printed to standard output. The text area then gets the whole buffer, and the caret
         * is put back at the start of the pasted text.
         */
        public void myPaste()
            {
            int i=edit_buffer.length()-1;
	    int position_pos=editor.ta.getCaretPosition();
	    editor.disable_refresh=true;
            for(;i>=0;i--) {
		System.out.println(""+edit_buffer.charAt(i)+":at:"+position_pos);
		editor.model.insertElementAt(edit_buffer.charAt(i), position_pos);
	    }
	    editor.disable_refresh=false;
	    editor.ta.insert(edit_buffer, position_pos);
	    editor.ta.setCaretPosition(position_pos);
            }
        /**
         * Saves the selection in edit_buffer, then removes that many characters from the model at
         * the selection start. Because disable_refresh blocks refreshes meanwhile, the text area
         * still has its old selection when replaceRange reads its end.
         */
        public void myCut()
            {
            edit_buffer=editor.ta.getSelectedText();
            int length=edit_buffer.length();
            int position=editor.ta.getSelectionStart();
	    editor.disable_refresh=true;
	    for(int i=0;i<length;i++) {
		editor.model.removeElementAt(position, 1);
	    }
	    editor.disable_refresh=false;
	    editor.ta.replaceRange("", position, editor.ta.getSelectionEnd());
	    editor.ta.setCaretPosition(position);
            }
        /**
         * Same removal as myCut, but edit_buffer is left unchanged.
         */
        public void myDelete()
            {
            int length=editor.ta.getSelectedText().length();
            int position=editor.ta.getSelectionStart();
	    editor.disable_refresh=true;
	    for(int i=0;i<length;i++) {
		editor.model.removeElementAt(position, 1);
	    }
	    editor.disable_refresh=false;
	    editor.ta.replaceRange("", position, editor.ta.getSelectionEnd());
	    editor.ta.setCaretPosition(position);
            }
    
        /**
         * Turning line numbers on puts a number and a tab before each line, shown in the text area
         * only and never written to the model. Saving and editing are disabled meanwhile, since
         * save_file writes the text area and would save the numbers. Turning it off reloads the
         * text from the model.
         */
        public void itemStateChanged(ItemEvent ie)
		{
		int i,j;
		Object obj=ie.getSource();
		if(obj==num)
			{
			if(num.getState())
					{
						mi_save.setEnabled(false);
						mi_saveas.setEnabled(false);
						editor.ta.setEnabled(false);
			 			i=0;
						j=2;
						num_str=editor.ta.getText();
						editor.ta.insert("1\t",0);
		                      	do{
							i=num_str.indexOf('\n',i+1);
							if(i!=-1)
								{
								if(j<11)
								   editor.ta.insert((j)+"\t",i+1+2*(j-1));		
								else 
					  			   editor.ta.insert(""+(j)+"\t",i+1+2*(j-1)+(j-10));
								}
							
							j++;
							
							}while(i!=-1);
							
			
					}else
					{
					mi_save.setEnabled(true);
					mi_saveas.setEnabled(true);
					editor.ta.setText(editor.model.toString());
					editor.ta.setEnabled(true);
					}
			} else if (obj==list_style)
		 		tf_style.setText(font_style[list_style.getSelectedIndex()]);
				else if (obj==list_size)
					{
					fontsize=font_size[list_size.getSelectedIndex()];
					tf_size.setText(""+font_size[list_size.getSelectedIndex()]);
					}
		} 
                  
                /**
                 * Writes the text area as UTF-8 bytes. Closing the DataOutputStream also closes
                 * the file stream. If the file cannot be opened, the exception comes from the
                 * constructor before the try.
                 */
                public void save_file(String file) throws Exception
                        {
                        FileOutputStream fon=new FileOutputStream(file);
                        try (DataOutputStream dos=new DataOutputStream(fon)) {
                        dos.write(editor.ta.getText().getBytes(StandardCharsets.UTF_8));
                        }
                        }

                /**
                 * Pauses the clock so the "Kindly Wait" text stays. If the file cannot be opened,
                 * the resource setup throws before the model is cleared, and the finally block
                 * still restarts the clock.
                 */
                public void open_file(String file) throws Exception
                        {	
			clock_paused=true;
                        status.setText("Kindly Wait");
                        try (FileInputStream fin=new FileInputStream(file);
                        BufferedReader br=new BufferedReader(new InputStreamReader(fin, StandardCharsets.UTF_8))) {
                        int n=editor.model.size();
			for(int i=0;i<n;i++) 
			    editor.model.removeElementAt(0, 1);
			editor.ta.setText("");
			String brl_file_content = "";
                        // readLine drops line endings, and each line is re-added with "\r\n". So
                        // the loaded text always uses CRLF and ends with one, even if the file did
                        // not.
                        String brl_inp_str = br.readLine();
			while (brl_inp_str != null) {
			    brl_file_content += brl_inp_str + "\r\n";
			    brl_inp_str = br.readLine();
			}
			n=brl_file_content.length();
			for (int i=0; i<n; i++) {
			    // The model is filled one character at a time in order, then the text area is set
			    // to the same string.
			    editor.model.addElement(brl_file_content.charAt(i));
			}
			editor.ta.setText(brl_file_content);
                        } finally {
                        clock_paused=false;
                        }
                        }


        /**
         * Mirrors a typed character into the model. While Ctrl is held, and for undefined
         * characters and '\177', nothing is inserted. The first keyTyped after a Backspace press
         * only clears last_backspace. Other characters are inserted at the caret, because the text
         * area has not inserted them yet.
         */
        public void keyTyped(KeyEvent k)
            {
		if (!last_control && k.getKeyChar() != KeyEvent.CHAR_UNDEFINED && k.getKeyChar() != '\177') {
		    if (last_backspace)
			last_backspace = false;
		    else {
			// the text area puts Enter and Tab in on the key's press, before this
			int position = editor.ta.getCaretPosition();
			// Enter and Tab have already moved the caret past the new character, so the model
			// index is one back.
			if (k.getKeyChar() == '\n' || k.getKeyChar() == '\t')
			    position--;
			editor.disable_refresh=true;
			editor.model.insertElementAt(k.getKeyChar(), position);
			editor.disable_refresh=false;
		    }
		}
            }
	/**
	 * Releasing Ctrl ends the state keyPressed set, making the text area editable again.
	 */
	public void keyReleased(KeyEvent k)
	{
		if (k.getKeyCode() == KeyEvent.VK_CONTROL) {
		    last_control = false;
		    editor.ta.setEditable(true);
		}
	}
        /**
         * Mirrors removals into the model before the text area acts on the key. A selection is
         * first collapsed to its start, so the model index is the selection start. Backspace at
         * index 0 removes nothing. Delete swallows any exception from the model, such as a delete
         * at the end of the text.
         */
        public void keyPressed(KeyEvent k)
            {
	    int position = editor.ta.getCaretPosition();
	    if(!(editor.ta.getSelectedText().equals(""))) {
		position = editor.ta.getSelectionStart();
		editor.ta.setCaretPosition(position);
	    }
	    if (k.getKeyCode() == KeyEvent.VK_CONTROL) {
		last_control = true;
		// Making the text area read-only while Ctrl is held keeps Ctrl shortcuts from changing
		// text that the model would not see.
		editor.ta.setEditable(false);
	    }
	    if (!last_control) {
		if (k.getKeyCode() == KeyEvent.VK_BACK_SPACE) {
		    editor.disable_refresh=true;
		    if (position-1 >=0)
			editor.model.removeElementAt(position-1, 1);
		    editor.disable_refresh=false;
		    last_backspace = true;
		} else if (k.getKeyCode() == KeyEvent.VK_DELETE) {
		    editor.disable_refresh=true;
		    try {
			if (position >=0)
			    editor.model.removeElementAt(position, 1);
		    } catch (Exception e) {
		    }
		    editor.disable_refresh=false;
		}
	    }
            }

        /**
         * Shows hours and minutes in the status label every 30 seconds for the life of the
         * program. While clock_paused is set, it leaves the label untouched.
         */
        public void run()
            {
            while(true)
                {
                now=new Date();
                if(!clock_paused)
                status.setText("Time : "+now.getHours()+" : "+now.getMinutes());
                try {Thread.sleep(30000);} catch(InterruptedException e)   {status.setText("Inturrepted");}
                }
            }
        }

}
