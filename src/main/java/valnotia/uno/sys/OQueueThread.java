package valnotia.uno.sys;

/**
  * This class recieves requests and puts them in the requestqueue of the broker.
  * The thread is created by the Requestbroker and runs as long as the
  * broker is connected.
  */
class OQueueThread extends Thread {
    
    protected ORequestBroker m_broker;
    protected OCondition	 m_recvCond;
    
    public OQueueThread( ORequestBroker broker ) {
        m_broker=broker;
        
        m_recvCond= new OCondition( true );
    }
    
    public boolean isRecvEnabled() {
        return m_recvCond.test();
    }
    
    public void enableRecv( boolean enable) {
        if (enable)
            m_recvCond.set();
        else
            m_recvCond.reset();
    }

    
    public void run() {
        
        while (m_broker.isConnected()) {
            // Blocks while dispatchAll() has disabled receiving, so the default queue is not
            // refilled while it is drained.
            m_recvCond.waitFor();
            
            ORequest request= m_broker.m_channel.getRequest( m_broker, -1 );
            if (request == null) {
                // A null request means the channel has ended; the broker then wakes all waiters
                // with null entries.
                m_broker.connectionHasTerminated();
            }
            else {
                // Replies and normal calls are queued; system requests run here on the receiving
                // thread.
                if (request.isReply() || !request.isSysRequest()) {
                    m_broker.addRequest( request );
                }
                else {
                    // just a system request
                    request.execute();
                }
            }
            
        }
    }
}
