/*
 * An outline node holds a title, a parent node, a bullet character and a Vector of child nodes.
 * Each is stored through a setter that notifies registered property-change listeners. The
 * constructor and reset apply the same defaults: empty title, no parent, the first bullet and a
 * new empty child list.
 */
package valrinex;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

public class NO implements Serializable
{
  private String title;
  private NO parent;
  private char bullet;
  private NOChildren children;
  private PropertyChangeSupport pcs;

  /**
   * The bullet styles a node can take; new and reset nodes get the first entry.
   */
  public static char bullets[] =
  { '1', 'A', 'a' };

  public NO()
    {
      // Must come before the setters below, which fire through pcs and would throw
      // NullPointerException without it.
      pcs = new PropertyChangeSupport(this);

      setTitle( "" );
      setParent( null );
      setBullet( bullets[0] );
      setChildren( new NOChildren() );
    }

  public void reset()
    {
      setTitle( "" );
      setParent( null );
      setBullet( bullets[0] );
      setChildren( new NOChildren() );
    }

  public void setTitle( String myTitle )
    {
      title = myTitle;
      // With null as the old value, PropertyChangeSupport fires the event even when the title has
      // not changed, since it only skips events whose old and new values are non-null and equal.
      pcs.firePropertyChange( "title", null, title );
    }

  public String getTitle()
    {
      return title;
    }

  public void setParent( NO myParent )
    {
      parent = myParent;
      pcs.firePropertyChange( "parent", null, parent );
    }

  public NO getParent()
    {
      return parent;
    }

  public void setBullet( char myBullet )
    {
      bullet = myBullet;
      // The char is boxed because property-change events carry objects.
      pcs.firePropertyChange( "bullet", null, new Character( bullet ) );
    }

  public char getBullet()
    {
      return bullet;
    }

  public void setChildren( NOChildren myChildren )
    {
      children = myChildren;
      pcs.firePropertyChange( "children", null, children );
    }

  public NOChildren getChildren()
    {
      return children;
    }


  public void addPropertyChangeListener( PropertyChangeListener l )
    {
      // Each added listener is logged to standard output.
      System.out.println( "Adding PCL " + l.toString() );
      pcs.addPropertyChangeListener( l );
    }

  public void removePropertyChangeListener( PropertyChangeListener l )
    {
      pcs.removePropertyChangeListener( l );
    }
}
