package Views;

import java.awt.TextField;

import Replication.ReplicatedString;

/** A text field bound to a replicated string: what is typed is its value. */
public class StringField extends TextField
{
  public StringField( ReplicatedString value, int columns )
    {
      super( value.getValue(), columns );
      addTextListener( e -> value.setValue( getText() ) );
    }
}
