/*
 * Holds a serializable snapshot of a Draw's fields, so a shape's state can be stored or sent apart
 * from the live Draw object.
 */
package examples.SyncDraw;

import java.awt.Color;
import java.awt.Rectangle;
import java.io.Serializable;
import java.util.Vector;

public class DrawValue implements Serializable
{
  Rectangle rect;
  int method;
  int content;
  int shape;
  Color color;
  Vector intParams;
  double lineAngle;
  int fontStyle;
  String fontName;
  String text;

  public DrawValue( Draw dd ) {
    this.method = dd.method;
    this.content = dd.content;
    this.shape = dd.shape;
    this.color = dd.color;
    // Vector.clone makes a shallow copy, so later edits to the Draw's parameter list do not change
    // this snapshot.
    this.intParams = (Vector) dd.intParams.clone();
    this.lineAngle = dd.lineAngle;
    this.fontStyle = dd.fontStyle;
    this.fontName = dd.fontName;
    this.text = dd.text;
    this.rect = dd.rect; // ? Need copy ?
  }
}
