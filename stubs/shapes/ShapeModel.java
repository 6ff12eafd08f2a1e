// Stand-in for ObjectEditor's shapes.ShapeModel (another product of this code's maker),
// written from its callers in this project: a shape with a bounding box, a colour and a fill,
// which a uiFrame draws.
package shapes;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;

public abstract class ShapeModel {

	protected int x, y, width, height;
	protected Color color = Color.black;
	protected boolean filled;

	protected ShapeModel(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	/** The middle of the shape's left side. */
	public Point getWestEnd() {
		return new Point(x, y + height / 2);
	}

	/** The middle of the shape's right side. */
	public Point getEastEnd() {
		return new Point(x + width, y + height / 2);
	}

	public void setWestEnd(Point p) {
		setWestEnd(p.x, p.y);
	}

	public void setWestEnd(int westX, int westY) {
		x = westX;
		y = westY - height / 2;
	}

	public void setFilled(boolean filled) {
		this.filled = filled;
	}

	public void setColor(Color color) {
		this.color = color == null ? Color.black : color;
	}

	public abstract void draw(Graphics g);
}
