// Stand-in for ObjectEditor's bus.uigen.myLockManager, written from its callers in this project:
// a lock manager that grants every lock, so a frame made with it edits freely.
package bus.uigen;

public class myLockManager {
}
