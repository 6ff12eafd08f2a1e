package examples.SyncDraw;

import edu.rentetor.sync.ReplicatedSequence;

public class Drawing extends ReplicatedSequence {
  String title;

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
