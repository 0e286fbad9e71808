package valnotia.connect;

import valnotia.daemons.sofficed.XUserInstaller;
import valnotia.uno.OXInterfaceHolder;
import valnotia.uno.holder.OObjectHolder;
import valnotia.util.Cryptor;

/**
    A class which manages a connection to an UNO application server. This
    class depends on classes OEnvironment, OServer as base class 
    'Connection'.
    @see OEnvironment, OServer
 */

public class SetupConnection extends Connection {

    /**
        Returns the plain text of the last error.
    */
    public String getLastErrorString(){
        return m_sLastError;
    }

    public XUserInstaller getUserInstaller(){
        return m_installer;
    }

    /**
        This function establishes a connection to the daemon and 
        logs in as the given user. 
		  @param host The host maybe given as host name or as IP number.
		  If the port is omitted, the default port 8125 is used. The port
		  is separated from the host by a ":".
		  @param username The name of the user managing the connection.
     */
    public boolean connectAndLogin( String username, String password, String host ){
	    boolean ret = false;
        
	    resetError();
        
	    // connect() also returns false when a connection already exists, so this error can appear
	    // even though the open connection is used. isConnected() decides whether to go on.
	    if( ! connect( host ) )
	        appendError( "connectAndLogin(): Could not connect to daemon" );
        
	    if( isConnected() ){
            
	        Cryptor crypto = new Cryptor();
	        // Same encryption and key lookup as AdminDaemonConnection, so the daemon receives only
	        // the encrypted password.
	        crypto.encryptString( password, System.getProperty( "valnotia.adminDaemonKey", "wr@t<UiP" ) );
	        ret = login( username, crypto.getResult() /* verschluesselt */ );
            
	        if( ret )
	            ret = (m_installer != null);
	    }
            
	    return ret;
    }

    public boolean login( String username, String password ){
	    boolean ret = false;
        
	    if( isConnected() ){
            
	        // Objekt UserInstaller erzeugen
	        OObjectHolder aObject = new OXInterfaceHolder();
	        if( m_appServer.createInstance(
		        "UserInstaller.sofficed.daemons.valnotia.de",
		        XUserInstaller.UIK,
		        aObject ) ){
                
		        // The installer stays stored even if its login fails. Unlike
		        // AdminDaemonConnection, a failed login here leaves the connection open.
		        m_installer = (XUserInstaller)aObject.value;
		        if( m_installer != null ){
		            ret = m_installer.login( username, password );
                    
			        if( ret )
			            resetError();
			        else
			            appendError( "m_installer.login() failed for user " + username );
		        }
		        else
			        appendError( "m_installer returned by createInstance(UserInstaller) is null" );
	        }
	        else
		        appendError( "Could not createInstance(UserInstaller)" );
	    }
	    return ret;
    }

    /**
        Appends an error text. Each class defines by its own how errors
        are handled. The parameter *error* must not contain any class
        name inside.
        @param error The text of the error message.
    */
    protected void appendError( String error ){
        m_sLastError += "SetupConnection: " + error + "\n";
    }

    protected XUserInstaller m_installer;
}
