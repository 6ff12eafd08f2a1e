package selvovo;

import java.beans.BeanDescriptor;
import java.beans.MethodDescriptor;
import java.beans.SimpleBeanInfo;

public class TimelineBeanInfo extends SimpleBeanInfo
{
  static Class timelineClass;

  public BeanDescriptor getBeanDescriptor()
  {
     try
     {
         Class c =
             (timelineClass == null) ?
             (timelineClass =
              loadClass("selvovo.Timeline")) :
             timelineClass;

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
         Class c =
             (timelineClass == null) ?
             (timelineClass =
              loadClass("selvovo.Timeline")) :
             timelineClass;

         MethodDescriptor rv[] = new MethodDescriptor[0];
         return rv;
      }
      catch (Exception e)
      {
         return null;
      }
  }



  static Class loadClass(String className)
  {
     try {
      return Class.forName(className);
     }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
 }
}
