/*
 * Extends ReplicatedSequence with a title and a vector of undone draws that can be redone.
 */
package examples.SyncDraw;

import edu.rentetor.sync.ReplicatedSequence;

import java.util.Vector;

public class Drawing extends ReplicatedSequence {
  String title;
  // the draws undone, to be redone
  Vector m_RedoVector = new Vector();

  public Drawing() {
    super();
  }

  public void setTitle(String title) {
    this.title = title;
  }
  public String getTitle() {
    return title;
  }

}
