// Stand-in for ObjectEditor's bus.uigen.ObjectEditor (another product of this code's maker),
// written from its callers in this project.
package bus.uigen;

public class ObjectEditor {

	/** Opens an editing frame on the object and returns it. */
	public static uiFrame edit(Object o) {
		uiFrame frame = uiGenerator.generateUIFrame(o);
		frame.setVisible(true);
		return frame;
	}
}
