package Replication;

import java.util.Observable;

/** A replicated text value; its observers hear each change. */
public class ReplicatedString extends Observable implements Replicated
{
  private String value;

  public ReplicatedString( String value )
    { this.value = value; }

  public String getValue()
    { return value; }

  public void setValue( String value )
    {
      this.value = value;
      setChanged();
      notifyObservers();
    }
}
