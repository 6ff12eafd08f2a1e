package valrinex;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * A window on an outline: a row (bullet and title) for each node, children
 * below their parent, with the edits NO offers: retitle the selected row, add
 * a child under it. The edits are published through the outline's root,
 * which is what the outline's proxy hears.
 */
public class NOViewer extends JFrame {

  NO outline;
  Vector rows = new Vector();
  Vector lines = new Vector();
  Vector depths = new Vector();
  /** The child indices from the root to each row's node: a node's place, kept across refreshes. */
  Vector paths = new Vector();
  JList list = new JList();
  JTextField titleField = new JTextField(20);

  public NOViewer( NO oNO )
    {
      super( oNO.getTitle() );
      outline = oNO;
      JButton retitle = new JButton( "Retitle" );
      retitle.addActionListener( e -> retitle( titleField.getText() ) );
      JButton addChild = new JButton( "Add Child" );
      addChild.addActionListener( e -> addChild( titleField.getText() ) );
      JPanel edits = new JPanel();
      edits.add( titleField );
      edits.add( retitle );
      edits.add( addChild );
      getContentPane().add( new JScrollPane( list ), BorderLayout.CENTER );
      getContentPane().add( edits, BorderLayout.SOUTH );
      refresh();
      setSize( 460, 320 );
    }

  /** The bullet of the index'th child of a node whose bullet style is style. */
  static String bulletText( char style, int index )
    {
      if ( style == '1' )
        return Integer.toString( index + 1 );
      return String.valueOf( (char) ( style + index ) );
    }

  /** Shows the outline anew, keeping the selected row's node. */
  public void refresh()
    {
      Object selected = paths.isEmpty() ? "" : paths.elementAt( selected() );
      rows.clear();
      lines.clear();
      depths.clear();
      paths.clear();
      addRows( outline, 0, 0, "" );
      list.setListData( lines );
      list.setSelectedIndex( Math.max( 0, paths.indexOf( selected ) ) );
    }

  void addRows( NO node, int index, int depth, String path )
    {
      NORow row = new NORow( bulletText( node.getBullet(), index ), node );
      rows.add( row );
      depths.add( depth );
      paths.add( path );
      lines.add( "    ".repeat( depth ) + row.bullet + ". " + row.title );
      for ( int i = 0; i < node.getChildren().size(); i++ )
        addRows( (NO) node.getChildren().elementAt( i ), i, depth + 1, path + "/" + i );
    }

  int selected()
    {
      return Math.max( 0, list.getSelectedIndex() );
    }

  public void retitle( String title )
    {
      NO node = ( (NORow) rows.elementAt( selected() ) ).outline;
      node.setTitle( title );
      publish();
    }

  public void addChild( String title )
    {
      NO parent = ( (NORow) rows.elementAt( selected() ) ).outline;
      int depth = (Integer) depths.elementAt( selected() ) + 1;
      NO child = new NO();
      child.setTitle( title );
      child.setParent( parent );
      child.setBullet( NO.bullets[ depth % NO.bullets.length ] );
      parent.getChildren().add( child );
      publish();
    }

  /** Tells the outline's listeners, through its root, that the outline changed. */
  void publish()
    {
      outline.setChildren( outline.getChildren() );
      refresh();
    }
}
