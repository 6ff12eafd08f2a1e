package ss.util;

import java.util.LinkedList;
import java.util.List;

public class ConsumerThread extends Thread {

	private List<Object> _consumerList = new LinkedList<Object>();

	/**
	 * Wakes one thread waiting in waitForConsumables.
	 */
	public synchronized void putConsumable( Object consumable ) {
		
		_consumerList.add(consumable);
		notify();
	}
	
	protected synchronized void getConsumables( List<Object> list ) {
		
		// Copy then clear under the same lock, so each item is handed to exactly one call.
		list.addAll(_consumerList);
		_consumerList.clear();
	}
	
	protected synchronized void waitForConsumables( List<Object> list ) {
		
		waitForConsumables(list, 0);
	}
	
	/**
	 * A timeout of 0 waits without limit. The list may come back empty after a timeout, an
	 * interrupt or a spurious wakeup.
	 */
	protected synchronized void waitForConsumables( List<Object> list, long timeout ) {

		try {
			
			// what was put before this wait has already been notified
			if ( _consumerList.isEmpty() )
				wait(timeout);
		}
		catch ( InterruptedException e ) {
			
			// keep the interrupt for the consumer's loop to see
			Thread.currentThread().interrupt();
		}
		
		getConsumables(list);
	}
}
