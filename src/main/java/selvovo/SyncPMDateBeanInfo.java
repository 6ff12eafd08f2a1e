/*
 * Describes SyncPMDate to JavaBeans introspection with a bean descriptor for that class and an
 * explicitly empty array of method descriptors.
 */
package selvovo;

import java.beans.BeanDescriptor;
import java.beans.MethodDescriptor;
import java.beans.SimpleBeanInfo;

public class SyncPMDateBeanInfo extends SimpleBeanInfo {

	public BeanDescriptor getBeanDescriptor() {
		try {
			Class cls = SyncPMDate.class;

			BeanDescriptor descr = new BeanDescriptor(cls);

			return descr;
		} catch (Exception e) {
			return null; // cannot find classes!
		}
	}

	// ---------------------------------------------------------------

	public MethodDescriptor[] getMethodDescriptors() {
		try {
			// An empty array, unlike null, declares that no methods are described.
			MethodDescriptor result[] = new MethodDescriptor[0];

			return result;
		} catch (Exception e) {
			return null; // cannot find classes!
		}
	}
}
