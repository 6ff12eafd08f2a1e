package selvovo;

import bus.uigen.AListenableVector;
import bus.uigen.ObjectEditor;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Enumeration;

public class TaskNode implements Serializable, TimelineObject {
	private String sTitle;
	private String sOwner;
	private SyncPMDate startDate;
	private SyncPMDate endDate;
	private String sDate;
	private String eDate;
	/**
	 * Transient, so it is lost on deserialization; the editor rebuilds it by walking the tree.
	 */
	protected transient TaskNode root;
	private AListenableVector taskList = new AListenableVector();
	PropertyChangeSupport propertyChange;

	public void addPropertyChangeListener(PropertyChangeListener pcl) {
		propertyChange.addPropertyChangeListener(pcl);
	}
	
	public void init() {
		// Both constructors call this; without it the setters that fire events would throw on a
		// null support object.
		propertyChange = new PropertyChangeSupport(this);
	}


	public TaskNode() {
		sTitle = "Project 1";
		sOwner = "User";
		startDate = new SyncPMDate(1, 1, 2004);
		endDate = new SyncPMDate(1, 1, 2004);
		sDate = "1/1/2004";
		eDate = "1/1/2004";
		// Always true here, since no code runs before this check that could set root.
		if (root == null)
			root = this;
		init();
	}

	/**
	 * Creates a new TaskNode.
	 * 
	 * @param title
	 *            the title of the new task
	 * @param owner
	 *            the owner of the new task
	 * @param r
	 *            the node the new task is made for, its parent (and its root
	 *            until it is added), or null for a new root
	 */
	public TaskNode(String title, String owner, TaskNode r) {
		root = (r == null) ? this : r;
		// the new task is not in the tree yet: it is made for r, its parent
		TaskNode parent = r;
		sTitle = title;
		sOwner = owner;
		if (parent == null) {
			startDate = new SyncPMDate(1, 1, 2004);
			endDate = new SyncPMDate(1, 1, 2004);
			sDate = "1/1/2004";
			eDate = "1/1/2004";
		} else {
			// Copies, not shared references, so later changes to the child's dates do not alter
			// the parent's date objects. Starting inside the parent's range means the first child
			// updates pass the checks in updateStartDate/updateEndDate.
			startDate = new SyncPMDate(parent.startDate);
			endDate = new SyncPMDate(parent.endDate);
			sDate = parent.sDate;
			eDate = parent.eDate;
		}
		init();
	}

	public Timeline showTimeline() {
		Timeline t = new Timeline();
		t.drawTimeline(root);
		return t;
	}

	/**
	 * Accessor for title
	 */
	public String returnTitle() {
		return sTitle;
	}

	/**
	 * Returns the name of node
	 */
	public String getName() {
		return sTitle;
	}

	/**
	 * Sets the name of node
	 * 
	 * @param title
	 *            the string name of node to set it to
	 */
	public void setName(String title) {
		sTitle = title;
		propertyChange.firePropertyChange("name", null, new String(title));
	}

	/**
	 * Returns the owner of node
	 */
	public String getOwner() {
		return sOwner;
	}

	/**
	 * Sets the owner of node
	 * 
	 * @param owner
	 *            the string owner of node to set it to
	 */
	public void setOwner(String owner) {
		sOwner = owner;
		propertyChange.firePropertyChange("owner", null, new String(owner));
	}

	/**
	 * Returns the taskList of node (for by-reference shallow copying)
	 * 
	 * @return the task list
	 */
	public AListenableVector getTaskList() {
		return taskList;
	}

	/**
	 * Sets the task list to the passed reference, for by-reference shallow
	 * copying
	 * 
	 * @param taskList
	 *            the new task list to be set to
	 */
	public void setTaskList(AListenableVector taskList) {
		this.taskList = taskList;
		propertyChange.firePropertyChange("taskList", null, taskList);
	}

	/**
	 * Returns the start date of the current node
	 * 
	 * @return the start date
	 */
	public String getStartDate() {
		return sDate;
	}

	/**
	 * Sets the start date of the node from a day/month/year string
	 */
	public void setStartDate(String date) {
		int sDay = 0;
		int sMonth = 0;
		int sYear = 0;
		String s = "";

		// Day
		int slashIndex = date.indexOf("/");
		// sDay is still 0 here, so it serves as the start index. Input must be "day/month/year"; a
		// missing slash makes substring throw, and non-digits make parseInt throw.
		s = date.substring(sDay, slashIndex);
		sDay = Integer.parseInt(s);
		// Month
		sMonth = slashIndex + 1;
		slashIndex = date.indexOf("/", sMonth);
		s = date.substring(sMonth, slashIndex);
		sMonth = Integer.parseInt(s);
		// Year
		sYear = slashIndex + 1;
		s = date.substring(sYear, date.length());
		sYear = Integer.parseInt(s);

		if (updateStartDate(sDay, sMonth, sYear)) {
			sDate = date;
			// The string and the event change only when updateStartDate accepts the date.
			propertyChange.firePropertyChange("startDate", null, new String(
					sDate));
		}
	}

	public void setStartDate(int day, int month, int year) {
		// Goes through the string form so the same checks and the change event apply.
		setStartDate(day + "/" + month + "/" + year);
	}

	public void setStartDate(SyncPMDate date) {
		setStartDate(date.day(), date.month(), date.year());
	}

	/**
	 * Returns the end date of the current node
	 * 
	 * @return the end date
	 */
	public String getEndDate() {
		return eDate;
	}

	/**
	 * Sets the end date of the node from a day/month/year string
	 */
	public void setEndDate(String date) {
		// For this node
		int sDay = 0;
		int sMonth = 0;
		int sYear = 0;
		String s = "";

		// Day
		int slashIndex = date.indexOf("/");
		s = date.substring(sDay, slashIndex);
		sDay = Integer.parseInt(s);
		// Month
		sMonth = slashIndex + 1;
		slashIndex = date.indexOf("/", sMonth);
		s = date.substring(sMonth, slashIndex);
		sMonth = Integer.parseInt(s);
		// Year
		sYear = slashIndex + 1;
		s = date.substring(sYear, date.length());
		sYear = Integer.parseInt(s);

		if (updateEndDate(sDay, sMonth, sYear)) {
			eDate = date;
			propertyChange.firePropertyChange("endDate", null, new String(eDate));
		}
	}

	public void setEndDate(int day, int month, int year) {
		setEndDate(day + "/" + month + "/" + year);
		System.out.println(day + "/" + month + "/" + year);
	}

	public void setEndDate(SyncPMDate date) {
		setEndDate(date.day(), date.month(), date.year());
	}

	/**
	 * Accessor for start date
	 */
	public SyncPMDate returnStartDate() {
		return startDate;
	}

	/**
	 * Updates the start date with the given parameter date and calls functions
	 * to propagate changes up the chain if needed
	 * 
	 * @param sDay
	 *            the day to update to
	 * @param sMonth
	 *            the month to update to
	 * @param sYear
	 *            the year to update to
	 * @return whether update was successful or not
	 */
	public boolean updateStartDate(int sDay, int sMonth, int sYear) {
		// If entered date comes after end date, it's wrong!
		SyncPMDate sDate = new SyncPMDate(sDay, sMonth, sYear);
		// Rejects a start after this node's own end date.
		if (sDate.compareTo(endDate) > 0)
			return false;

		// If entered date comes after any child's start date, it's wrong!
		SyncPMDate childDate = getEarliestChildStartDate();
		// A start may not come after any child's start, so the node always covers its children.
		if ((childDate != null) && (sDate.compareTo(childDate) > 0))
			return false;

		startDate.setDate(sDay, sMonth, sYear);
		// Can only move the parent's start earlier, which can cascade up the tree through the
		// parent's own setStartDate.
		updateParentStartDate();
		return true;
	}

	/**
	 * Accessor for end date
	 */
	public SyncPMDate returnEndDate() {
		return endDate;
	}

	/**
	 * Updates the end date with the given parameter date and calls functions to
	 * propagate changes up the chain if needed
	 * 
	 * @param eDay
	 *            the day to update to
	 * @param eMonth
	 *            the month to update to
	 * @param eYear
	 *            the year to update to
	 * @return whether update was successful or not
	 */
	public boolean updateEndDate(int eDay, int eMonth, int eYear) {
		// If entered date comes before start date, it's wrong!
		SyncPMDate eDate = new SyncPMDate(eDay, eMonth, eYear);
		if (eDate.compareTo(startDate) < 0)
			return false;

		// If entered date comes before any child's end date, it's wrong!
		SyncPMDate childDate = getLatestChildEndDate();
		if ((childDate != null) && (eDate.compareTo(childDate) < 0))
			return false;

		endDate.setDate(eDay, eMonth, eYear);
		updateParentEndDate();
		return true;
	}

	/**
	 * Returns the children of the current node
	 */
	public Enumeration returnChildren() {
		return taskList.elements();
	}

	/**
	 * Returns the earliest start date among the children, or null if there are none.
	 */
	private SyncPMDate getEarliestChildStartDate() {
		SyncPMDate child = null;
		Enumeration e = null;
		// Finding child with earliest start date
		for (e = taskList.elements(); e.hasMoreElements();) {
			TaskNode temp = (TaskNode) e.nextElement();
			SyncPMDate tempDate = temp.returnStartDate();
			// Is this a "valid" first time run?
			if (child == null) {
				child = tempDate;
			} else if (child.compareTo(tempDate) > 0) {
				child = tempDate;
			}
		}

		return child;
	}

	private SyncPMDate getLatestChildEndDate() {
		SyncPMDate child = null;
		Enumeration e = null;
		// Finding child with latest end date
		for (e = taskList.elements(); e.hasMoreElements();) {
			TaskNode temp = (TaskNode) e.nextElement();
			SyncPMDate tempDate = temp.returnEndDate();
			// Is this a "valid" first time run?
			if (child == null) {
				child = tempDate;
			} else if (child.compareTo(tempDate) < 0) {
				child = tempDate;
			}
		}

		return child;
	}

	/**
	 * Depth-first search from root for this node, carrying the node above; returns null when this
	 * is the root or is not in the tree. Each call walks the tree from the top.
	 */
	private TaskNode findParent(TaskNode root, TaskNode parent) {
		TaskNode node = null;
		if (root == null)
			return null;
		if (root == this) {
			return parent;
		}
		for (Enumeration e = root.getTaskList().elements(); e.hasMoreElements();) {
			node = this.findParent((TaskNode) e.nextElement(), root);
			if (node != null) {
				break;
			}
		}
		return node;
	}

	public void removeTask() {
		TaskNode parent = findParent(root, null);
		if (parent == null)
			return;
		parent.taskList.removeElement(this);
	}

	public void addTask(TaskNode this_task) {
		this.addElement(this_task);
	}

	public void addElement(Object task) {
		TaskNode t = (TaskNode) task;
		// The child joins this tree; the parent dates are then widened to include its range.
		t.root = root;
		taskList.addElement(task);
		t.updateParentStartDate();
		t.updateParentEndDate();
	}

	public void promoteTask() {
		TaskNode parent = findParent(root, null);
		TaskNode grandparent = null;
		if (parent != null) {
			// Promotion needs a grandparent; a root or a direct child of the root is left in
			// place.
			grandparent = parent.findParent(root, null);
		}
		if (grandparent == null)
			return;

		// Finding current task's index in parent vector
		int currentIndex = parent.taskList.indexOf(this);
		// Find the parent task's index in grandparent vector
		int parentIndex = grandparent.taskList.indexOf(parent);

		// Have Grandparent add this task right after the parent
		grandparent.taskList.insertElementAt(this, parentIndex + 1);
		// Removing task from old parent vector
		parent.taskList.removeElementAt(currentIndex);

		// Updating start and end dates for both
		this.updateParentStartDate();
		this.updateParentEndDate();
	}

	public void demoteTask() {
		TaskNode parent = findParent(root, null);
		// Needs a previous sibling to become the new parent, so an only child or a first child is
		// left in place.
		if ((parent == null) || (parent.taskList.size() == 1))
			return;

		// Finding current task's index in parent vector
		int currentIndex = parent.taskList.indexOf(this);
		if (currentIndex == 0)
			return;
		// Removing task from old parent vector
		parent.taskList.removeElementAt(currentIndex);

		// Find the task right before this_task in parent vector to add this_task
		// to
		TaskNode nearbyTask = (TaskNode) parent.taskList
				.elementAt(currentIndex - 1);
		// The task becomes the first child of that sibling.
		nearbyTask.taskList.insertElementAt(this, 0);

		// Updating start and end dates for both
		this.updateParentStartDate();
		this.updateParentEndDate();
	}

	public void moveTaskUp() {
		TaskNode parent = findParent(root, null);
		if (parent == null)
			return;
		// Finding current task's index in parent vector
		int currentIndex = parent.taskList.indexOf(this);
		if (currentIndex == 0)
			return;
		// Removing task from old parent vector
		parent.taskList.removeElementAt(currentIndex);
		// Removing then reinserting one slot earlier swaps it with its previous sibling.
		parent.taskList.insertElementAt(this, currentIndex - 1);
	}

	public void moveTaskDown() {
		TaskNode parent = findParent(root, null);
		if (parent == null)
			return;
		// Finding current task's index in parent vector
		int currentIndex = parent.taskList.indexOf(this);
		if (currentIndex == (parent.taskList.size() - 1))
			return;
		// Removing task from old parent vector
		parent.taskList.removeElementAt(currentIndex);
		// After removal the next sibling sits at currentIndex, so inserting at currentIndex + 1
		// places the task after it: [a,b,c] moving a gives [b,a,c].
		parent.taskList.insertElementAt(this, currentIndex + 1);
	}

	private void updateParentStartDate() {
		TaskNode parent = findParent(root, null);
		if (parent == null)
			return;

		SyncPMDate parentSD = parent.startDate;
		// A sentinel later than any real start, so the first child always replaces it; with no
		// children the parent is untouched.
		SyncPMDate childSD = new SyncPMDate(1, 1, 9999);
		TaskNode child = null;

		// Finding child with earliest start date
		for (int r = 0; r < parent.taskList.size(); ++r) {
			TaskNode temp = (TaskNode) parent.taskList.elementAt(r);
			if (childSD.compareTo(temp.startDate) > 0) {
				child = temp;
				// Cloned so the loop's working date is never shared with a child's date object.
				childSD = SyncPMDate.clone(child.startDate);
			}
		}
		if (parentSD.compareTo(childSD) > 0) {
			parent.setStartDate(childSD.day(), childSD.month(), childSD.year());
		}
	}

	private void updateParentEndDate() {
		TaskNode parent = findParent(root, null);
		if (parent == null)
			return;

		SyncPMDate parentED = parent.endDate;
		// A sentinel earlier than any real end, so the first child always replaces it.
		SyncPMDate childED = new SyncPMDate(31, 12, 1900);
		TaskNode child = null;

		// Finding child with latest end date
		for (int r = 0; r < parent.taskList.size(); ++r) {
			TaskNode temp = (TaskNode) parent.taskList.elementAt(r);
			if (childED.compareTo(temp.endDate) < 0) {
				child = temp;
				childED = child.endDate;
			}
		}
		if (parentED.compareTo(childED) < 0) {
			parent.setEndDate(childED.day(), childED.month(), childED.year());
		}
	}

	public static void main(String[] args) {
		TaskNode root = new TaskNode("My Task", "Robin", null);
		TaskNode child1 = new TaskNode("Child 1", "Robin 1", root);
		TaskNode child2 = new TaskNode("Child 2", "Robin 2", root);
		TaskNode child3 = new TaskNode("Child 1.1", "Robin 1.1", child1);
		root.addElement(child1);
		root.addElement(child2);
		child1.addElement(child3);

		ObjectEditor.edit(root); // Edit root tree
	}

}
