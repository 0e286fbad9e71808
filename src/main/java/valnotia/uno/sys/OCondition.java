/*
 * Lets threads block in waitFor until another thread calls set; reset makes later waiters block
 * again.
 */
package valnotia.uno.sys;

/** A condition that threads wait for while it is reset.
*/
public class OCondition
{
	protected boolean m_state;

	public OCondition( boolean state )
	{
		m_state = state;
	}

	public synchronized void set()
	{
		m_state = true;
		notifyAll();
	}

	public synchronized void reset()
	{
		m_state = false;
	}

	public synchronized boolean test()
	{
		return m_state;
	}

	public synchronized void waitFor()
	{
		boolean interrupted = false;
		while( ! m_state )
		{
			// An interrupt does not end the wait; the flag is restored afterwards.
			try { wait(); } catch( InterruptedException e ) { interrupted = true; }
		}
		if( interrupted )
			Thread.currentThread().interrupt();
	}
}
