/*
 * Gives JavaBeans introspection a descriptor for the Timeline class and an empty list of method
 * descriptors.
 */
package selvovo;

import java.beans.BeanDescriptor;
import java.beans.MethodDescriptor;
import java.beans.SimpleBeanInfo;

public class TimelineBeanInfo extends SimpleBeanInfo
{
  public BeanDescriptor getBeanDescriptor()
  {
     try
     {
         Class c = Timeline.class;

         return new BeanDescriptor(c);
     }
     catch (Exception e)
     {
         return null;
     }
  }


  public MethodDescriptor[] getMethodDescriptors()
  {
     try
     {
         // A zero-length array exposes no methods. A null return would make the Introspector fall
         // back to reflection.
         MethodDescriptor rv[] = new MethodDescriptor[0];
         return rv;
      }
      catch (Exception e)
      {
         return null;
      }
  }

}
