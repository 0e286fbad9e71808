package valnotia.uno.sys;

import java.util.Stack;
import java.util.Vector;

import valnotia.uno.sys.marshal.OBufferHeap;

/** A queue of requests, first in first out; null stands for the end of the connection.
*/
public class OCachedRequestQueue
{
	/** the rids of the calls whose replies a thread waits for */
	public Stack m_ridStack = new Stack();

	/**
	 * Touched only under this queue's lock.
	 */
	protected Vector m_requests = new Vector();
	protected OBufferHeap m_bufferHeap;
	protected ORequestBroker m_broker;

	public OCachedRequestQueue( OBufferHeap heap , ORequestBroker broker )
	{
		m_bufferHeap = heap;
		m_broker = broker;
	}

	public synchronized void push( ORequest request )
	{
		m_requests.addElement( request );
		// Every waiting pop() wakes and checks again; only one of them gets the request.
		notifyAll();
	}

	/** @param wait wait for a request when the queue is empty
		@return the first request, or null
	*/
	public synchronized ORequest pop( boolean wait )
	{
		// An interrupt does not end the wait; the status is set again once a request has come.
		boolean interrupted = false;
		while( wait && m_requests.isEmpty() )
		{
			try { wait(); } catch( InterruptedException e ) { interrupted = true; }
		}
		if( interrupted )
			Thread.currentThread().interrupt();

		// With wait false, an empty queue gives null, the same as a pushed null that marks the
		// end.
		if( m_requests.isEmpty() )
			return null;
		ORequest request = (ORequest) m_requests.firstElement();
		m_requests.removeElementAt( 0 );
		return request;
	}

	public synchronized boolean isEmpty()
	{
		return m_requests.isEmpty();
	}
}
