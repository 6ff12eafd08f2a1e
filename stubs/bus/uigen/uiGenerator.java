// Stand-in for ObjectEditor's bus.uigen.uiGenerator, written from its callers in this project.
package bus.uigen;

public class uiGenerator {

	/** Makes (but does not show) an editing frame on the object. */
	public static uiFrame generateUIFrame(Object o) {
		return new uiFrame(o);
	}

	public static uiFrame generateUIFrame(Object o, myLockManager lockManager) {
		return generateUIFrame(o);
	}
}
