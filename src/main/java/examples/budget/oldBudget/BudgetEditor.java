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
    uiFrame frame; // Its editor

    public BudgetEditor()
    {
        System.out.println("BudgetEditor created");
    }

    public static void main(String[] args)
    {
        try {
            SyncClient.start(args[0], Integer.parseInt(args[1]), BudgetEditor.class.getName(), Budget.class.getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public void addObject(Replicated budget,String name)
    {
        if (budget != b || frame == null) {
            b = (Budget) budget;
            frame = uiGenerator.generateUIFrame(b);
            frame.setVisible(true);
        }
        frame.doRefresh();
    }
    
    public Replicated newObject(String className,String name)
    {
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
