/*
 * Holds a listenable string plus font name, style and size; each setter stores its value, then
 * notifies property-change listeners under "Font", "Style" or "Size".
 */
package peltera;

import bus.uigen.AListenableString;
import bus.uigen.VectorListenable;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

public class PelteRa extends AListenableString implements Serializable, VectorListenable
{
  private int Size;
  private int Style;
  private String Font;
  /**
   * Created before the constructor body runs, so its setters can fire; no listener exists yet, so
   * those events reach nobody.
   */
  private PropertyChangeSupport propertyChange = new PropertyChangeSupport(this);
  
  public PelteRa()
  {
    super();
    setFont(new String("TimesRoman"));
    setStyle(1);
    setSize(14);
  }

  public void addPropertyChangeListener(PropertyChangeListener listener) {
    propertyChange.addPropertyChangeListener(listener);
  }
    
  public void setSize(int size)
  {
    Size = size; 
    // A null old value makes the event fire even when the size is unchanged.
    propertyChange.firePropertyChange ("Size", null, new Integer(size));
  }

  public int getSize()
  {
    return Size;
  }

  public void setFont(String font)
  {
    Font = font;
    propertyChange.firePropertyChange ("Font", null, font);
  }

  public String getFont()
  {
    return Font;
  }

  public void setStyle(int style)
  {
    Style = style;
    propertyChange.firePropertyChange ("Style", null, new Integer(style));
  }

  public int getStyle()
  {
    return Style;
  }
}
