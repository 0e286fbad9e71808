/*
 * Holds the thread id and server id that together identify the context a call runs in. Two
 * contexts are equal when both ids match, and the hash code is the sum of the two ids. A shared,
 * synchronized counter hands out new thread ids.
 */
package valnotia.uno.sys;

/**
  * Thread description contains the needed information to do a thread switch:
  * the thread id and the server id.
  */
public class OThreadCallContext
{
    public int m_serverId;
       public int m_threadId;

    public static final OThreadCallContext   NULL_CONTEXT= new OThreadCallContext();

    public OThreadCallContext( int threadId, int serverId ) {
        m_serverId= serverId;
        m_threadId= threadId;
    }
    
	public OThreadCallContext() {
        m_serverId=0;
        m_threadId=0;
    }

	public boolean equals( Object obj) {
        OThreadCallContext threadDesc= ( OThreadCallContext ) obj;

		if (m_serverId == threadDesc.m_serverId && m_threadId == threadDesc.m_threadId)
                    return true;
                else
                    return false;
	}
    
    public int hashCode() {
	    return (int) m_threadId+m_serverId;
    }
    
	/**
	 * Synchronized so that each concurrent caller gets a distinct id. The counter starts at 1, so
	 * the first ids issued differ from the 0 held by NULL_CONTEXT.
	 */
	public static synchronized int getNewThreadId() {
		return m_threadIdCount++;
	}
    
    protected static int m_threadIdCount= 1;
}
