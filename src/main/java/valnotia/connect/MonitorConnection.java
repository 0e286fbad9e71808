package valnotia.connect;

import java.util.Enumeration;
import java.util.Vector;

import valnotia.daemons.sofficed.AdminType;
import valnotia.daemons.sofficed.XMonitor;
import valnotia.uno.IExitListener;
import valnotia.uno.OEnvironment;
import valnotia.uno.OServer;
import valnotia.uno.OXInterfaceHolder;
import valnotia.uno.Uik;
import valnotia.uno.XInterface;
import valnotia.uno.holder.OObjectHolder;

/**
  A class which manages a connection to an UNO application server. This
  class depends on classes OEnvironment, OServer.
  @see OEnvironment, OServer
 */

public class MonitorConnection {
	
	// the connection object which dispatches the calls to the daemon in a
	// separate thread
	protected DispatcherThread     m_thread;

	protected OEnvironment                   m_environ;

	// represents the connection to the server.
	protected OServer               m_appServer;

	// The thread must dispatch() the events of the environment
	static class DispatcherThread extends Thread implements IExitListener {

		private MonitorConnection connection;

    DispatcherThread( MonitorConnection pConnection )
    {
      connection = pConnection;
    }

		public synchronized void run(){
			connection.m_environ.setExitListener(this);
            
			while( connection.m_environ.isAnyServerConnected() )
				connection.m_environ.dispatch( -1 );

			exit( 0 );
		}

		// The UNO Environment got disconnected
		public synchronized void exit( int code ){
			connection.m_environ.setExitListener(null);

			// alle lokalen ressourcen duerfen freigegeb. werden.
			connection.m_thread = null;
			// Nulled by the dispatcher on exit, so the dispatcher's run() loop only reads it
			// through the connection field.
			connection.m_environ = null;
			connection.m_appServer = null;

			// notify all listeners
			if( connection.m_listeners != null ){
				Enumeration enumeration = connection.m_listeners.elements();
				ConnectionEvent ev = new ConnectionEvent( this, ConnectionEvent.CONNECTION_CLOSED );
				while( enumeration.hasMoreElements() ){
					IConnectionListener l = (IConnectionListener)enumeration.nextElement();
					l.connectionStatus( ev );
				}
			}
		}
	}
    
	// whether a login succeeded
	protected boolean       m_isLoggedIn = false;

	// A vector of event listeners
	protected Vector        m_listeners;

	// The interface implementated at the daemon.
	protected XMonitor  m_xMonitor;

	public XMonitor getMonitor(){
		return m_xMonitor;
	}

	/**
		This adds an event listener
		@param l The listener object.
		@see     IConnectionListener
	 */
	public void addConnectionListener( IConnectionListener l ){
		if( l != null ){
			if( m_listeners == null )
				m_listeners = new Vector();

			m_listeners.addElement( l );
		}
	}

	/**
		This removes an event listener
		@param l The listener object.
		@see     IConnectionListener
	 */
	public void removeConnectionListener( IConnectionListener l ){
		if( ( l != null ) && ( m_listeners != null ) )
			m_listeners.removeElement( l );
	}

	/**
		This function establishes a connection to the daemon. 
		If the daemon is already connected, nothing happens.
		@param host The host maybe given as host name or as IP number.
		If the port is omitted, the default port 8125 is used. The port
		is separated from the host by a ":".
	 */
	public synchronized boolean connect( String host ){

		boolean connected = false;

		/* 
		 *  Falls noch nicht verbunden ist, versuchen eine Connection
		 *  zum host herzustellen. 
		 */

		if( ! isConnected() ){
			String sHost = host;
			// "host1" becomes "host1:8125". A host that already carries a port past index 0 is
			// used unchanged.
			if( sHost.lastIndexOf( ':' ) <= 0 )
				sHost += ":8125";

			// Environment und Serverobjekt erzeugen
			m_environ = new OEnvironment( OEnvironment.ENV_DISPATCH_FLAG_ALL );
			m_appServer = m_environ.registerServer( "uno://" + sHost );
			if( m_appServer != null ){
				m_thread = new DispatcherThread( this );

				try {
					// thread as daemon
					// this makes a VM terminate even when this thread lives
					m_thread.setDaemon( true );
				}catch( Exception e ){
					System.err.println("Connection: DispatcherThread is no daemon.");
				}
				m_thread.start();

				connected = true;
			}
		}

		return connected;
	}

	/** 
		disconnects from the application server
	 */
	public synchronized void disconnect(){

		// unauthorized d.h. setup ist nicht berechtigt
		m_isLoggedIn = false;

		// Destroying the environment disconnects the servers; the dispatcher
		// thread ends as soon as no connected server is left.
		Thread thread = m_thread;
		if( thread != null ){
			if( m_environ != null ){
				synchronized( m_environ ){
					// Destroying the environment ends dispatch. join() then waits for exit() to
					// clear the fields.
					m_environ.flushBlock();
					m_environ.destroy();
				}
			}
            
			try{
				// wait for the thread to terminate
				thread.join();
			}catch( InterruptedException e ){
				// not interrupted
			}
		}
		m_thread = null;
		m_environ = null;

		System.gc();
	}

	// login
	public synchronized AdminType login( String user, String password ){
		AdminType adminType = AdminType.UNAUTHORIZED;
		if( isConnected() ){
			// Objekt Monitor erzeugen
			OObjectHolder monitorObject = new OXInterfaceHolder();
			if( m_appServer.createInstance( "Monitor.sofficed.daemons.valnotia.de",
											XMonitor.UIK,
											monitorObject ) ){

				// The monitor is kept even when its login is refused, so getMonitor() can return a
				// non-null, unauthorized object.
				m_xMonitor = (XMonitor)monitorObject.value;
				if( m_xMonitor != null ){
					// The password is passed on as given, not run through Cryptor.
					adminType = m_xMonitor.login( user, password );
					
					// Any result other than UNAUTHORIZED counts as logged in. m_isLoggedIn is only
					// set to true here, and only disconnect() resets it.
					if( adminType != AdminType.UNAUTHORIZED )
						m_isLoggedIn = true;
				}
			}
		}
		// Also UNAUTHORIZED when there is no connection or the Monitor could not be created.
		return adminType;
	}

	/**
		creates an object. This must be issued by subclasses, i.e.
		'return (MASysteminfoDaemon) createObject( "systemInfo.adminDaemon.de"
		MASysteminfoDaemon.UIK ); '
	 */
	public synchronized XInterface createObject( String name, Uik uik ){
		OXInterfaceHolder object = new OXInterfaceHolder();
		OServer server = m_appServer;
		if( isConnected() && server != null )
			server.createInstance( name, uik, object );

		return object.getValue();
	}

    /**
        Returns whether a connection to the server exists.
        @return *true* if a connection is established, *false* otherwise.
     */
    public synchronized boolean isConnected(){
        return( m_thread != null );
    }

    /**
        Returns whether a login was successfull.
        @return *true* if the login succeeded, else *false* is returned.
     */
    public boolean isLoggedIn(){
        return m_isLoggedIn;
    }

    protected void finalize(){
        // Releases the environment and the dispatcher if the object is collected while still
        // connected.
        disconnect();
    }
}
