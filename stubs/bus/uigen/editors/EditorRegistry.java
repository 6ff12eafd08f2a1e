// Stand-in for ObjectEditor's bus.uigen.editors.EditorRegistry, written from its callers in this project.
package bus.uigen.editors;

import java.lang.reflect.Constructor;
import java.util.Hashtable;

/**
 * Registers, per model class, the editor that ObjectEditor shows instead of
 * the fields it generates. An editor is made with the model.
 */
public class EditorRegistry {

	protected static Hashtable<String, String> editors = new Hashtable<String, String>();

	public static void registerWidget(String modelClass, String containerClass, String editorClass) {
		editors.put(modelClass, editorClass);
	}

	/** @return the registered editor made with the model, or null if none is registered */
	public static Object createEditor(Object model) throws Exception {
		for (Class c = model.getClass(); c != null; c = c.getSuperclass()) {
			String editorClass = editors.get(c.getName());
			if (editorClass == null)
				continue;
			for (Constructor k : Class.forName(editorClass).getConstructors())
				if (k.getParameterCount() == 1 && k.getParameterTypes()[0].isInstance(model))
					return k.newInstance(model);
		}
		return null;
	}
}
