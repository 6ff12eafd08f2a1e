/*
 * Builds a flat list of shape models for a Gantt-style timeline of a TimelineObject tree, kept in
 * contents and read back through size and elementAt. drawTimeline first lays one labelled cell per
 * day along the top row, then recurses through the tree adding one filled bar per object on its
 * own row, then draws the day grid lines. The y field is shared state: every bar advances it, and
 * addLines relies on its final value to size the grid. Repeated drawTimeline calls append to the
 * same list and keep moving y downward.
 */
package selvovo;

import java.awt.Color;
import java.util.Enumeration;
import java.util.Vector;

import shapes.LineModel;
import shapes.RectangleModel;
import shapes.TextModel;

public class Timeline
{
  private Vector contents = new Vector();
  private int x = 10;
  private int y = 10;
  private int w = 70;
  private int h = 30;
  private int ySeparation = 10;
  /**
   * Set by drawTimeline; every layout method measures day offsets from this object's start date.
   */
  private TimelineObject rootObject;
  private Color colorRoot = Color.blue;
  private int rDimRoot = 0;
  private int gDimRoot = 0;
  private int bDimRoot = 255;
  /**
   * Colour components shared across the recursion; each level shifts them before recursing and
   * undoes the shift after, so siblings get the same colour.
   */
  private int rDim = 255;
  private int gDim = 0;
  private int bDim = 255;


  public void drawTimeline(TimelineObject rootObject)
  {
    // the root object must have filled in these dates
    this.rootObject = rootObject;

    // Date cells must come before the bars because they use the initial y of 10, which the bars
    // then advance.
    addDateRectangles();
    addTimelineObjectRectangle(rootObject, colorRoot, null);
    addLines();
  }

  public int size()
  {
    return contents.size();
  }

  public void addElement(Object newObject)
  {
    contents.addElement(newObject);
  }

  public Object elementAt(int index)
  {
    return contents.elementAt(index);
  }

  public void addDateRectangles()
  {
    SyncPMDate curDate = new SyncPMDate(rootObject.returnStartDate());
    int myX = x;
    // One cell per day in this range, each w pixels wide, starting at x.
    int range = rootObject.returnEndDate().dayDiff(rootObject.returnStartDate());

    for (int i = 0; i < range; i++)
    {
      RectangleModel rect = new RectangleModel(myX, y, w, h);
      addElement(rect);
      TextModel text = new TextModel(curDate.getDate());
      text.setWestEnd(rect.getWestEnd());
      addElement(text);

      myX = myX + w;
      curDate.addDays(1);
   }
 }

 public void addLines()
 {
   int myX = x;
   int range = rootObject.returnEndDate().dayDiff(rootObject.returnStartDate());
   LineModel line;

   // The loop runs range+1 times, once per day boundary. Each vertical line runs from y 10 down to
   // the bottom of the last bar row.
   for (int i = 0; i <= range; i++)
   {
     line = new LineModel(myX, 10, 0, y-10 + h);

     line.setFilled(true);
     addElement(line);

     myX = myX + w;
   }

   // After the loop myX is x+(range+1)*w, so this line's width is range*w. For 3 days that is 210.
   line = new LineModel(x, y + h, myX - w - x, 0);
   addElement(line);
 }

 

  public void addTimelineObjectRectangle(TimelineObject curObject, Color objectColor, Color parentColor)
  {
    // Each object gets its own row, 40 pixels below the previous one.
    y = y + h + ySeparation;

    int dayRange = curObject.returnEndDate().dayDiff(curObject.returnStartDate());
    int dayStart = curObject.returnStartDate().dayDiff(rootObject.returnStartDate());
    // Bars are offset by (dayStart-1) cells. For dayStart 3 this gives 10+2*70 = 150.
    int myX = x + (dayStart-1)*w;
    int myW = dayRange*w;

    // add parent box link
    if (curObject != rootObject)
    {
      // A narrow 20-pixel marker in the parent's colour at the bar's west end links the bar to its
      // parent.
      RectangleModel rect2 = new RectangleModel(myX, y, 20, h);
      rect2.setFilled(true);
      rect2.setColor(parentColor);
      addElement(rect2);
    }

    RectangleModel rect = new RectangleModel(myX, y, myW, h);
    rect.setFilled(true);
    rect.setColor(objectColor);
    addElement(rect);

    TextModel taskName = new TextModel(curObject.returnTitle());
    // The title is shifted 30 pixels east so it starts past the marker.
    taskName.setWestEnd(rect.getWestEnd().x + 30,
                        rect.getEastEnd().y);
    addElement(taskName);

    Enumeration children = curObject.returnChildren();

    while (children.hasMoreElements())
    {
      int rDimPrev;
      int gDimPrev;
      int bDimPrev;

      // if drawing root object, use rootObject colors
      if (curObject == rootObject)
      {
        rDimPrev = rDimRoot;
        gDimPrev = gDimRoot;
        bDimPrev = bDimRoot;
     }
     // else use normal progression
     else
     {
       rDimPrev = rDim;
       gDimPrev = gDim;
       bDimPrev = bDim;
     }

      // shift the color for each nesting level
      rDim = rDim - 25;
      gDim = gDim + 25;
      bDim = bDim - 25;
      if (rDim < 0)
        rDim = 255;

      // deep trees wrap each component round into 0..255
      addTimelineObjectRectangle((TimelineObject)children.nextElement(), new Color(rDim & 255, gDim & 255, bDim & 255),
                                 new Color(rDimPrev & 255, gDimPrev & 255, bDimPrev & 255));

      // reset
      rDim = rDim + 25;
      gDim = gDim - 25;
      bDim = bDim + 25;
   }

 }
}
