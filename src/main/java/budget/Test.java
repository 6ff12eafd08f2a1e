/*
 * Holds two ReplicatedString fields, one public and one private behind a getter and setter, as a
 * ReplicatedObject. The constructor, goodbye and setAnotherString all call setChanged(), so the
 * base class learns after each of them that the state differs.
 */
package budget;

import edu.rentetor.sync.ReplicatedObject;
import edu.rentetor.sync.ReplicatedString;

public class Test extends ReplicatedObject {
		public ReplicatedString myString = new ReplicatedString("hello world");
		private ReplicatedString anotherString = new ReplicatedString("hi casey");
		
		public Test() {
			System.out.println("In Test(), mystring and anotherstring initialized");
			setChanged();
		}

		
		public void goodbye() {
			// setAnotherString already calls setChanged(), so goodbye marks the object changed
			// twice.
			setAnotherString(new ReplicatedString("goodbye"));
			setChanged();
		}
		
		public void setAnotherString(ReplicatedString val){
			System.out.println("Calling setAnotherString  " + val);
			anotherString = val;
			setChanged();
		}

		
		public ReplicatedString getAnotherString() {
			return anotherString;
		}
	}
