package standin;

import java.util.Enumeration;
import java.util.Hashtable;

import valnotia.daemons.sofficed.ResultOfLogin;
import valnotia.daemons.sofficed.User;
import valnotia.daemons.sofficed.XLogin;
import valnotia.remote.XRmStarOffice;
import valnotia.uno.OEnvironment;
import valnotia.uno.OUnoSystemException;
import valnotia.uno.Uik;
import valnotia.uno.XInterface;

/**
 * Stand-in for the StarOffice application server: sofficed's login and the
 * remote StarOffice object that starts a user's office. The office itself,
 * drawn at the client by the renderer, is not played: a started office is a
 * session in the monitor's list, ended when the monitor kills it (which
 * closes the client's connection) or when the client's connection ends.
 */
class AppServer {

    static final String KEY = System.getProperty( "valnotia.appServerKey", "CHANGEME" );

    /** the client connection each StarOffice session was started over */
    static Hashtable s_connections = new Hashtable();   // session id -> OEnvironment

    /** the connection of the client whose request this thread serves */
    static ThreadLocal s_client = new ThreadLocal();

    /** checks a login: the password comes as "1" and the password encrypted under the key */
    static ResultOfLogin check( String user, String password ){
        if( password == null || !password.startsWith( "1" )
            || !DaemonStandIn.checkPassword( user, password.substring( 1 ), KEY ) )
            return ResultOfLogin.SECURITY_VIOLATION;
        synchronized( DaemonStandIn.class ){
            if( SofficeDaemon.findInstalled( user ) == null )
                return ResultOfLogin.NO_CONFIGURATION;
            for( int i = 0; i < SofficeDaemon.s_sessions.size(); i++ )
                if( ( (User) SofficeDaemon.s_sessions.elementAt( i ) ).sNameOfUser.equals( user ) )
                    return ResultOfLogin.ALREADY_LOGGED_IN;
        }
        return ResultOfLogin.OK;
    }

    /** the monitor ended a session: the user's office ends, and with it the client's connection */
    static void closeConnection( int id ){
        final OEnvironment client = (OEnvironment) s_connections.remove( new Integer( id ) );
        if( client != null )
            DaemonStandIn.notifyLater( new Runnable(){
                public void run(){
                    client.destroy();
                }
            });
    }

    /** a client's connection ended: so do the sessions started over it */
    static void connectionEnded( OEnvironment client ){
        Enumeration ids = s_connections.keys();
        while( ids.hasMoreElements() ){
            Object id = ids.nextElement();
            if( s_connections.get( id ) == client ){
                s_connections.remove( id );
                SofficeDaemon.endSession( ( (Integer) id ).intValue() );
            }
        }
    }

    /** Login.sofficed.daemons.valnotia.de */
    static class Login extends AdminDaemon.Served implements XLogin {
        Login(){
            super( new Uik[]{ XLogin.UIK } );
        }

        public ResultOfLogin login( String userId, String userName, String officeDir, String password ){
            return check( userId, password );
        }

        public boolean installationHasBeenCompleted( String userId ){
            return SofficeDaemon.findInstalled( userId ) != null;
        }

        public void completeInstallation( String userId, String officeDir ){
        }
    }

    /** StarOffice.valnotia.de */
    static class StarOffice extends AdminDaemon.Served implements XRmStarOffice {
        StarOffice(){
            super( new Uik[]{ XRmStarOffice.UIK } );
        }

        public void Start( XInterface clientFactory, String url, String user, String password, String fileServer,
                           String clientType, String appName, String parameter, int nParameter, int version ){
            ResultOfLogin result = check( user, password );
            if( result != ResultOfLogin.OK )
                throw new OUnoSystemException( "the office of " + user + " was not started: login result " + result.getValue() );
            User session;
            synchronized( DaemonStandIn.class ){
                int id = 100;
                for( int i = 0; i < SofficeDaemon.s_sessions.size(); i++ )
                    id = Math.max( id, ( (User) SofficeDaemon.s_sessions.elementAt( i ) ).uniqueID );
                session = new User( id + 1, user, clientType + " client",
                    String.valueOf( System.currentTimeMillis() / 1000 ), 0, 0, 16 * 1024 * 1024 );
                s_connections.put( new Integer( session.uniqueID ), s_client.get() );
            }
            System.out.println( "DaemonStandIn: started the office of " + user + " (file server '" + fileServer
                + "', client " + clientType + ", version " + version + ")" );
            SofficeDaemon.addSession( session );
        }
    }
}
