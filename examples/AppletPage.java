/*
 * Lets a desktop JVM host one of the suite's applets in place of the browser page, and drive it
 * from standard input. The AppletPage instance is the applet's stub and serves it the code base
 * and NAME=VALUE parameters from the command line. main creates the applet, shows it in a frame,
 * and runs init and start before reading input. Each input line then goes to call, which finds a
 * public method by name and parameter count, converts the words, and prints the result and any
 * getLastErrorString text.
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.Hashtable;

/**
 * Example: the part of the browser page that held the suite's applets. It gives
 * the applet its code base and parameters, shows it in a frame, and calls the
 * applet's public methods as the page's script did, one line of standard input
 * a call: the method's name and its arguments, separated by spaces.
 *
 * java -cp target/classes AppletPage <applet class> <host> [NAME=VALUE ...]
 */
public class AppletPage implements AppletStub {

    protected URL m_codeBase;
    protected Hashtable m_parameters = new Hashtable();

    public AppletPage( String host, String parameters[] ) throws Exception {
        // The same URL serves as both code base and document base.
        m_codeBase = new URL( "http://" + host + "/" );
        for( int i = 0; i < parameters.length; i++ ){
            int eq = parameters[i].indexOf( '=' );
            // Splits at the first '=', so "server1=alpha:8125" stores key server1 with value
            // alpha:8125, and a value may itself contain '='.
            m_parameters.put( parameters[i].substring( 0, eq ), parameters[i].substring( eq + 1 ) );
        }
    }

    public static void main( String args[] ) throws Exception {
        // args[0] is the applet class and args[1] the host; all later arguments are parameters.
        final Applet applet = (Applet) Class.forName( args[0] ).getDeclaredConstructor().newInstance();
        String parameters[] = new String[args.length - 2];
        System.arraycopy( args, 2, parameters, 0, parameters.length );
        applet.setStub( new AppletPage( args[1], parameters ) );

        Frame frame = new Frame( args[0] );
        frame.add( "Center", applet );
        frame.setSize( 640, 480 );
        // Closing the frame stops and destroys the applet before the JVM exits.
        frame.addWindowListener( new WindowAdapter(){
            public void windowClosing( WindowEvent e ){
                applet.stop();
                applet.destroy();
                System.exit( 0 );
            }
        });
        // init and start run before the frame is shown, so the applet has laid itself out by then.
        applet.init();
        applet.start();
        frame.setVisible( true );

        BufferedReader in = new BufferedReader( new InputStreamReader( System.in ) );
        String line;
        while( ( line = in.readLine() ) != null ){
            try {
                // Blank lines are skipped, and runs of spaces separate the words.
                if( line.trim().length() > 0 )
                    call( applet, line.trim().split( " +" ) );
            } catch( NumberFormatException e ){
                // Thrown when a word cannot be converted to a short or int parameter; the loop
                // goes on with the next line.
                System.out.println( "failed: " + e );
            }
        }
    }

    /** calls the public method of the name whose parameters can all be given as text */
    static void call( Applet applet, String words[] ){
        Method methods[] = applet.getClass().getMethods();
        for( int m = 0; m < methods.length; m++ ){
            Class types[] = methods[m].getParameterTypes();
            // The first public method in getMethods order with this name and argument count is
            // tried.
            if( !methods[m].getName().equals( words[0] ) || types.length != words.length - 1 )
                continue;
            Object values[] = new Object[types.length];
            // For a method (int, boolean), the line "show 3 yes" gives Integer 3 and Boolean
            // false, because any word but "true" is false.
            for( int i = 0; i < types.length && values != null; i++ ){
                String word = words[i + 1];
                if( types[i] == String.class )
                    values[i] = word;
                else if( types[i] == short.class )
                    values[i] = Short.valueOf( word );
                else if( types[i] == int.class )
                    values[i] = Integer.valueOf( word );
                else if( types[i] == boolean.class )
                    values[i] = Boolean.valueOf( word );
                else
                    values = null;
            }
            // A method with a parameter type that cannot be given as text is passed over, and the
            // search goes on.
            if( values == null )
                continue;
            try {
                Object result = methods[m].invoke( applet, values );
                // An array result is printed one element per line; any other non-void result is
                // printed whole, even null.
                if( result != null && result.getClass().isArray() )
                    for( int i = 0; i < Array.getLength( result ); i++ )
                        System.out.println( Array.get( result, i ) );
                else if( methods[m].getReturnType() != void.class )
                    System.out.println( result );
                // After every call, the applet's last error is printed without a trailing newline;
                // an applet without getLastErrorString prints nothing here.
                Object error = applet.getClass().getMethod( "getLastErrorString" ).invoke( applet );
                if( error != null && error.toString().length() > 0 )
                    System.out.print( "getLastErrorString: " + error );
            } catch( NoSuchMethodException e ){
            } catch( Exception e ){
                // invoke wraps what the method throws, so the cause is shown.
                System.out.println( "failed: " + ( e.getCause() != null ? e.getCause() : e ) );
            }
            // Only one matching method is ever called per line.
            return;
        }
        System.out.println( "no public method " + words[0] + " with " + ( words.length - 1 ) + " parameters" );
    }

    public boolean isActive(){
        return true;
    }

    public URL getDocumentBase(){
        return m_codeBase;
    }

    public URL getCodeBase(){
        return m_codeBase;
    }

    public String getParameter( String name ){
        return (String) m_parameters.get( name );
    }

    /** a page's context that shows nothing and finds no other applets */
    public AppletContext getAppletContext(){
        // Every method of the returned context answers null.
        return (AppletContext) Proxy.newProxyInstance( getClass().getClassLoader(), new Class[]{ AppletContext.class },
            ( proxy, method, args ) -> null );
    }

    public void appletResize( int width, int height ){
    }
}
