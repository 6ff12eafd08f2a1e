/*
 * Timeline item contract exposing start and end dates, a title, and nested child items.
 */
package selvovo;

import java.util.Enumeration;

public interface TimelineObject
{
  public SyncPMDate returnStartDate();

  public SyncPMDate returnEndDate();

  public String returnTitle();

  public Enumeration returnChildren();
}
