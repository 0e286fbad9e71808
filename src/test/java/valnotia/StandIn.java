package valnotia;

import java.applet.Applet;
import java.applet.AppletStub;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.rules.ExternalResource;

/**
 * Runs the daemon stand-in (stubs/) in a JVM of its own for a test class: {@code @ClassRule}.
 * The clients and the stand-in take their password keys from the same settings, not the built-in keys.
 */
public class StandIn extends ExternalResource {

    static final String KEYS[][] = { { "valnotia.appServerKey", "app-key" }, { "valnotia.adminDaemonKey", "admin-key" },
                                     { "valnotia.monitorKey", "monitor-key" } };

    public int port;
    private Process process;

    protected void before() throws IOException {
        // A port from 40000 to 49999, or the next free one after it.
        port = freePort();
        List<String> command = new ArrayList<String>( Arrays.asList( System.getProperty( "java.home" ) + "/bin/java" ) );
        for( String key[] : KEYS ) {
            System.setProperty( key[0], key[1] );
            command.add( "-D" + key[0] + "=" + key[1] );
        }
        command.addAll( Arrays.asList( "-cp", System.getProperty( "java.class.path" ), "standin.DaemonStandIn",
            String.valueOf( port ), "stubs/daemons.dat" ) );
        ProcessBuilder builder = new ProcessBuilder( command );
        builder.redirectErrorStream( true );
        process = builder.start();
        final BufferedReader out = new BufferedReader( new InputStreamReader( process.getInputStream() ) );
        String line;
        while( ( line = out.readLine() ) != null && !line.contains( "serving on port" ) )
            System.out.println( line );
        Thread echo = new Thread() {
            public void run() {
                try {
                    String line;
                    while( ( line = out.readLine() ) != null )
                        System.out.println( "stand-in: " + line );
                } catch( IOException e ) {
                }
            }
        };
        echo.setDaemon( true );
        echo.start();
    }

    /** the stand-in's address as the clients take it */
    public String host() {
        return "127.0.0.1:" + port;
    }

    /** does the page's part for an applet: code base on this machine, the parameters, init() and start() */
    public static void putOnPage( Applet applet, final Map<String, String> parameters ) throws Exception {
        final URL codeBase = new URL( "http://127.0.0.1/" );
        // getParameter reads the map, getCodeBase and getDocumentBase give codeBase, and isActive
        // gives true. Any other method, getAppletContext included, gives null.
        applet.setStub( (AppletStub) Proxy.newProxyInstance( StandIn.class.getClassLoader(), new Class[] { AppletStub.class },
            ( proxy, method, args ) -> method.getName().equals( "getParameter" ) ? parameters.get( args[0] )
                : method.getName().endsWith( "Base" ) ? codeBase : method.getName().equals( "isActive" ) ? Boolean.TRUE : null ) );
        applet.init();
        applet.start();
    }

    protected void after() {
        process.destroy();
    }

    /** a free port above the range of a short, which the runtime's broker takes too */
    private static int freePort() throws IOException {
        for( int port = 40000 + (int) ( Math.random() * 10000 ); ; port++ ) {
            // The socket only probes the port and is closed again when the method returns.
            try( ServerSocket socket = new ServerSocket( port ) ) {
                return port;
            } catch( IOException busy ) {
            }
        }
    }
}
