package Replication;

import java.util.Observable;

/** A replicated whole number; its observers hear each change. */
public class ReplicatedInteger extends Observable implements Replicated
{
  private int value;

  public ReplicatedInteger( int value )
    { this.value = value; }

  public int getValue()
    { return value; }

  public void setValue( int value )
    {
      this.value = value;
      setChanged();
      notifyObservers();
    }
}
