package selvovo;

import java.beans.BeanDescriptor;
import java.beans.MethodDescriptor;
import java.beans.SimpleBeanInfo;

public class SyncPMDateBeanInfo extends SimpleBeanInfo {

	public BeanDescriptor getBeanDescriptor() {
		try {
			Class cls = (syncPMDateClass == null) ? syncPMDateClass = loadClass("selvovo.SyncPMDate")
					: syncPMDateClass;

			BeanDescriptor descr = new BeanDescriptor(cls);

			return descr;
		} catch (Exception e) {
			return null; // cannot find classes!
		}
	}

	// ---------------------------------------------------------------

	public MethodDescriptor[] getMethodDescriptors() {
		try {
			Class cls = (syncPMDateClass == null) ? syncPMDateClass = loadClass("selvovo.SyncPMDate")
					: syncPMDateClass;

			MethodDescriptor result[] = new MethodDescriptor[0];

			return result;
		} catch (Exception e) {
			return null; // cannot find classes!
		}
	}

	// ---------------------------------------------------------------

	static Class loadClass(String clName) {
		try {
			return Class.forName(clName);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	// define class references
	static Class syncPMDateClass;
}
