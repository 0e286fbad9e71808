/*
 * Checks AdminDaemonConnection against the StandIn host. A refused login leaves it unconnected;
 * after an accepted login it lists three daemons, creates the sofficed controller, reads and
 * verifies properties, and receives callbacks. Connection events and observer updates share one
 * queue. Connection codes are negated before they are queued, so a connection code and a daemon
 * status can be told apart, and the test polls the queue for each expected event.
 */
package valnotia.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.ClassRule;
import org.junit.Test;

import valnotia.StandIn;
import valnotia.daemons.sadmind.Daemon;
import valnotia.daemons.sadmind.OResultOfVerificationHolder;
import valnotia.daemons.sadmind.Property;
import valnotia.daemons.sadmind.StatusOfDaemon;
import valnotia.daemons.sadmind.TypeOfProperty;
import valnotia.daemons.sadmind.XDaemonController;
import valnotia.daemons.sadmind.XObserver;
import valnotia.uno.OUnoSystemException;
import valnotia.uno.Uik;
import valnotia.uno.XInterface;

/** The runtime's job: the admin applets' connection to the admin daemon. */
public class AdminDaemonConnectionTest {

    @ClassRule
    public static final StandIn standIn = new StandIn();

    @Test(timeout = 30000)
    public void callsTheAdminDaemonAndHearsItsCallbacks() throws Exception {
        AdminDaemonConnection connection = new AdminDaemonConnection();
        assertFalse( connection.connectAndLogin( "root", "wrong", standIn.host() ) );
        assertTrue( connection.getLastErrorString().contains( "Could not login user root" ) );
        assertFalse( connection.isConnected() );

        assertTrue( connection.connectAndLogin( "root", "secret", standIn.host() ) );
        // The queue is bounded at ten and shared by the listener and the observer; add throws if
        // more than ten events pile up unread.
        final BlockingQueue<Integer> events = new ArrayBlockingQueue<Integer>( 10 );
        connection.addConnectionListener( new IConnectionListener() {
            public void connectionStatus( ConnectionEvent e ) {
                events.add( -e.getCode() );
            }
        } );

        Daemon daemons[] = connection.getDaemonManager().getSequenceOfDaemons();
        assertEquals( 3, daemons.length );
        assertEquals( "StarOffice Daemon", daemons[1].sNameOfDaemon );
        // An unknown daemon id gives a null controller rather than an exception.
        assertNull( connection.getDaemonManager().createDaemonController( "none" ) );

        XDaemonController controller = connection.getDaemonManager().createDaemonController( "sofficed" );
        Property properties[] = controller.getProperties();
        assertEquals( "MaxUsers", properties[0].sName );
        assertTrue( properties[0].eType == TypeOfProperty.TYPE_ULONG );
        assertEquals( "50", properties[0].sValue );

        OResultOfVerificationHolder result = new OResultOfVerificationHolder();
        // "many" is not an unsigned number, so verification fails and result holds error code 2.
        assertFalse( controller.propertyIsValid( (short) 0, new Property( "MaxUsers", TypeOfProperty.TYPE_ULONG, "many" ), result ) );
        assertEquals( 2, result.getValue().nErrorCode );
        try {
            // A property the daemon lacks raises OUnoSystemException, whose text names that
            // property.
            controller.propertyIsValid( (short) 0, new Property( "Colour", TypeOfProperty.TYPE_STRING, "red" ), result );
            fail( "a property the daemon lacks is refused" );
        } catch( OUnoSystemException e ) {
            assertTrue( e.getText().contains( "Colour" ) );
        }

        // The observer answers queryInterface with itself for any Uik, and its acquire and release
        // do nothing.
        controller.addObserver( new XObserver() {
            public void update( int status ) {
                events.add( status );
            }
            public XInterface queryInterface( Uik uik ) {
                return this;
            }
            public void acquire() {
            }
            public void release() {
            }
        } );
        controller.stopDaemon();
        // The stop arrives through the observer as STOPPED's value; poll waits up to ten seconds,
        // and a timeout yields null, which fails the comparison.
        assertEquals( Integer.valueOf( StatusOfDaemon.STOPPED.getValue() ), events.poll( 10, TimeUnit.SECONDS ) );
        assertTrue( controller.getStatusOfDaemon() == StatusOfDaemon.STOPPED );

        connection.disconnect();
        assertFalse( connection.isConnected() );
        // Disconnecting tells the listener CONNECTION_CLOSED, which arrives negated in the queue.
        assertEquals( Integer.valueOf( -ConnectionEvent.CONNECTION_CLOSED ), events.poll( 10, TimeUnit.SECONDS ) );
    }
}
