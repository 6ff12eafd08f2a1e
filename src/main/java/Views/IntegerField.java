package Views;

import java.awt.TextField;

import Replication.ReplicatedInteger;

/** A text field bound to a replicated integer: a number typed is its value. */
public class IntegerField extends TextField
{
  public IntegerField( ReplicatedInteger value, int columns )
    {
      super( Integer.toString( value.getValue() ), columns );
      addTextListener( e -> {
        try { value.setValue( Integer.parseInt( getText().trim() ) ); }
        catch ( NumberFormatException x ) { /* not a number yet */ }
      } );
    }
}
