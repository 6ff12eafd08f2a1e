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
    throw new Error("Unresolved compilation problem: \n\tThe declared package does not match the expected package examples.nano\n");
  }

  public Hashtable getQuestions()
  {
    throw new Error("Unresolved compilation problem: \n");
  }

  public void setQuestions(Hashtable newContents)
  {
    throw new Error("Unresolved compilation problem: \n");
  }

  public void addPropertyChangeListener(PropertyChangeListener l)
  {
    throw new Error("Unresolved compilation problem: \n");
  }
}
