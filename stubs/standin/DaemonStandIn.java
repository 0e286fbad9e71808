package standin;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import valnotia.daemons.sadmind.XDaemonController;
import valnotia.daemons.sadmind.XDaemonManager;
import valnotia.daemons.sadmind.XPasswordManager;
import valnotia.daemons.sofficed.User;
import valnotia.daemons.sofficed.UserConfiguration;
import valnotia.daemons.sofficed.XLogin;
import valnotia.daemons.sofficed.XMonitor;
import valnotia.daemons.sofficed.XUserInstaller;
import valnotia.remote.XRmStarOffice;
import valnotia.uno.OBroker;
import valnotia.uno.OEnvironment;
import valnotia.uno.OXInterfaceHolder;
import valnotia.uno.Uik;
import valnotia.uno.XFactory;
import valnotia.uno.XInterface;

/**
 * Stand-in for the StarOffice daemons (sadmind, sofficed) and the StarOffice
 * application server, which are other programs. It serves the objects that
 * the suite's clients ask for over the suite's own runtime (valnotia.uno),
 * with only the members they call, and keeps its accounts, daemons and users
 * as read from a plain data file (stubs/daemons.dat).
 *
 * java -cp target/classes standin.DaemonStandIn [port [data file]]
 */
public class DaemonStandIn implements XFactory {

    /** the state of the stand-in, shared by all clients */
    static Hashtable s_accounts = new Hashtable();      // name -> String[] { password, kind }
    static Vector s_daemons = new Vector();             // AdminDaemon.DaemonRecord

    public static void main( String args[] ) throws IOException {
        int port = args.length > 0 ? Integer.parseInt( args[0] ) : 8125;
        load( args.length > 1 ? args[1] : "stubs/daemons.dat" );

        // the Uiks register their interface factories when the interfaces initialise
        Uik uiks[] = { XDaemonManager.UIK, XDaemonController.UIK, XPasswordManager.UIK, XMonitor.UIK,
                       XUserInstaller.UIK, XLogin.UIK, XRmStarOffice.UIK };

        OEnvironment environ = new OEnvironment( OEnvironment.ENV_NO_FLAG );
        environ.registerSelfAsServer();
        String names[] = { "DaemonManager.sadmind.daemons.valnotia.de",
                           "PasswordManager.sadmind.daemons.valnotia.de",
                           "Monitor.sofficed.daemons.valnotia.de",
                           "UserInstaller.sofficed.daemons.valnotia.de",
                           "Login.sofficed.daemons.valnotia.de",
                           "StarOffice.valnotia.de" };
        for( int i = 0; i < names.length; i++ )
            environ.registerFactory( names[i], new DaemonStandIn(), null );

        OBroker broker = new OBroker( environ, "uno://localhost:" + port );
        System.out.println( "DaemonStandIn: serving on port " + port );
        while( true ){
            final OEnvironment client = broker.waitForConnect( -1 );
            if( client == null )
                continue;
            new Thread( "client" ){
                public void run(){
                    AppServer.s_client.set( client );
                    while( client.isAnyServerConnected() )
                        client.dispatch( -1 );
                    client.destroy();
                    AppServer.connectionEnded( client );
                }
            }.start();
        }
    }

    static void load( String file ) throws IOException {
        BufferedReader in = new BufferedReader( new InputStreamReader( new FileInputStream( file ), "UTF-8" ) );
        String line;
        while( ( line = in.readLine() ) != null ){
            String f[] = line.trim().split( "\\s+", 5 );
            if( f[0].equals( "account" ) )
                s_accounts.put( f[1], new String[]{ f[2], f[3] } );
            else if( f[0].equals( "daemon" ) )
                s_daemons.addElement( new AdminDaemon.DaemonRecord( f[1], f[2], line.trim().split( "\\s+", 4 )[3] ) );
            else if( f[0].equals( "property" ) )
                AdminDaemon.findDaemon( f[1] ).addProperty( f[2], f[3], f.length > 4 ? f[4] : "" );
            else if( f[0].equals( "profile" ) )
                SofficeDaemon.s_profiles.addElement( f[1] );
            else if( f[0].equals( "language" ) )
                SofficeDaemon.s_languages.addElement( SofficeDaemon.language( f[1] ) );
            else if( f[0].equals( "user" ) ){
                f = line.trim().split( "\\s+", 6 );
                SofficeDaemon.s_installed.addElement( new UserConfiguration( f[1], f[5], f[4], f[2], SofficeDaemon.language( f[3] ) ) );
            }
            else if( f[0].equals( "session" ) ){
                f = line.trim().split( "\\s+" );
                SofficeDaemon.s_sessions.addElement( new User( Integer.parseInt( f[1] ), f[2], f[3], f[4],
                    Integer.parseInt( f[5] ), Integer.parseInt( f[6] ), Integer.parseInt( f[7] ) ) );
                SofficeDaemon.s_started.put( new Integer( f[1] ), new Long( System.currentTimeMillis() ) );
            }
        }
        in.close();
    }

    /** @return whether the account exists and the password, encrypted under the key, is its own */
    static boolean checkPassword( String user, String encrypted, String key ){
        String account[] = (String[]) s_accounts.get( user );
        return account != null && account[0].equals( decrypt( encrypted, key ) );
    }

    /** reverses valnotia.util.Cryptor */
    static String decrypt( String hex, String key ){
        StringBuffer text = new StringBuffer();
        for( int i = 0; i + 4 <= hex.length(); i += 4 )
            text.append( (char) ( Integer.parseInt( hex.substring( i, i + 4 ), 16 ) ^ key.charAt( ( i / 4 ) % key.length() ) ) );
        return text.toString();
    }

    // observers are told from a thread of their own, as a daemon tells of its changes
    static Vector s_notices = new Vector();
    static Thread s_notifier;

    static synchronized void notifyLater( Runnable notice ){
        s_notices.addElement( notice );
        if( s_notifier == null ){
            s_notifier = new Thread( "notifier" ){
                public void run(){
                    while( true ){
                        Runnable next;
                        synchronized( DaemonStandIn.class ){
                            if( s_notices.isEmpty() ){
                                s_notifier = null;
                                return;
                            }
                            next = (Runnable) s_notices.remove( 0 );
                        }
                        next.run();
                    }
                }
            };
            s_notifier.start();
        }
    }

    /** tells each observer of the table; drops the ones whose client is gone */
    static void tell( final Hashtable observers, final Notice notice ){
        notifyLater( new Runnable(){
            public void run(){
                Enumeration ids = observers.keys();
                while( ids.hasMoreElements() ){
                    Object id = ids.nextElement();
                    try {
                        notice.tell( observers.get( id ) );
                    } catch( RuntimeException e ){
                        observers.remove( id );
                    }
                }
            }
        });
    }

    interface Notice {
        void tell( Object observer );
    }

    // XFactory: creates the object of the name asked for
    public boolean instancedObject( String name, XInterface parent, Uik iid, OXInterfaceHolder newObject ){
        if( name.startsWith( "DaemonManager." ) )
            newObject.value = new AdminDaemon.Manager();
        else if( name.startsWith( "PasswordManager." ) )
            newObject.value = new AdminDaemon.PasswordManager();
        else if( name.startsWith( "Monitor." ) )
            newObject.value = new SofficeDaemon.Monitor();
        else if( name.startsWith( "UserInstaller." ) )
            newObject.value = new SofficeDaemon.UserInstaller();
        else if( name.startsWith( "Login." ) )
            newObject.value = new AppServer.Login();
        else if( name.startsWith( "StarOffice." ) )
            newObject.value = new AppServer.StarOffice();
        return newObject.value != null;
    }

    public XInterface queryInterface( Uik uik ){
        return uik.equals( XFactory.UIK ) || uik.equals( XInterface.UIK ) ? this : null;
    }

    public void acquire(){
    }

    public void release(){
    }
}
