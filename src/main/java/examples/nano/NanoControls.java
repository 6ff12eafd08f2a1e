/*
 * Holds view settings (grid spacing, z scale and whether the ruler grid shows) and tells property
 * listeners of each change. The constructor builds the change support first and then resets to
 * defaults through the setters, so the defaults also pass through the firing code.
 */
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
    propertyChange = new PropertyChangeSupport(this);
    // Must follow the line above, since each setter fires through propertyChange.
    resetPhantom();
  }

  public int getGridSpacing()
  {
    return gridSpacing;
  }

  public void setGridSpacing(int newVal)
  {
    gridSpacing = newVal;
    propertyChange.firePropertyChange("gridSpacing", null, Integer.valueOf(newVal));
  }

  public boolean getRulerGridEnabled()
  {
    return rulerGridEnabled;
  }

  public void setRulerGridEnabled(boolean newVal)
  {
    rulerGridEnabled = newVal;
    propertyChange.firePropertyChange("rulerGridEnabled", null, Boolean.valueOf(newVal));
  }

  public int getZScale()
  {
    return zScale;
  }

  public void setZScale(int newVal)
  {
    zScale = newVal;
    // Listeners receive this property under the name "ZScale".
    propertyChange.firePropertyChange("ZScale", null, Integer.valueOf(newVal));
  }

  public void resetPhantom()
  {
    setGridSpacing(10);
    setZScale(1);
    setRulerGridEnabled(false);
  }
  
  public void addPropertyChangeListener(PropertyChangeListener l)
  {
    propertyChange.addPropertyChangeListener(l);
  }
}
