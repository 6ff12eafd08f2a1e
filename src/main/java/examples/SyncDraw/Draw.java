/*
 * Models one replicated drawing item: its tool kind (method), fill mode, 3D style, colour,
 * bounding rectangle, and an integer list holding point coordinates or, for pies and arcs, one
 * point followed by a start angle and an extent angle. Replicas exchange state through getValue,
 * which wraps the item in a DrawValue, and setValue, which copies a DrawValue's fields back.
 * Interactive creation calls Init once, which seeds the parameter list, and then resize on each
 * drag. translate and move shift the rectangle and the point list together, and draw renders each
 * method differently. Static cur* fields hold the current tool settings, which the no-argument and
 * four-int constructors copy.
 */
package examples.SyncDraw;

import edu.rentetor.sync.ReplicatedAtomic;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.io.Serializable;
import java.util.Vector;

public class Draw extends ReplicatedAtomic 
{
  public Rectangle rect;
  int method;
  int content;
  int shape;
  Color color;
  /**
   * Flat list of boxed ints: pair k sits at indices 2k and 2k+1, so a two-point line is [x0, y0,
   * x1, y1].
   */
  Vector intParams;
  /**
   * Degrees, used only by text: derived from rect in setLineAngle and used to place and measure
   * the text.
   */
  double lineAngle;
  int fontStyle;
  String fontName;
  String text;

  /**
   * All three start at 0, so a fresh default draw is LINE, SHAPE_PLAIN and CONTENT_FILL until a
   * tool change updates them.
   */
  static int curMethod, curShape, curContent = 0;
  static Color curColor = Color.black;
  static int curFontStyle;
  static String curFontName;
  boolean isSelected;

  static final int INVALID_PARAM = Integer.MAX_VALUE;

  static final int LINE = 0;
  static final int RECT = 1;
  static final int ROUND_RECT = 2;
  static final int POLYGON = 3;
  static final int OVAL = 4;
  static final int PIE = 5;
  static final int ARC = 6;
  static final int STRING = 7;
  static final int SELECT = 8;
  static final int METHOD_COUNT = 9;

  static final int CONTENT_FILL = 0;
  static final int CONTENT_UNFILL = 1;
  static final int CONTENT_COUNT = 2;
  //是否填充

  static final int SHAPE_PLAIN = 0;
  static final int SHAPE_UP = 1;
  static final int SHAPE_DOWN = 2;
  static final int SHAPE_COUNT = 3;
  
    static final int URL_FONT_HEIGHT = 20;
  public Draw(int method, int content, int shape, Color color, int x, int y,
              int width, int height)
  {
    this.method = method;
    this.content = content;
    this.shape = shape;
    this.color = color;
    intParams = new Vector();
    setRect(new Rectangle(x, y, width, height));
  }

  public Draw() {
    method = curMethod;
    color = curColor;
    shape = curShape;
    content = curContent;
    intParams = new Vector();
    isSelected = false;
  }

  public Draw(int x, int y, int width, int height) {
    method = curMethod;
    color = curColor;
    shape = curShape;
    content = curContent;
    intParams = new Vector();
    setRect(new Rectangle(x, y, width, height));
    isSelected = false;
  }

  /**
   * The parameter list and rectangle are given new containers so that edits to the copy do not
   * reach dd; isSelected is not copied and starts false.
   */
  public Draw(Draw dd) {
    this.method = dd.method;
    this.content = dd.content;
    this.shape = dd.shape;
    this.color = dd.color;
    this.intParams = (Vector) dd.intParams.clone();
    this.lineAngle = dd.lineAngle;
    this.fontStyle = dd.fontStyle;
    this.fontName = dd.fontName;
    this.text = dd.text;
    this.rect = dd.rect == null ? null : new Rectangle(dd.rect);  // ? Need copy ?
  }

  /**
   * Throws ClassCastException unless o is a DrawValue; lineAngle is taken as sent rather than
   * recomputed from rect.
   */
  public void setValue(Serializable o)
  {
    DrawValue dv = (DrawValue) o;
    this.method = dv.method;
    this.content = dv.content;
    this.shape = dv.shape;
    this.color = dv.color;
    this.intParams = (Vector) dv.intParams.clone();
    this.lineAngle = dv.lineAngle;
    this.fontStyle = dv.fontStyle;
    this.fontName = dv.fontName;
    this.text = dv.text;
    this.rect = dv.rect;
  }

  public Serializable getValue()
  {
    return new DrawValue( this );
  }

  public int getParaCount() { return intParams.size(); }

  public void addParam(int i1) {
    intParams.addElement(i1);
  }

  public void addParam(int i1, int i2) {
    intParams.addElement(i1);
    intParams.addElement(i2);
  }

  public void addParam(int i1, int i2, int i3, int i4) {
    intParams.addElement(i1);
    intParams.addElement(i2);
    intParams.addElement(i3);
    intParams.addElement(i4);
  }

  public int getParam(int i) {
    return ((Integer) (intParams.elementAt(i))).intValue();
  }

  /**
   * Like every setter here, this needs index i to exist already: Vector.setElementAt throws
   * ArrayIndexOutOfBoundsException and never grows the list.
   */
  public void setParam(int i, int val) {
    intParams.setElementAt(val, i);
  }

  // 设置第 i 个点的坐标
  public void setParam(int i, int x, int y) {
    int as = 2 * i;
    intParams.setElementAt(x, as);
    intParams.setElementAt(y, as + 1);
  }

  /**
   * The empty-list guard runs before the switch, so even a rectangle or text with no parameters
   * yields null. For POLYGON, LINE and ARC the result is the integer mean of all pairs: a line
   * [0,0,10,20] sums to (10,20) over 2 points, giving (5,10).
   */
  public Point getCenterPoint() {
    if ((intParams == null) || (intParams.size() <= 0)) return null;
    int x = 0;
    int y = 0;
    int i = 0;
    switch (method) {
    case POLYGON:
      for (i = 0; i < intParams.size() / 2; ++i) {
        x += getParam(i * 2);
        y += getParam(i * 2 + 1);
      }
      i = intParams.size() / 2;
      break;
    case LINE:
      for (i = 0; i < intParams.size() / 2; ++i) {
        x += getParam(i * 2);
        y += getParam(i * 2 + 1);
      }
      i = intParams.size() / 2;
      break;
    case ARC:
      for (i = 0; i < intParams.size() / 2; ++i) {
        x += getParam(i * 2);
        y += getParam(i * 2 + 1);
      }
      i = intParams.size() / 2;
      break;
    case STRING: {
        // Starts at the text origin and steps half the box width along lineAngle, plus a
        // horizontal term that grows with the text length.
        Point p = new Point(rect.x, rect.y );
        p.x += Math.cos( Math.toRadians(lineAngle) ) * rect.width / 2 +
               2 * ( Math.sin( Math.toRadians(90 - lineAngle) ) * text.length() );
        p.y += Math.sin( Math.toRadians(lineAngle) ) * rect.width / 2;
        return p;}
    default:
      return new Point(rect.x, rect.y);
    }
    return new Point(x / i, y / i);
  }
  public int bottom() {
    return rect.y + rect.height;
  }

  public int right() {
    return rect.x + rect.width;
  }
  public int getPointsCount () {
    return intParams.size();
  }

  /**
   * Only the list itself is checked for null; a pair index past the end throws from Vector.get.
   */
  public Point getPoint( int i ) {
    return intParams == null ? null : new Point( (Integer)intParams.get(i * 2), (Integer)intParams.get(i * 2 + 1));
  }

  public void setPoint( int i, int x, int y ) {
    if ( intParams!= null ) {
      intParams.setElementAt(x, i * 2);
      intParams.setElementAt(y, i * 2 + 1);
    }
  }

  /**
   * Overwrites the final pair in place and needs at least two elements.
   */
  public void setLastPoint( int x, int y ) {
    if ( intParams!= null ) {
      intParams.setElementAt(x, intParams.size() - 2);
      intParams.setElementAt(y, intParams.size() - 1);
    }
  }

  /**
   * The end point depends on the method: for text, the point rect.width away from the origin along
   * lineAngle; for box shapes, the bottom-right corner; for pies and lines, parameters 2 and 3;
   * otherwise the last pair, or null when there is no full pair.
   */
  public Point getLastPoint() {
    if (intParams == null) return null;
    switch (method) {
    case STRING:
      return new Point( rect.x + (int)(rect.width * Math.cos( Math.toRadians(lineAngle) )),
                        rect.y + (int)(rect.width * Math.sin( Math.toRadians(lineAngle) )));
    case ROUND_RECT:
    case OVAL:
    case RECT:
      return new Point(rect.x + rect.width, rect.y + rect.height);
    case PIE:
    case LINE:
      return new Point(getParam(2), getParam(3));
    default:
      return intParams.size() < 2 ? null : getPoint( intParams.size() / 2 - 1 );
    }
  }

  public Polygon getPolygon() {
    Polygon poly = new Polygon();
    switch (method) {
    case STRING:
      // Measures the text with the shared panel graphics, so WorkPanel.workPanel and its
      // workGraphics must exist before this is called for a text item.
      Rectangle r = WorkPanel.workPanel.workGraphics.getFontMetrics().getStringBounds( text, WorkPanel.workPanel.workGraphics ).getBounds();
      r.translate( rect.x, rect.y - r.y );
      // The four corners are listed as top-left, top-right, bottom-left, bottom-right.
      poly.xpoints = new int[]{ rect.x, rect.x + r.width, rect.x, rect.x + r.width};
      poly.ypoints = new int[]{ rect.y, rect.y, rect.y + r.height, rect.y + r.height };
      poly.npoints = 4;
      break;
    case ROUND_RECT:
    case OVAL:
    case RECT:
      poly.xpoints = new int[]{ rect.x, rect.x + rect.width, rect.x, rect.x + rect.width};
      poly.ypoints = new int[]{ rect.y, rect.y, rect.y + rect.height, rect.y + rect.height };
      poly.npoints = 4;
      break;
    case PIE:
    case LINE:
      for ( int i = 0; i < getPointsCount() / 2; ++i )
        poly.addPoint( getPoint(i).x, getPoint(i).y );
      break;
    case ARC:
      for ( int i = 0; i < getParaCount() / 2; ++i )
        poly.addPoint( getPoint(i).x, getPoint(i).y );
      break;
    default:
      for ( int i = 0; i < getPointsCount() / 2; ++i ) {
        poly.addPoint( getPoint(i).x, getPoint(i).y );
      }
      break;
    }
    return poly;
  }

  public void toggleSelect() {
    isSelected = !isSelected;
  }
  public boolean hasText() {
    return method == STRING || method == RECT || method == OVAL;
  }
  public boolean isPointsOnlyType() {
    return method == LINE || method == POLYGON;
  }

  public boolean isLineType() {
    return method == LINE || method == POLYGON || method == ARC || method == STRING;
  }

  public boolean is3D() {
    return shape == SHAPE_UP || shape == SHAPE_DOWN;
  }

  public boolean isFill() {
    return method != STRING && method != LINE && method != ARC &&
        method != SELECT && content == CONTENT_FILL;
  }

  /**
   * With R = READING_RANGE, this tests |sin(a)·R − cos(a)·y| < R²/10. At a = 0 it reduces to |y| <
   * R²/10; at a = 90 the y term vanishes and the result no longer depends on y.
   */
  public boolean isYNearAngle( int y ) {
    return Math.abs( Math.sin( Math.toRadians( lineAngle ) ) * WorkPanel.READING_RANGE -
                     Math.cos( Math.toRadians( lineAngle ) ) * y ) < WorkPanel.READING_RANGE * WorkPanel.READING_RANGE / 10;
  }
  /**
   * The angle is not normalised, so 45 through 225 inclusive pass while equivalent values such as
   * 315 or -45 fail.
   */
  public boolean isTopLeftAngle( int angle ) {
    return angle >= 45 && angle <= 225;
  }

  /** 调整矩形使其与倾斜角相配合
   * @param rc Rectangle
   */
  public void setRect( Rectangle rc ) {
    rect = rc;
    setLineAngle();
  }
  public void setRect( int x, int y, int width, int height) {
    setRect(new Rectangle(x, y, width, height));
  }
  // 根据矩形计算文本的倾斜角
  public void setLineAngle() {
    switch ( method ) {
    case LINE:
      // A list whose size is a multiple of 4, such as the two-point line Init builds, keeps its
      // rectangle; any other size takes its width and height from the last point.
      if ( getParaCount() % 4 != 0 ) {
        rect.width = getPoint(getParaCount() / 2 - 1).x - rect.x;
        rect.height = getPoint(getParaCount() / 2 - 1).y - rect.y;
      }
      break;
    case STRING:
      // A zero-size rectangle keeps the previous angle. Otherwise atan2(height, width) is used,
      // e.g. width 10 and height 10 give 45 degrees.
      if ( rect.width != 0 || rect.height != 0 )
        lineAngle = Math.toDegrees( Math.atan2( rect.height, rect.width ) );
      break;
    }
  }
  public Rectangle getClipRect() {
    return new Rectangle(rect);
  }

  public void translate( int w, int h ) {
    rect.translate(w, h);
    // Text only recomputes its angle, and box shapes only need rect moved. Point-based shapes must
    // also shift every x by w and every y by h, because draw reads their coordinates from the
    // list, not from rect.
    switch ( method ) {
    case STRING:
      setLineAngle();
      break;
    case LINE:
    case ARC:
    case POLYGON:
      // an arc's parameters after its point are its angles; only a line's box is its first and last point
      for ( int i = 0; i < ( method == ARC ? 2 : intParams.size() ); ++i )
        intParams.setElementAt( getParam(i) + ( i % 2 == 0 ? w : h ), i );
      if ( method == LINE )
        rect = new Rectangle( (Integer)intParams.get(0), (Integer)intParams.get(1),
                              ( (Integer)intParams.get(intParams.size() - 2) - (Integer)intParams.get(0) ),
                              ( (Integer)intParams.get(intParams.size() - 1) - (Integer)intParams.get(1) ) );
      break;
    }
  }
  /**
   * Converts an absolute target into a delta so that rect's origin lands on (xx, yy) and the
   * stored points follow it.
   */
  public void move( int xx, int yy ) {
    translate( xx - rect.x, yy - rect.y );
  }
  public void multiply( double w, double h ) {
    // For text the height grows by h before scaling. Both products are truncated to int, so
    // repeated scaling drifts: a width of 7 scaled by 1.5 becomes 10.
    if ( method == STRING )
      rect.height += h;
    rect.width = (int)( rect.width * w );
    rect.height = (int)( rect.height * h );
  }
  /**
   * Scales the box height against the panel height in integer arithmetic, so a short box can yield
   * 0; SelectFont raises that to 1.
   */
  public int getFontSize()   {
    return WorkPanel.MAX_FONTSIZE * rect.height /
        WorkPanel.workPanel.getSize().height;
  }
  /**
   * Always plain style at URL_FONT_HEIGHT, ignoring fontStyle and the box size.
   */
  public Font getURLFont()   {
    return new Font(fontName, Font.PLAIN, URL_FONT_HEIGHT);
  }
  public void drawAngleLine( Graphics g, int angle ) {
    int x2 = rect.x + (int)( rect.width * Math.cos( Math.toRadians( angle ) ) );
    int y2 = rect.y + (int)( rect.width * Math.sin( Math.toRadians( angle ) ) );
    g.drawLine( rect.x, rect.y, x2, y2 );
  }

  public void draw(Graphics g) {
    g.setColor(color);
    switch (method) {
    case STRING:
        // The selection highlight is filled in the item's own colour before the characters are
        // drawn over it.
        if ( isSelected )
          g.fill3DRect(rect.x, rect.y, rect.width, rect.height, true);
        g.setFont( new Font(fontName, fontStyle, getFontSize()) );
        // Places one character at a time, each advancing half the font size from rect.x, with the
        // baseline one font size below rect.y.
        for ( int i = 0; i < text.length(); ++i ) {
          g.drawChars(text.toCharArray(), i, 1, rect.x + i * g.getFont().getSize() / 2, rect.y + g.getFont().getSize());
        }
      break;
    case RECT:
      if (shape == SHAPE_UP)
        g.draw3DRect(rect.x, rect.y, rect.width, rect.height, true);
      else if (shape == SHAPE_DOWN)
        g.draw3DRect(rect.x, rect.y, rect.width, rect.height, false);
      // A 3D rectangle that is not filled gets only the 3D outline drawn above; a filled one is
      // filled raised or sunk to match its shape.
      if (content == CONTENT_FILL && is3D())
        g.fill3DRect(rect.x, rect.y, rect.width, rect.height, shape == SHAPE_UP);
      else if (content == CONTENT_FILL)
        g.fillRect(rect.x, rect.y, rect.width, rect.height);
      else if (!is3D())
        g.drawRect(rect.x, rect.y, rect.width, rect.height);
      break;
    case OVAL:
      // For ovals and round rectangles the 3D frame is a rectangle drawn around the bounds, not
      // around the curve.
      if (shape == SHAPE_UP)
        g.draw3DRect(rect.x, rect.y, rect.width, rect.height, true);
      else if (shape == SHAPE_DOWN)
        g.draw3DRect(rect.x, rect.y, rect.width, rect.height, false);
      if (content == CONTENT_FILL)
        g.fillOval(rect.x, rect.y, rect.width, rect.height);
      else
        g.drawOval(rect.x, rect.y, rect.width, rect.height);
      break;
    case ROUND_RECT:
      if (shape == SHAPE_UP)
        g.draw3DRect(rect.x, rect.y, rect.width, rect.height, true);
      else if (shape == SHAPE_DOWN)
        g.draw3DRect(rect.x, rect.y, rect.width, rect.height, false);
      if (content == CONTENT_FILL)
        g.fillRoundRect(rect.x, rect.y, rect.width, rect.height, 10, 10);
      else
          g.drawRoundRect(rect.x, rect.y, rect.width, rect.height, 10, 10);
      break;
    case PIE:
      // The arc's bounding box is doubled, so rect covers one quarter of the full ellipse and the
      // start and extent come from parameters 2 and 3.
      g.fillArc(rect.x, rect.y, rect.width * 2, rect.height * 2,
                getParam(2), getParam(3));
      break;
    case ARC:
        g.drawArc(rect.x, rect.y, rect.width * 2, rect.height * 2,
                  getParam(2), getParam(3));
        break;
    case LINE:
      // Joins each consecutive pair of points, so n points give n−1 segments and a single point
      // draws nothing.
      for ( int hh = 0; hh + 3 < intParams.size(); hh += 2 )
        g.drawLine( getParam(hh), getParam(hh + 1), getParam(hh + 2), getParam(hh + 3) );
      break;
    case POLYGON:
      if (content == CONTENT_FILL)
        g.fillPolygon( getPolygon() );
      else
        g.drawPolygon( getPolygon() );
      break;
    }
    // SELECT and any unknown method fall through the switch without drawing anything beyond
    // setting the colour.
    return;
  }


  // ---- what WorkPanel uses besides the members above ----

  static final int DRAW_SIZE = 20;  // the height a text is placed with
  static final int GAP = 0;         // the space WorkPanel adds after each character

  int m_nChars;      // how many characters of a text being typed are in it
  int m_crString;
  /**
   * Transient, so serialisation skips it; readObject rebuilds it.
   */
  transient Tracker m_Tracker = new Tracker(this);

  static final String[] TOOL_NAMES = { "Line", "Rectangle", "Round rectangle", "Polygon", "Oval", "Pie", "Arc", "Text", "Select" };

  public void SetColor(Color c) { color = c; }
  public void SetMethod(int m) { method = m; }
  public void SetShape(int s) { shape = s; }
  public void SetContent(int c) { content = c; }
  public void SetFontName(String name) { fontName = name; }
  public void SetFontStyle(int style) { fontStyle = style; }

  public String GetToolTip() {
    // Indexed by the method constants in declaration order, so a method outside 0..8 throws
    // ArrayIndexOutOfBoundsException.
    return TOOL_NAMES[method];
  }

  /** Starts a new draw at from, as the tool it was copied from says. */
  public void Init(Point from, Point to) {
    if (text == null)
      text = "";
    m_nChars = text.length() == 0 ? 0 : text.length() - 1;
    // Called before the parameters are added: a LINE at this point has 0 parameters, 0 % 4 is 0,
    // and the rectangle stays untouched. Text starts with a zero-width box of DRAW_SIZE height,
    // which setLineAngle turns into 90 degrees until resize overrides it.
    setRect(from.x, from.y, 0, method == STRING ? DRAW_SIZE : 0);
    if (method == LINE)
      addParam(from.x, from.y, to.x, to.y);
    else if (method == PIE || method == ARC)
      addParam(from.x, from.y, 90, 90);  // the quarter drawn is the upper left: the dragged box
    // Applies the initial drag at once; for LINE, PIE and ARC this relies on the parameters added
    // just above, since resize only overwrites existing slots.
    resize(from.x, from.y, to.x, to.y);
  }

  /** Makes the draw span from (x1, y1) to (x2, y2). */
  void resize(int x1, int y1, int x2, int y2) {
    switch (method) {
    case LINE:
      setPoint(0, x1, y1);
      setPoint(1, x2, y2);
      // A line's box is kept unnormalised, so a leftward or upward drag gives a negative width or
      // height; box() and the handle code account for this.
      rect = new Rectangle(x1, y1, x2 - x1, y2 - y1);
      break;
    case STRING:
      // Uses absolute spans, so the resulting text angle from setLineAngle stays between 0 and 90
      // degrees, with a minimum width of 1 and height of DRAW_SIZE.
      setRect(x1, y1, Math.max(Math.abs(x2 - x1), 1), Math.max(Math.abs(y2 - y1), DRAW_SIZE));
      break;
    case POLYGON:
      // a triangle in the box
      intParams.removeAllElements();
      addParam(Math.min(x1, x2), Math.max(y1, y2), (x1 + x2) / 2, Math.min(y1, y2));
      addParam(Math.max(x1, x2), Math.max(y1, y2));
      // fall through: its box
    default:
      setRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
      if (method == PIE || method == ARC) {
        // Keeps the pie or arc's stored point on the normalised box origin, leaving its angles at
        // indices 2 and 3 unchanged.
        setParam(0, rect.x);
        setParam(1, rect.y);
      }
    }
  }

  /** The draw's box with its width and height made positive. */
  Rectangle box() {
    Rectangle r = new Rectangle(rect);
    // Moves the origin by the negative extent: x 40 with width -30 becomes x 10 with width 30.
    if (r.width < 0) { r.x += r.width; r.width = -r.width; }
    if (r.height < 0) { r.y += r.height; r.height = -r.height; }
    return r;
  }

  /** Whether p is on the draw's resize handle (onHandle) or on the draw. */
  public boolean PtInObject(Point p, boolean onHandle) {
    if (!onHandle)
      return PtInObject(p);
    // The handle is the raw far corner, not the normalised one, so for a line drawn backwards it
    // is still the second point; SELECT items never report a hit.
    Point end = new Point(rect.x + rect.width, rect.y + rect.height);
    return method != SELECT && p.distance(end) <= WorkPanel.READING_RANGE;
  }

  public boolean PtInObject(Point p) {
    Rectangle r = box();
    // A hit counts anywhere inside the normalised box widened by READING_RANGE on every side, not
    // only on the drawn stroke.
    r.grow(WorkPanel.READING_RANGE, WorkPanel.READING_RANGE);
    return method != SELECT && r.contains(p);
  }

  /** Draws the selection frame and its resize handle. */
  public void DrawTracker(Graphics g) {
    Rectangle r = box();
    g.setColor(Color.gray);
    g.drawRect(r.x, r.y, r.width, r.height);
    // The 6×6 square is centred on the same raw far corner that PtInObject tests as the handle.
    g.fillRect(rect.x + rect.width - 3, rect.y + rect.height - 3, 6, 6);
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    in.defaultReadObject();
    // Without this, a deserialised draw would have a null tracker, because default reading leaves
    // transient fields unset.
    m_Tracker = new Tracker(this);
  }

  /** Sets g's font to the draw's; a null g keeps nothing to restore. */
  public void SelectFont(Graphics g) {
    if (g != null)
      g.setFont(new Font(fontName, fontStyle, Math.max(getFontSize(), 1)));
  }
}
