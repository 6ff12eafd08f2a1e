// Stand-in for ObjectEditor's shapes.TextModel, written from its callers in this project:
// a text whose west end is the middle of its left side.
package shapes;

import java.awt.Graphics;

public class TextModel extends ShapeModel {

	protected String text;

	public TextModel(String text) {
		super(0, 0, 0, 0);
		this.text = text;
	}

	public void draw(Graphics g) {
		g.setColor(color);
		g.drawString(text, x + 2, y + g.getFontMetrics().getAscent() / 2);
	}
}
