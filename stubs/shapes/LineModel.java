// Stand-in for ObjectEditor's shapes.LineModel, written from its callers in this project:
// the line from (x, y) to (x + width, y + height).
package shapes;

import java.awt.Graphics;

public class LineModel extends ShapeModel {

	public LineModel(int x, int y, int width, int height) {
		super(x, y, width, height);
	}

	public void draw(Graphics g) {
		g.setColor(color);
		g.drawLine(x, y, x + width, y + height);
	}
}
