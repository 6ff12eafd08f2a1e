// Stand-in for ObjectEditor's shapes.RectangleModel, written from its callers in this project.
package shapes;

import java.awt.Graphics;

public class RectangleModel extends ShapeModel {

	public RectangleModel(int x, int y, int width, int height) {
		super(x, y, width, height);
	}

	public void draw(Graphics g) {
		g.setColor(color);
		if (filled)
			g.fillRect(x, y, width, height);
		else
			g.drawRect(x, y, width, height);
	}
}
