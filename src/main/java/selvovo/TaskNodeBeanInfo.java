package selvovo;

import java.beans.BeanDescriptor;
import java.beans.MethodDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;

/**
 * Describes TaskNode for bean introspection, exposing nine of its methods as menu actions.
 */
public class TaskNodeBeanInfo extends SimpleBeanInfo
{
  public BeanDescriptor getBeanDescriptor()
  {
  try
     {
         Class c = TaskNode.class;
         
         return new BeanDescriptor(c);
     }
     catch (Exception e)
     {
         // Returning null tells the Introspector to fall back to its own reflective analysis.
         return null;
     }
  }


  public MethodDescriptor[] getMethodDescriptors()
  {
     try
     {
           Class c = TaskNode.class;

         // The size must match the nine entries filled below; an unfilled slot would stay null.
         MethodDescriptor rv[] = new MethodDescriptor[9];
         // getMethod needs a public method with exactly these parameter types; if any one lookup
         // fails, the catch discards all nine entries.
         Method m = c.getMethod("addTask",
                                new Class[]
                                { TaskNode.class });
         rv[0] = new MethodDescriptor(m);
         rv[0].setDisplayName("Add Task");
         // Every entry carries the same two attributes, rightMenu true and menuName "Task Node";
         // keep them alike when adding an action.
         rv[0].setValue("rightMenu", new Boolean(true));
         rv[0].setValue("menuName", "Task Node");

         m = c.getMethod("promoteTask", new Class[]
                                {});
         rv[1] = new MethodDescriptor(m);
         rv[1].setDisplayName("Promote Task");
         rv[1].setValue("rightMenu", new Boolean(true));
         rv[1].setValue("menuName", "Task Node");

         m = c.getMethod("demoteTask", new Class[]
                                { });
         rv[2] = new MethodDescriptor(m);
         rv[2].setDisplayName("Demote Task");
         rv[2].setValue("rightMenu", new Boolean(true));
         rv[2].setValue("menuName", "Task Node");

        m = c.getMethod("moveTaskUp", new Class[]
                               { });
        rv[3] = new MethodDescriptor(m);
        rv[3].setDisplayName("Move Task Up");
        rv[3].setValue("rightMenu", new Boolean(true));
        rv[3].setValue("menuName", "Task Node");

        m = c.getMethod("moveTaskDown", new Class[]
                              { });
        rv[4] = new MethodDescriptor(m);
        rv[4].setDisplayName("Move Task Down");
        rv[4].setValue("rightMenu", new Boolean(true));
        rv[4].setValue("menuName", "Task Node");

        m = c.getMethod("removeTask", new Class[]
                              { });
        rv[5] = new MethodDescriptor(m);
        rv[5].setDisplayName("Remove Task");
        rv[5].setValue("rightMenu", new Boolean(true));
        rv[5].setValue("menuName", "Task Node");

        // Looked up with a SyncPMDate parameter, so an overload taking another type would not be
        // found.
        m = c.getMethod("setStartDate", new Class[]
                               { SyncPMDate.class });
        rv[6] = new MethodDescriptor(m);
        rv[6].setDisplayName("Set Start Date");
        rv[6].setValue("rightMenu", new Boolean(true));
        rv[6].setValue("menuName", "Task Node");

        m = c.getMethod("setEndDate", new Class[]
                               { SyncPMDate.class });
        rv[7] = new MethodDescriptor(m);
        rv[7].setDisplayName("Set End Date");
        rv[7].setValue("rightMenu", new Boolean(true));
        rv[7].setValue("menuName", "Task Node");

        m = c.getMethod("showTimeline", new Class[]
                              { });
        rv[8] = new MethodDescriptor(m);
        rv[8].setDisplayName("Show Timeline");
        rv[8].setValue("rightMenu", new Boolean(true));
        rv[8].setValue("menuName", "Task Node");

        return rv;
     }
     catch (Exception e)
     {
         return null;
   }
   }

}
