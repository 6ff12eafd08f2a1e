/*
 * Keeps an editable drawing on screen. Mouse presses pick or create Draw objects in a working
 * list, drags move or resize them, and typed keys extend string draws. Each change is drawn into
 * an off-screen image first, and only the touched area is repainted, so paint must run once to
 * create that image before any editing method draws into offGraphics. The tool and arrangement
 * methods share one sequence: change the selected draw, redraw its old area through unselect, step
 * the string count through endString, clear the drawing's redo list, and repaint the old area.
 * Selection, drag state and the character count are fields shared by the mouse handlers and the
 * key listener.
 */
package examples.SyncDraw;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Vector;

/**
 * A WorkPanel is a JPanel on which the editor's work is displayed.
 * 
 * It holds two vectors: the Drawing, which is displayed normally on the screen, and
 * bufVector, which is the work buffer of the Drawing.
 * 
 * When the user adds/moves/deletes Draw objects, the buffer vector is updated.
 */
public class WorkPanel extends JPanel implements MouseListener, MouseMotionListener {
	/**
	 * Off-screen image of the fixed panel size, created lazily by paint; every frame is composed
	 * here and then copied to the screen in one call.
	 */
	Image offImage;
	/**
	 * Graphics of offImage; null until the first paint, so no editing method may draw before the
	 * panel has been painted once.
	 */
	Graphics offGraphics;
	
	/**
	 * Fixed drawing area; the constructor sets the height to MAX_FONTSIZE.
	 */
	int DEFAULT_WIDTH;
	int DEFAULT_HEIGHT;
	
	Dimension mySize;

	// Drawing information.
	Drawing drawVector;
	/**
	 * Working list built by setDrawing; adds, deletes and reorders act on it, and its order is the
	 * paint order, with the last element on top.
	 */
	Vector bufVector;
	/**
	 * Selected draw, or the string draw being typed; null when nothing is selected.
	 */
	Draw curDraw;
	/**
	 * Area changed by a drag or a keystroke; when it is set, mouseDragged repaints only this area.
	 */
	Rectangle rcShift;
	/**
	 * Press point; it anchors the panel tracker while a new draw is dragged out.
	 */
	Point ptStart;
	/**
	 * True from a press on empty space until release, while the new draw's outline comes from the
	 * panel tracker rather than the draw's own tracker.
	 */
	boolean isFirst; 
	
	// to display current editting rectangle.
	Tracker tracker;
	
	// mouse position will display "here".
	public static JLabel lbPosition;
	
	// Text of the string being input.
	JTextField tfInput;
	
	// for TEST;
	public JLabel debug;
	
	// Drag related.
	boolean startDrag;
	/**
	 * Last mouse position during a move drag; each drag event translates by the difference from it
	 * and then stores the new position.
	 */
	int lastX,lastY;

	// the panels that edit this work panel's settings.
	BevelButtons bevelButtons;
	ColorBox colorBox;
	FillButtons fillButtons;
	FontBox fontBox;
	FontStyleBox fontStyleBox;

	// the work panel shown, and the graphics its text is measured with.
	static WorkPanel workPanel;
	/**
	 * Set in paint to the same Graphics as offGraphics.
	 */
	Graphics workGraphics;

	// the font size of a text as tall as the panel; how near a point must be to pick.
	static final int MAX_FONTSIZE = 400;
	static final int READING_RANGE = 5;

	/**
	 * Registers this panel in static and global fields and installs a fresh default tool; the
	 * panel is made focusable so the key listener receives typed text.
	 */
	public WorkPanel() {
		DEFAULT_WIDTH = 600;
		DEFAULT_HEIGHT = MAX_FONTSIZE;
		setPreferredSize(new Dimension(DEFAULT_WIDTH, DEFAULT_HEIGHT));
		workPanel = this;
		MyGlobalVar.g_DrawMain = this;
		MyGlobalVar.g_Tool = new Draw();
		// Panel-level tracker that outlines a draw while it is being created.
		tracker = new Tracker(null);
		tfInput = new JTextField(20);
		lbPosition = new JLabel("0 , 0");
		addMouseListener(this);
		addMouseMotionListener(this);
		addKeyListener(new MyKeyListener());
		setFocusable(true);
	}

	public Draw getCurrentDraw() { return curDraw; }

	/**
	 * bufVector starts as a clone of the drawing, and the editing methods then change only
	 * bufVector's list.
	 */
	public void setDrawing(Drawing drawing) {
		drawVector = drawing;
		bufVector  = (Vector) (drawVector.clone());
		return;
	}
	
	public Drawing getDrawing(){ return drawVector; }

	public void doLayout() {}
	
	/**
	 * Sets the tool used for future draws; if something is selected, it is also changed and
	 * redrawn. setMethod, setShape and setContent follow the same steps.
	 */
	public void setColor(Color color) {
		MyGlobalVar.g_Tool.color = color;
		if (curDraw != null) {
			// Copies the old bounds before the change, because the redraw must also cover where
			// the draw was.
			Rectangle rcArg = new Rectangle(curDraw.rect);
			
			curDraw.SetColor(color);
			// unselect repaints everything meeting the old bounds into the off-screen image; the
			// draw and its tracker are then drawn again on top.
			unselect(rcArg);
			curDraw.draw(offGraphics);
			curDraw.DrawTracker(offGraphics);
			endString();
			// Any edit made after an undo discards the redo history.
			drawVector.m_RedoVector.removeAllElements();
			repaint(rcArg);
		}
		return;
	}
	
	public void setMethod(int method) {
		MyGlobalVar.g_Tool.method = method;
		if (curDraw != null) {
			Rectangle rcArg = new Rectangle(curDraw.rect);
			
			curDraw.SetMethod(method);
			unselect(rcArg);
			curDraw.draw(offGraphics);
			curDraw.DrawTracker(offGraphics);
			endString();
			drawVector.m_RedoVector.removeAllElements();
			repaint(rcArg);
		}
		return;
	}

	public void setShape(int shape) {
		MyGlobalVar.g_Tool.shape = shape;
		if (curDraw != null) {
			Rectangle rcArg = new Rectangle(curDraw.rect);
			
			curDraw.SetShape(shape);
			unselect(rcArg);
			curDraw.draw(offGraphics);
			curDraw.DrawTracker(offGraphics);
			endString();
			drawVector.m_RedoVector.removeAllElements();
			repaint(rcArg);
		}
		return;
	}

	public void setContent(int fill) {
		MyGlobalVar.g_Tool.content = fill;
		if (curDraw != null) {
			Rectangle rcArg = new Rectangle(curDraw.rect);
			
			curDraw.SetContent(fill);
			unselect(rcArg);
			curDraw.draw(offGraphics);
			curDraw.DrawTracker(offGraphics);
			endString();
			drawVector.m_RedoVector.removeAllElements();
			repaint(rcArg);
		}
		return;
	}

	public void setFontName(String fontName) {
		MyGlobalVar.g_Tool.fontName = fontName;

		// Only string draws react to font changes. The width is measured before and after so that
		// rcShift spans the change in text width.
		if (curDraw != null && curDraw.method==Draw.STRING) {
			Rectangle rcArg = new Rectangle(curDraw.rect);
			
			int curWidth=getStringWidth(curDraw);
			curDraw.SetFontName(fontName);
			unselect(rcArg);
			// set number of chars.
			if (tfInput.getText().endsWith(" ")) curDraw.m_crString++;
			
			int newWidth=getStringWidth(curDraw);
			// Example: text 50 pixels wide before and 62 after gives rcShift 12 wide and DRAW_SIZE
			// tall, starting at the draw's corner.
			rcShift = new Rectangle(curDraw.rect.x,curDraw.rect.y,newWidth-curWidth, Draw.DRAW_SIZE);
			
			curDraw.draw(offGraphics);
			endString();
			drawVector.m_RedoVector.removeAllElements();
			repaint(rcArg);
		}
		return;
	}
	
	public void setFontStyle(int style) {
		MyGlobalVar.g_Tool.fontStyle = style;

		if (curDraw != null && curDraw.method==Draw.STRING) {
			Rectangle rcArg = new Rectangle(curDraw.rect);
			
			int curWidth=getStringWidth(curDraw);
			curDraw.SetFontStyle(style);
			unselect(rcArg);
			// set number of chars.
			if (tfInput.getText().endsWith(" ")) curDraw.m_crString++;
			
			int newWidth=getStringWidth(curDraw);
			rcShift = new Rectangle(curDraw.rect.x,curDraw.rect.y,newWidth-curWidth, Draw.DRAW_SIZE);
			
			curDraw.draw(offGraphics);
			endString();
			drawVector.m_RedoVector.removeAllElements();
			repaint(rcArg);
		}
		return;
	}
	
	public void copy() {

		// Ignored during a move drag. The new Draw built from the selection is appended last, so
		// it paints on top, and the selection stays on the original.
		if (curDraw != null && !startDrag) {
			Rectangle rcArg = new Rectangle(curDraw.rect);
			
			Draw newDraw=new Draw(curDraw);
			bufVector.addElement(newDraw);

			unselect(rcArg);
			endString();
			// Redo Vector clear.
			drawVector.m_RedoVector.removeAllElements();
			repaint(rcArg);
		}
		return;
	}

	public void delete() {

		if (curDraw != null && !startDrag) {
			Rectangle rcArg = new Rectangle(curDraw.rect);
			bufVector.removeElement(curDraw);

			// curDraw is cleared before unselect, so the redraw puts no tracker over the erased
			// area.
			curDraw=null;
			unselect(rcArg);
			endString();
			// Redo Vector clear.
			drawVector.m_RedoVector.removeAllElements();
			repaint(rcArg);
		}
		return;
	}

	public void alignTop() {
		if (curDraw != null && !startDrag) {
			Rectangle rcArg = new Rectangle(curDraw.rect);
			
			// Alignment is handled by the selected draw's own tracker; the four align methods
			// differ only in this call.
			curDraw.m_Tracker.alignTop();

			unselect(rcArg);
			endString();
			drawVector.m_RedoVector.removeAllElements();
			repaint(rcArg);
		}
		return;
	}

	public void alignBottom() {
		if (curDraw != null && !startDrag) {
			Rectangle rcArg = new Rectangle(curDraw.rect);
			
			curDraw.m_Tracker.alignBottom();

			unselect(rcArg);
			endString();
			drawVector.m_RedoVector.removeAllElements();
			repaint(rcArg);
		}
		return;
	}

	public void alignLeft() {
		if (curDraw != null && !startDrag) {
			Rectangle rcArg = new Rectangle(curDraw.rect);
			
			curDraw.m_Tracker.alignLeft();

			unselect(rcArg);
			endString();
			drawVector.m_RedoVector.removeAllElements();
			repaint(rcArg);
		}
		return;
	}

	public void alignRight() {
		if (curDraw != null && !startDrag) {
			Rectangle rcArg = new Rectangle(curDraw.rect);
			
			curDraw.m_Tracker.alignRight();

			unselect(rcArg);
			endString();
			drawVector.m_RedoVector.removeAllElements();
			repaint(rcArg);
		}
		return;
	}

	public void moveFront() {

		if (curDraw != null && !startDrag) {
			Rectangle rcArg = new Rectangle(curDraw.rect);
			// find index of current element.
			int i=0;
			// Identity search for the selection's index in the list.
			for(;i<bufVector.size();i++) if(bufVector.elementAt(i)==curDraw) break;
			
			bufVector.removeElementAt(i);
			// Moving to the end of the list makes the draw paint last, on top; moveBack inserts at
			// index 0 so it paints first.
			bufVector.addElement(curDraw);

			unselect(rcArg);
			endString();
			drawVector.m_RedoVector.removeAllElements();
			repaint(rcArg);
		}
		return;
	}

	public void moveBack() {
		if (curDraw != null && !startDrag) {
			Rectangle rcArg = new Rectangle(curDraw.rect);
			// find index of current element.
			int i=0;
			for(;i<bufVector.size();i++) if(bufVector.elementAt(i)==curDraw) break;
			
			bufVector.removeElementAt(i);
			bufVector.insertElementAt(curDraw,0);

			unselect(rcArg);
			endString();
			drawVector.m_RedoVector.removeAllElements();
			repaint(rcArg);
		}
		return;
	}
	
	public void mouseClicked(MouseEvent evt) {
	}

	public void mousePressed(MouseEvent evt) {
		// Redraw area when nothing was selected before: the whole panel.
		Rectangle rcArg = new Rectangle(0,0, DEFAULT_WIDTH,DEFAULT_HEIGHT);

		ptStart  = evt.getPoint();
		beginString();
		
		isFirst  = false;

		Draw tempDraw = null;
		boolean bCheck = false;
		// are you in a Draw Object, which is in front ?
		for (int i = bufVector.size()-1; i >=0 ; i--) {
			// Walks from the end of the list so that the top-most draw under the press wins.
			Draw drawobj = (Draw) bufVector.elementAt(i);

			// The two-argument check is tried first. A hit there leaves startDrag false, so the
			// drag resizes through the draw's tracker; a hit only on the plain check sets
			// startDrag, so the drag moves the draw.
			if (drawobj.PtInObject(evt.getPoint(),true)) {
				tempDraw=drawobj;
				tracker.m_ptStart = ptStart;

				startDrag=false;
				bCheck=true;
				break;
			}
			if (drawobj.PtInObject(evt.getPoint())) {
				tempDraw=drawobj;

				startDrag=true;
				bCheck=true;
				break;
			}
		}

		if (startDrag) {
			lastX=evt.getX();
			lastY=evt.getY();
		}
		
		// Erases the old selection's tracker before the selection changes.
		if (curDraw != null) rcArg = new Rectangle(curDraw.rect);
		unselect(rcArg);

		if (bCheck) {
			curDraw=tempDraw;
			curDraw.DrawTracker(offGraphics);

			rcShift = null;
			curDraw.m_Tracker.m_bStart = true;
		}
		else {
			if (curDraw != null && curDraw.method == Draw.STRING) curDraw.m_nChars--;
			beginString();

			// A new draw takes the current tool settings, starts as a point at the press, and is
			// appended so it lies on top.
			curDraw=new Draw(MyGlobalVar.g_Tool);
			curDraw.Init(ptStart, ptStart);
			bufVector.addElement(curDraw);
			
			String strSetting = curDraw.GetToolTip();
			if (curDraw.method == Draw.STRING) strSetting+=(" Input :"+tfInput.getText());
			tracker.setToolTipText(strSetting);
			// The panel tracker starts at the press point with zero width and a height of 1, and
			// mouseDragged grows it.
			tracker.m_rcTracker = new Rectangle(ptStart);
			tracker.m_rcTracker.height=1;
			
			isFirst=true;
		}

		endString();
		// The panel tracker is armed only for a new draw; a picked draw uses its own tracker flag,
		// set above.
		if (isFirst) tracker.m_bStart = true;	
		
		// Redo Vector clear.
		drawVector.m_RedoVector.removeAllElements();
		
		repaint();
	}

	public void mouseReleased(MouseEvent evt) {
		startDrag=false;
		// A string draw stays selected for typing, so releasing the mouse leaves it as it is.
		if (curDraw == null || curDraw.method == Draw.STRING) return;

		if (curDraw.method == Draw.SELECT) {
			// the select tool's band selects the front-most draw inside it, and is no draw itself
			Rectangle band = curDraw.box();
			bufVector.removeElement(curDraw);
			curDraw = null;
			for (int i = bufVector.size() - 1; i >= 0 && curDraw == null; i--)
				if (band.contains(((Draw) bufVector.elementAt(i)).box()))
					curDraw = (Draw) bufVector.elementAt(i);
			tracker.m_bStart = false;
			isFirst = false;
			repaint();
			return;
		}

		Rectangle rcArg = new Rectangle(curDraw.rect);
		unselect(rcArg);
		
		// Ends whichever tracker was active: the panel's tracker for a new draw, or the draw's own
		// tracker for a picked one.
		if (isFirst) {
			tracker.m_bStart = false;
			isFirst=false;
		} else {
			curDraw.m_Tracker.m_bStart = false;
		}

		curDraw.DrawTracker(offGraphics);
		endString();
		repaint(rcArg);
	}
	
	public void mouseEntered(MouseEvent evt) {}
	
	public void mouseExited(MouseEvent evt) {}
	
	public void mouseDragged(MouseEvent evt) {
		// if no object, or is inputting string, do nothing.
		if (curDraw == null || curDraw.method == Draw.STRING) return;
		
		Rectangle rcArg = new Rectangle(curDraw.rect);

		if (startDrag) {
			// Move drag: shifts by the change since the last event. For example, last (100,80) and
			// now (105,78) moves the draw by (5,-2).
			curDraw.translate(evt.getX()-lastX, evt.getY()-lastY);
			
			lastX=evt.getX();
			lastY=evt.getY();
		}
		else if (isFirst) {
			// to prevent various rectangles display from getting in the way,
			int curWidth=tracker.m_rcTracker.width, curHeight=tracker.m_rcTracker.height;

			tracker.setCurRect(ptStart.x, ptStart.y, evt.getPoint().x, evt.getPoint().y);

			// Example: old width 40 and new width 30 give a repaint width of 40 plus PENWIDTH, so
			// the outline is still erased when it shrinks.
			int gapWidth  = Math.max(tracker.m_rcTracker.width,curWidth) + Tracker.PENWIDTH;
			int gapHeight = Math.max(tracker.m_rcTracker.height,curHeight) + Tracker.PENWIDTH;
			
			rcShift=new Rectangle(tracker.m_rcTracker.x,tracker.m_rcTracker.y,gapWidth,gapHeight);
		}
		else {
			// Resizing a picked draw: its corner stays fixed and the opposite corner follows the
			// mouse.
			curDraw.m_Tracker.setCurRect(curDraw.rect.x,curDraw.rect.y,evt.getX(),evt.getY());
			curDraw.draw(offGraphics);

			int gapWidth  = Math.max(curDraw.rect.width,rcArg.width)   + Tracker.PENWIDTH;
			int gapHeight = Math.max(curDraw.rect.height,rcArg.height) + Tracker.PENWIDTH;

			rcShift=new Rectangle(curDraw.rect.x,curDraw.rect.y,gapWidth,gapHeight);
		}
		// In a move drag, rcShift stays null from the press, so the whole panel is repainted.
		if (rcShift != null) repaint(rcShift);
		else repaint();
	}
	
	public void mouseMoved(MouseEvent evt) {
		WorkPanel.lbPosition.setText(evt.getX()+" , "+evt.getY());
	}

	/**
	 * Sums each shown character's width plus Draw.GAP, up to m_nChars or the text length,
	 * whichever is smaller. For example, widths 7, 8 and 6 with GAP 2 give 27. SelectFont is
	 * called with offGraphics for measuring and with null afterwards.
	 */
	private int getStringWidth(Draw draw_obj) {
		int lenString = 0;
		draw_obj.SelectFont(offGraphics);
		FontMetrics fontMet = offGraphics.getFontMetrics();
		
		for (int i=0;i<draw_obj.m_nChars && i<draw_obj.text.length();i++)
			lenString +=(fontMet.charWidth(draw_obj.text.charAt(i))+Draw.GAP);
		draw_obj.SelectFont(null);
		return lenString;		
	}
	
	// if curDraw is string, and nChars is past the total string length, bring nChars back to that length.
	private void beginString() {
		curDraw = MyGlobalVar.g_DrawMain.getCurrentDraw();
		if (curDraw != null && curDraw.method==Draw.STRING) {
			if (curDraw.m_nChars > curDraw.text.length()) curDraw.m_nChars = curDraw.text.length();
		}
	}
	
	// if curDraw is string, increment nChars.
	// if nChars reaches the total length, then forget about the curDraw.
	private void endString() {
		// Example: with a text of length 3 and m_nChars 2, the step to 3 reaches the length and
		// drops the selection.
		if (curDraw != null && curDraw.method==Draw.STRING) {
			curDraw.m_nChars++;
			
			if (curDraw.m_nChars==curDraw.text.length())
			{
				curDraw=null;
				rcShift=null;
			}
		}
	}

	/**
	 * Region repaint taking a Rectangle instead of four coordinates.
	 */
	public void repaint(Rectangle r){
		super.repaint(r.x,r.y,r.width,r.height);
	}
	
	/**
	 * Rebuilds the whole off-screen image from bufVector in list order, adds the tracker for a
	 * selection that is not a string, then copies the image to the screen, so the screen never
	 * shows a half-drawn frame.
	 */
	public void paint(Graphics g) {
		// The image is created on the first paint, once the component is able to create images.
		if (offImage == null) {
			offImage = createImage(DEFAULT_WIDTH,DEFAULT_HEIGHT);
			mySize   = this.getSize();
			offGraphics=offImage.getGraphics( );
			workGraphics=offGraphics;
		}
		int i;
		offGraphics.setColor(Color.white);
		offGraphics.fillRect(0,0, DEFAULT_WIDTH,DEFAULT_HEIGHT);

		// Update entire Draws.
		for (i = 0; i < bufVector.size(); i++) {
			((Draw)bufVector.elementAt(i)).draw(offGraphics);
		}
		
		if (curDraw != null && curDraw.method != Draw.STRING) {
			curDraw.DrawTracker(offGraphics);
		}
		g.drawImage(offImage, 0, 0, this);
	}

	/**
	 * Delegates straight to paint, which fills the whole image itself.
	 */
	public void update(Graphics g) {
		paint(g);
	}

	void setCurRect(int x,int y) {
		// check previous event.
		if (curDraw != null && curDraw.method == Draw.STRING) {
			curDraw.m_nChars--;
		}
		unselect(new Rectangle(x,y,0,0));
	}
	
	/**
	 * Clips offGraphics to the given area and whitens it, then redraws in list order only the
	 * draws whose rect meets the area, and puts the tracker back. The clip is reset to the full
	 * panel at the end so that later drawing is not confined.
	 */
	private void unselect(Rectangle clip) {
		offGraphics.setClip(clip.x,clip.y, clip.width,clip.height);
		offGraphics.setColor(Color.white); 
		offGraphics.fillRect(0,0, DEFAULT_WIDTH,DEFAULT_HEIGHT);
	
		// Previous selected image is erased, so you want to redraw drawobjects.
		for (int i = 0; i < bufVector.size(); i++) {
			Draw draw=(Draw)bufVector.elementAt(i);
			if (clip.intersects(draw.rect)) {
				draw.draw(offGraphics);
			}
		}
		
		if (curDraw != null && curDraw.method != Draw.STRING) {
			curDraw.DrawTracker(offGraphics);
		}
		offGraphics.setClip(0,0, DEFAULT_WIDTH,DEFAULT_HEIGHT);
	}

	/**
	 * Typed keys edit the selected string draw, where m_nChars counts the characters shown; other
	 * selections ignore typing.
	 */
	class MyKeyListener extends KeyAdapter{
		public void keyTyped(KeyEvent evt) {
			char key=evt.getKeyChar();
			
			// Is it able to input string?
			if (curDraw == null || curDraw.method != Draw.STRING) return;
			beginString();
			
			int curWidth=getStringWidth(curDraw);
			
			// Enter finishes the string and drops the selection.
			if (key == KeyEvent.VK_ENTER) {	
				// draw release.
				endString();
				curDraw=null;
				rcShift=null;
			} else {

				Rectangle rcArg = new Rectangle(curDraw.rect);
				unselect(rcArg);

				// just string buffer display here.
				if (key == KeyEvent.VK_BACK_SPACE) {
					// Backspace cuts the text to its first m_nChars-1 characters; for example, a
					// count of 4 on a 4-character text leaves 3.
					if (curDraw.m_nChars>0) curDraw.text=curDraw.text.substring(0,curDraw.m_nChars-1);
					else curDraw.text=curDraw.text.substring(curDraw.m_nChars);
					curDraw.m_nChars--;
					tfInput.setText(curDraw.text);
				} else {
					// A typed key is appended after the first m_nChars characters. With a count of
					// 3, the text becomes those 3 characters plus the key, and the count becomes
					// 4.
					if (curDraw.m_nChars>0) curDraw.text=curDraw.text.substring(0,curDraw.m_nChars)+key;
					else curDraw.text=curDraw.text.substring(curDraw.m_nChars)+key;
					curDraw.m_nChars++;
					tfInput.setText(tfInput.getText()+key);
				}
				tracker.setToolTipText(curDraw.GetToolTip()+" Input:"+tfInput.getText());
				int newWidth=getStringWidth(curDraw);

				// Repaint width is the change in measured text width, starting at the draw's
				// corner.
				rcShift = new Rectangle(curDraw.rect.x,curDraw.rect.y,newWidth-curWidth, Draw.DRAW_SIZE);
				
				curDraw.draw(offGraphics);
				endString();

				drawVector.m_RedoVector.removeAllElements();
				repaint(rcArg);
			}
		}
	}	// end of Subclass.
}
