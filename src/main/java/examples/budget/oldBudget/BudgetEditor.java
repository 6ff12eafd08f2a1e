/*
 * Starts a sync client for Budget records and opens one generated UI window per budget it is
 * handed. The framework calls init with the client, then newObject or addObject as budgets appear;
 * addObject reuses a cached frame and refreshes it.
 */
package examples.budget.oldBudget;

import bus.uigen.uiFrame;
import bus.uigen.uiGenerator;

import edu.rentetor.sync.Replicated;
import edu.rentetor.sync.server.SyncApplication;
import edu.rentetor.sync.server.SyncClient;
import edu.rentetor.sync.server.SyncServer;

public class BudgetEditor implements SyncApplication {
    SyncClient syncClient; // Our client communication framework
    SyncServer syncServer; // Access to the server

    Budget b;  // The object representing the shared budget
    java.util.Hashtable frames = new java.util.Hashtable(); // Budget -> its editor

    public BudgetEditor()
    {
        System.out.println("BudgetEditor created");
    }

    public static void main(String[] args)
    {
        try {
            // Needs two arguments, the second an integer; missing or malformed ones end up in the
            // printed stack trace.
            SyncClient.start(args[0], Integer.parseInt(args[1]), BudgetEditor.class.getName(), Budget.class.getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public void addObject(Replicated budget,String name)
    {
        b = (Budget) budget;
        // Frames are looked up by the budget object, so a budget seen again refreshes its existing
        // window instead of opening another.
        uiFrame frame = (uiFrame) frames.get(b);
        if (frame == null) {
            frame = uiGenerator.generateUIFrame(b);
            frames.put(b, frame);
            frame.setVisible(true);
        }
        frame.doRefresh();
    }
    
    public Replicated newObject(String className,String name)
    {
        // The class name is not used to choose a type; a fresh Budget is always made.
        Budget created = new Budget();
        addObject(created, name);
        return created;
    }

    public void init(Object invoker)
    {
        syncClient = (SyncClient) invoker;
        syncServer = syncClient.getServer();
    }
    
}
