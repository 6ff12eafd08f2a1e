/*
 * Keeps a table of questions mapped to answers, starting with three questions and empty answers,
 * and fires "questions" to listeners when the whole table is replaced.
 */
package examples.nano;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Hashtable;

public class NanoQuestions implements Serializable
{
  Hashtable contents;
  private PropertyChangeSupport propertyChange;

  public NanoQuestions()
  {
    propertyChange = new PropertyChangeSupport(this);
    contents = new Hashtable();
    contents.put("How tall is the phantom?", "");
    contents.put("How wide is the phantom?", "");
    contents.put("Is the surface rough or smooth?", "");
  }

  public Hashtable getQuestions()
  {
    // Returns the live table, so edits made through it fire no event; only setQuestions does.
    return contents;
  }

  public void setQuestions(Hashtable newContents)
  {
    contents = newContents;
    propertyChange.firePropertyChange("questions", null, contents);
  }

  public void addPropertyChangeListener(PropertyChangeListener l)
  {
    propertyChange.addPropertyChangeListener(l);
  }
}
