package Replication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Observable;
import java.util.Vector;

/**
 * A replicated dictionary of replicated values. Its observers are told when
 * it takes in the master's contents.
 */
public class ReplicatedDictionary extends Observable implements Replicated
{
  private Hashtable table = new Hashtable();

  public Object put( Object key, Object value )
    { return table.put( key, value ); }

  public Object get( Object key )
    { return table.get( key ); }

  public Object remove( Object key )
    { return table.remove( key ); }

  public Enumeration keys()
    { return table.keys(); }

  public Enumeration elements()
    { return table.elements(); }

  public void notifyObservers()
    {
      setChanged();
      super.notifyObservers();
    }

  /** Each key with its value serialized: what a later synchronize compares with. */
  Hashtable state()
    {
      Hashtable state = new Hashtable();
      for ( Enumeration e = keys(); e.hasMoreElements(); )
      {
        Object key = e.nextElement();
        state.put( key, bytes( get( key ) ) );
      }
      return state;
    }

  static byte[] bytes( Object o )
    {
      try
      {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream( b );
        out.writeObject( o );
        out.close();
        return b.toByteArray();
      }
      catch ( IOException e )
        { throw new IllegalStateException( e ); }
    }

  /** The entries added or changed since the given state. */
  Hashtable changedSince( Hashtable base )
    {
      Hashtable changed = new Hashtable();
      for ( Enumeration e = keys(); e.hasMoreElements(); )
      {
        Object key = e.nextElement();
        byte[] old = (byte[])base.get( key );
        if ( old == null || !Arrays.equals( old, bytes( get( key ) ) ) )
          changed.put( key, get( key ) );
      }
      return changed;
    }

  /** The keys removed since the given state. */
  Vector removedSince( Hashtable base )
    {
      Vector removed = new Vector();
      for ( Enumeration e = base.keys(); e.hasMoreElements(); )
      {
        Object key = e.nextElement();
        if ( get( key ) == null )
          removed.addElement( key );
      }
      return removed;
    }

  /** Applies another copy's changes to this one. */
  synchronized void apply( Hashtable changed, Vector removed )
    {
      table.putAll( changed );
      for ( Enumeration e = removed.elements(); e.hasMoreElements(); )
        table.remove( e.nextElement() );
    }

  /** Takes in the contents of another copy and tells the observers. */
  void takeIn( ReplicatedDictionary other )
    {
      table = other.table;
      notifyObservers();
    }
}
