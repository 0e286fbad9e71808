package valnotia.uno.sys;

import java.util.Enumeration;
import java.util.Hashtable;

import valnotia.uno.IExitListener;
import valnotia.uno.OServer;
import valnotia.uno.OUnoSystemException;

/**
  * The request broker sends requests over a channel and distributes the
  * incoming ones.
  * <p>A thread doing a synchronous call gets its own request queue, kept in a
  * map from its thread call context; the rid of the call is pushed on the
  * rid stack of that queue. An incoming request is put into the queue of its
  * thread call context; a reply whose context is unknown is put into the queue
  * whose topmost rid matches. All other requests go into the default queue.
  * While waiting for its reply, a thread executes the other requests arriving
  * in its queue.
  */
public class ORequestBroker {
    public OChannel 				m_channel;
   	IConnectionCallback 			m_callback;
    /**
     * Lets the inner callback pass the broker itself to the channel.
     */
    public ORequestBroker getThis() {
    	return this;
    }
    
    public IConnectionCallback getConnectionCallback() {
    	return m_callback;
    }
    
    /**
     * Used only with direct execution: the channel reports received data through this callback
     * instead of the queue thread, with the same routing as OQueueThread.run().
     */
    protected class OConnectionCallback implements IConnectionCallback {
    	public void dataRecieved(int nrOfBytes) {
    		
    		if (nrOfBytes > 0) {
                
                ORequest request= m_channel.getRequest( getThis() , -1);
                if (request == null) {
                    connectionHasTerminated();
                    return;
                }
                if (request.isReply() || !request.isSysRequest()) {
                    addRequest( request );
                }
                else {
                    request.execute();
                }
            }
    	}
    }
    
    protected OQueueThread		 m_queueThread;
    protected OServer 					m_server;
    protected OSemaphore				m_superSem;			// released for each request put into the default queue
    protected int						m_ridCount;
    protected boolean					m_directX;
    
    protected Hashtable 
    					m_Thread2RequestMap;
	   			// knows the correpondig requestqueue of a thread
                                    
    protected OCachedRequestQueue	m_defaultRequestQueue;  
    	// stores all incomming requests; 
        //either asynchron creates or unknown threads  
    
    public ORequestBroker( OServer server, OChannel channel,
					OSemaphore superSem , boolean directExecute ) {
        m_superSem= superSem;
        m_server=server;
        m_channel= channel;
        m_Thread2RequestMap= new Hashtable();
        m_directX= directExecute;
        m_defaultRequestQueue= new OCachedRequestQueue( m_channel.m_bufferHeap, 
        																	   this);
        
        // Created in both modes because destroy(), dispatchAll() and putRequest() use it, but
        // started only without direct execution.
        m_queueThread= new OQueueThread( this );
        if (m_directX) {
        	m_callback = new OConnectionCallback();
        }
        else {
        	m_queueThread.start();
        }
    }

    public void destroy() {
        try {
            // Terminating the transport first is what lets the queue thread leave its loop within
            // the join below.
            m_channel.terminateTransport();
                
            try {
                // the thread ends by itself once the channel is closed; a stop as it exits would end the program
                m_queueThread.join( 1000 );
                if ( m_queueThread.isAlive() )
        		m_queueThread.stop();
            }
            catch ( InterruptedException e ) {
                Thread.currentThread().interrupt();
            }
            catch ( java.lang.SecurityException e) {
                System.err.println( 
                    "SecurityException while stoping RequestBroker thread");
            }
            
        }
        catch (OUnoSystemException e) {
            // the transport could not be terminated: let the exit listener,
            // if there is one, end the program
        	IExitListener listener = m_server.
        		getEnvironment().getExitListener();
        	if ( listener!= null)
        		listener.exit( 0 );
        }
        finally {
            // Runs the asynchronous requests still queued, then releases a ticket so a thread
            // blocked on the semaphore wakes up.
            emptyRequestQueue();   
            m_superSem.release();
                    }
    }
    
    /**
     * Drains the default queue without waiting; null entries and synchronous requests are
     * discarded. Returns true if any request ran.
     */
    protected boolean emptyRequestQueue() {
    	ORequest request = null;
        boolean executed = false;
        if (m_defaultRequestQueue != null) {
            while ( true) {
                 if (m_defaultRequestQueue.isEmpty())
                     break;
  	          request= m_defaultRequestQueue.pop( false );  
    	      if ( request != null) {
    	         if (!request.isSync()) {
    	      	    // synchronous requests are dropped
    	      	    request.execute();
    	      	    executed = true;
    	        }
              }
            }
        }
        return executed;
    }
    
    public boolean dispatch( int millisecond ) {
        ORequest 	    request = null;
        
        if (isConnected() && m_defaultRequestQueue != null) {
            // The millisecond value only chooses between not waiting (0) and waiting; it sets no
            // time limit. Always returns true.
            if (millisecond == 0){
               request= m_defaultRequestQueue.pop( false );
            }
            else
               request= m_defaultRequestQueue.pop( true );
            
            if (request != null)
                request.execute();
        }
        return true;
    }
      
    public boolean dispatchAll( int millisecond) {
        
    	ORequest 	    request = null;
        boolean dispatched = false;
        if (isConnected() && m_defaultRequestQueue != null) {
		// disable reading from socket
            m_queueThread.enableRecv( false );
    	    if (millisecond == 0) {
    	    	dispatched = true;	
             while (true) {
  	          request= m_defaultRequestQueue.pop( false );  
    	      if ( request == null)
    	          break;  
    	      // One ticket per request taken keeps the semaphore count in step with the default
    	      // queue, as addRequest() releases one per push.
    	      m_superSem.tryToAcquire();
              request.execute();
             }
             m_queueThread.enableRecv( true );
    	    }
            else {
   	          request= m_defaultRequestQueue.pop( true );
   	          // With waiting, only the first pop blocks; the rest are taken while already queued.
   	          dispatched = true;
    	      while ( request != null) {

                request.execute();
                
                request= m_defaultRequestQueue.pop( false );
                if (request != null)
                    // next element must be available, so don't wait
                    m_superSem.tryToAcquire();
                
             }
        }
     
        // enable reading from socket
        m_queueThread.enableRecv( true );
    }
    // False only when disconnected or without a default queue.
    return dispatched;
    }

    public boolean isRequestPending() {
    	if ( (m_defaultRequestQueue != null &&  !m_defaultRequestQueue.isEmpty())) 
    		return true;
    	else
    		return false;
    }
    
    /**
     * putRequest() sends a request. For a synchronous request it waits for the
     * reply and executes the other requests arriving for the calling thread meanwhile.
     */
    public boolean putRequest(ORequest request, int flags) {
       
        boolean retval= false;
        if (isConnected()) {

			OCachedRequestQueue	queue = null;
            
            // a synchronous call gets a queue for its thread and pushes its rid
 
            if (request.isSync()&& !request.isReply()) {
                // The rid is pushed under the map lock, so addRequest() sees a non-empty rid stack
                // as soon as the queue is in the map. Nested synchronous calls of one thread
                // context share the queue; the top rid is the innermost pending call.
                synchronized( m_Thread2RequestMap ) {
                        
                    // check if request queue exists
                    if (!m_Thread2RequestMap.containsKey( request.getThreadCallContext()) ) {
                        queue= new OCachedRequestQueue( m_channel.m_bufferHeap, this);
                        // queue will be removed after reply removed from stack
                        m_Thread2RequestMap.put( request.getThreadCallContext(), queue );
                    }
                    else {
                    queue= (OCachedRequestQueue) m_Thread2RequestMap.get( request.getThreadCallContext());
                    }
                    queue.m_ridStack.push( new Integer(request.getRid()) );
                }
            }
                        
            // the rid must be pushed before sending, because the reply might arrive earlier
            m_channel.putRequest(request);
			
			if( queue != null) {
                ORequest reply= null;
                // the waiting is not dependant on the number of semaphores, instead
                // on requests in the queue of the thread
                while( reply == null && isConnected()) {
                    // Re-enabled on each turn, since a call made from a request run by
                    // dispatchAll() would otherwise wait with receiving turned off.
                    m_queueThread.enableRecv( true );
                    
            	    // A null entry comes from connectionHasTerminated() and ends the wait.
            	    reply= queue.pop(true);
            	 

            	 if (reply == null || 
            	 	(reply.isReply() && reply.getRid() == request.getRid())) 
            	 {
            	    // we have the reply
            	 }
            	 else
               	 {
               	    // Anything else is a call into this thread; it takes this context so its own
               	    // synchronous calls reuse this queue.
               	    reply.setThreadCallContext( request.getThreadCallContext() );
                	reply.execute();
                	reply= null;
                 }
           	 }
            
            // here only replies arrive
            queue.m_ridStack.pop();
                    
            // The queue stays in the map while outer calls of the same context still wait.
            if (queue.m_ridStack.empty()) {
                // we must take the hashtable mutex
                synchronized( m_Thread2RequestMap ) {
                    m_Thread2RequestMap.remove( request.getThreadCallContext() );
                }
           	}
            
                if (reply == null) {
                	// call was interrupted by incomming close
                	throw new OUnoSystemException("connection lost while waiting for reply");
                    }
            
                request.putReply( reply );
                    
                retval= true;
            }
            else {
                // Asynchronous requests and replies are done once sent.
                retval= true;
            }
        }
        // False only when not connected.
        return retval;
	}

	/**
	 * Synchronized so concurrent senders never get the same rid.
	 */
	public synchronized int createRid() {
        return m_ridCount++;
	}

	public OServer getServer() {
        return m_server;
	}
	

    public boolean isConnected() {
       return m_channel.isConnected();
	}
	     
    // this method must be thread save, it is called asynchronly, too.
	protected boolean addRequest( ORequest request) {
		boolean added= false;
        OThreadCallContext threadCallContext= request.getThreadCallContext();
        // In direct mode calls run at once on the receiving thread; only replies are routed to
        // waiting threads.
        if (m_directX && !request.isReply()) {
       		request.execute();
       		added= true;
        }
        else { 
			synchronized( m_Thread2RequestMap ) {
       			// because mulitple replies from different threadcallcontext
       			// can arrive before, first search with threaddesc
    			if (m_Thread2RequestMap.containsKey( threadCallContext) ){
					OCachedRequestQueue p_queue= ( OCachedRequestQueue) 
                                    m_Thread2RequestMap.get( threadCallContext);
                       
					// only a thread still waiting for a reply takes the request
					if ( p_queue != null && !p_queue.m_ridStack.empty()) {
						p_queue.push(request);
						added= true;
					}
				}           
                   
				if (!added && request.isReply()){
                       		// threadcontextId of a remote party differs
					// -> search over all elements for rid
					Enumeration enu= m_Thread2RequestMap.elements();
					OCachedRequestQueue p_queue = null;
					while(!added &&  enu.hasMoreElements()){
						p_queue = ( OCachedRequestQueue)enu.nextElement();
                        
						// Only the top rid is compared, so a reply is matched to the innermost
						// pending call of a queue.
						if (! p_queue.m_ridStack.empty() &&
							p_queue.m_ridStack.peek().equals(new Integer(request.getRid()))){
							p_queue.push(request);
							added=true;
						}
					}
				}
			}
                
			if( !added ) {
                    // push into default request 
					m_defaultRequestQueue.push(request );
					// One ticket per entry in the default queue; see dispatchAll().
					m_superSem.release();
					added=true;
			}
		}
    return added;
	}
                            
	/**
	 * Pushes null into the default queue and every thread queue so each blocked pop returns and
	 * putRequest() throws instead of waiting forever.
	 */
	protected void connectionHasTerminated() {
        // push null record to queue
		if (m_defaultRequestQueue != null)
            m_defaultRequestQueue.push( null );
            
       	// Under the map lock, so no queue is added or removed while the null entries are pushed.
       	synchronized(m_Thread2RequestMap ) {    
           	Enumeration enu= m_Thread2RequestMap.elements();
           	OCachedRequestQueue p_queue= null;
           	while(enu.hasMoreElements()){
               	    p_queue= ( OCachedRequestQueue)enu.nextElement();
           	    p_queue.push( null );
            }
    	}
        // ensures that there is a request in the queue, even if no free call happens
               
        m_superSem.release();
	}
}
