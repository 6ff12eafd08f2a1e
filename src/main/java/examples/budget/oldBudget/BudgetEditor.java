package examples.budget.oldBudget;

import edu.rentetor.sync.Replicated;
import edu.rentetor.sync.server.SyncApplication;
import edu.rentetor.sync.server.SyncClient;
import edu.rentetor.sync.server.SyncServer;

public class BudgetEditor implements SyncApplication {
    SyncClient syncClient; // Our client communication framework
    SyncServer syncServer; // Access to the server

    Budget b;  // The object representing the shared budget

    public BudgetEditor()
    {
        throw new Error("Unresolved compilation problem: \n\tThe declared package does not match the expected package examples.budget.oldBudget\n");
    }

    public static void main(String[] args)
    {
        throw new Error("Unresolved compilation problem: \n");
    }
    
    public void addObject(Replicated budget,String name)
    {
        throw new Error("Unresolved compilation problem: \n");
    }
    
    public Replicated newObject(String className,String name)
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void init(Object invoker)
    {
        throw new Error("Unresolved compilation problem: \n");
    }
    
}
