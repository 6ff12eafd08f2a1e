package ss.util;

import java.util.LinkedList;
import java.util.List;

public class ConsumerThread extends Thread {

	private List<Object> _consumerList = new LinkedList<Object>();

	public synchronized void putConsumable( Object consumable ) {
		
		_consumerList.add(consumable);
		notify();
	}
	
	protected synchronized void getConsumables( List<Object> list ) {
		
		list.addAll(_consumerList);
		_consumerList.clear();
	}
	
	protected synchronized void waitForConsumables( List<Object> list ) {
		
		waitForConsumables(list, 0);
	}
	
	protected synchronized void waitForConsumables( List<Object> list, long timeout ) {

		try {
			
			wait(timeout);
		}
		catch ( InterruptedException e ) {
			
			// nothing to do
		}
		
		getConsumables(list);
	}
}
