package valnotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Window;
import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;

import valnotia.connect.MonitorConnection;
import valnotia.daemons.sofficed.User;
import valnotia.util.Cryptor;

/** The StarOffice for Java client: its settings, Connect, and the login panel coming back. */
public class StarOfficeTest {

    @ClassRule
    public static final StandIn standIn = new StandIn();

    @After
    public void closeWindows() {
        // Disposing every window keeps frames and dialogs from one test out of the next test's
        // window lookups.
        for( Window window : Window.getWindows() )
            window.dispose();
    }

    @Test
    public void takesItsSettingsFromTheCommandLineOrRemoteIni() throws Exception {
        OptionsDlg options = options( start( "server1=alpha:8125", "server2=beta:8126", "fileServer=files", "printServer=printer" ) );
        assertTrue( options.hasChoice );
        assertEquals( 2, options.serverChoice.getItemCount() );
        assertEquals( "beta:8126", options.serverChoice.getItem( 1 ) );
        assertEquals( "files", options.fileserverEdit.getText() );
        assertEquals( "printer", options.printerserverEdit.getText() );
        // Disposing here hides the first client's frame, so the next start finds the second one.
        closeWindows();

        // remote.ini in a classpath folder that is not the first entry
        File folder = new File( "target/remote-ini" );
        folder.mkdirs();
        try( FileWriter ini = new FileWriter( new File( folder, "remote.ini" ) ) ) {
            ini.write( "server1=gamma:8125\nfileServer=inifiles\n" );
        }
        String classpath = System.getProperty( "java.class.path" );
        // Only the java.class.path property is changed, and it is restored in finally so later
        // tests see the real class path.
        System.setProperty( "java.class.path", classpath + File.pathSeparator + folder.getPath() );
        try {
            options = options( start() );
        } finally {
            System.setProperty( "java.class.path", classpath );
        }
        assertEquals( "gamma:8125", options.getAppServer() );
        assertEquals( "inifiles", options.fileserverEdit.getText() );
    }

    @Test(timeout = 60000)
    public void connectStartsTheOfficeUntilTheSessionIsKilled() throws Exception {
        StarOffice client = start( "server1=" + standIn.host() );
        // The client must be listening to its own main window.
        assertTrue( Arrays.asList( client.getMainWindow().getWindowListeners() ).contains( client ) );
        OLoginPanel panel = (OLoginPanel) field( client, "m_loginPanel" );

        // a wrong password: the message box says so, the panel is usable again
        panel.userEdit.setText( "dora" );
        panel.passwordEdit.setText( "wrong" );
        assertEquals( "Wrong user name or password.", connectAndReadMessage( client ) );
        assertTrue( panel.connectBtn.isEnabled() );

        panel.passwordEdit.setText( "dora" );
        client.connect();
        assertFalse( panel.connectBtn.isEnabled() );
        MonitorConnection monitor = new MonitorConnection();
        monitor.connect( standIn.host() );
        Cryptor cryptor = new Cryptor();
        cryptor.encryptString( "secret", System.getProperty( "valnotia.monitorKey" ) );
        monitor.login( "root", cryptor.getResult() );
        User session = null;
        for( User user : monitor.getMonitor().getSeqOfUsers() ) {
            if( user.sNameOfUser.equals( "dora" ) )
                session = user;
        }

        // killed in the monitor, the office ends and the login panel comes back
        monitor.getMonitor().killUser( session.uniqueID );
        // This polls every 50 ms for up to 200 rounds, about ten seconds, for the office to end
        // and the panel to come back.
        for( int wait = 0; wait < 200 && !panel.connectBtn.isEnabled(); wait++ )
            Thread.sleep( 50 );
        assertTrue( panel.connectBtn.isEnabled() );
        // The password field is cleared when the panel returns.
        assertEquals( "", panel.passwordEdit.getText() );
        monitor.disconnect();
    }

    /** starts the client as its main() does, and returns it */
    static StarOffice start( String... args ) {
        StarOffice.main( args );
        for( Frame frame : Frame.getFrames() ) {
            // The client is taken as the first component of the visible frame with this title.
            if( frame.isVisible() && "StarOffice for Java".equals( frame.getTitle() ) )
                return (StarOffice) frame.getComponent( 0 );
        }
        throw new AssertionError( "no StarOffice window" );
    }

    static OptionsDlg options( StarOffice client ) throws Exception {
        return (OptionsDlg) field( client, "m_optionsDlg" );
    }

    /** presses Connect, closes the message box that comes up and returns its text */
    static String connectAndReadMessage( final StarOffice client ) throws Exception {
        final List<String> texts = new ArrayList<String>();
        Set<Window> shown = new HashSet<Window>();
        // connect runs on its own thread because the modal error box blocks it until the box is
        // hidden.
        Thread connect = new Thread() {
            public void run() {
                client.connect();
            }
        };
        connect.start();
        while( connect.isAlive() ) {
            for( Window window : Window.getWindows() ) {
                if( window instanceof Dialog && ( (Dialog) window ).getTitle().endsWith( "Error" ) ) {
                    // The shown set makes each dialog's labels count once, however many polling
                    // rounds see it.
                    if( window.isVisible() && shown.add( window ) )
                        labels( window, texts );
                    // hidden again: a hide while show() enters its modal loop leaves the loop running
                    if( shown.contains( window ) )
                        window.setVisible( false );
                }
            }
            Thread.sleep( 50 );
        }
        // Label texts of all error dialogs are joined and trimmed, giving the exact message.
        return String.join( "", texts ).trim();
    }

    static void labels( Container container, List<String> texts ) {
        for( Component c : container.getComponents() ) {
            // This collects the text of every Label, nested containers included, in component
            // order.
            if( c instanceof Label )
                texts.add( ( (Label) c ).getText() );
            else if( c instanceof Container )
                labels( (Container) c, texts );
        }
    }

    static Object field( Object object, String name ) throws Exception {
        // getDeclaredField looks only at the object's own class, not its superclasses.
        Field field = object.getClass().getDeclaredField( name );
        field.setAccessible( true );
        return field.get( object );
    }
}
