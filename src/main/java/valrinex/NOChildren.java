/*
 * A Vector subclass that adds nothing, used as the type of a node's child list.
 */
package valrinex;

import java.util.Vector;

public class NOChildren extends Vector
{
}
