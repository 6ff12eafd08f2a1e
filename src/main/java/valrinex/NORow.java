/*
 * Pairs a bullet label with a node, plus the node's title read at construction, which does not
 * follow later title changes.
 */
package valrinex;

public class NORow
{
  String bullet;
  String title;
  NO outline;

  /**
   * oNO must not be null, since its title is read here.
   */
  public NORow( String b, NO oNO )
    {
      bullet = b;
      title = oNO.getTitle();
      outline = oNO;
    }
}
