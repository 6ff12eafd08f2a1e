package examples.nano;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

public class NanoControls implements Serializable
{
  int gridSpacing,zScale;
  boolean rulerGridEnabled;
  private PropertyChangeSupport propertyChange;

  public NanoControls()
  {
    throw new Error("Unresolved compilation problem: \n\tThe declared package does not match the expected package examples.nano\n");
  }

  public int getGridSpacing()
  {
    throw new Error("Unresolved compilation problem: \n");
  }

  public void setGridSpacing(int newVal)
  {
    throw new Error("Unresolved compilation problem: \n");
  }

  public boolean getRulerGridEnabled()
  {
    throw new Error("Unresolved compilation problem: \n");
  }

  public void setRulerGridEnabled(boolean newVal)
  {
    throw new Error("Unresolved compilation problem: \n");
  }

  public int getZScale()
  {
    throw new Error("Unresolved compilation problem: \n");
  }

  public void setZScale(int newVal)
  {
    throw new Error("Unresolved compilation problem: \n");
  }

  public void resetPhantom()
  {
    throw new Error("Unresolved compilation problem: \n");
  }
  
  public void addPropertyChangeListener(PropertyChangeListener l)
  {
    throw new Error("Unresolved compilation problem: \n");
  }
}
