package valnotia.admin.daemons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.util.Collections;

import org.junit.ClassRule;
import org.junit.Test;

import valnotia.StandIn;

/** The daemon controller: its list follows the daemons, its buttons act on the selected one. */
public class SdcontrollerTest {

    @ClassRule
    public static final StandIn standIn = new StandIn();

    @Test(timeout = 30000)
    public void listsTheDaemonsAndFollowsTheirStatus() throws Exception {
        Sdcontroller controller = new Sdcontroller();
        Frame frame = new Frame();
        // The controller sits in a frame before putOnPage runs init() and start().
        frame.add( controller );
        StandIn.putOnPage( controller, Collections.<String, String>emptyMap() );
        controller.connectAndLogin( "root", "secret", standIn.host() );
        DaemonView view = controller.m_controllerView;
        assertTrue( view.m_buttonPanel.getParent() == view );
        // Items read "<name> (<status>)".
        assertEquals( "StarOffice Daemon (running)", item( view, indexOf( controller, "sofficed" ) ) );

        view.m_daemonList.select( indexOf( controller, "sofficed" ) );
        controller.stopDaemon();
        assertEquals( "StarOffice Daemon (stopped)", item( view, indexOf( controller, "sofficed" ) ) );

        Sdadmin other = new Sdadmin();
        // A second client changes the daemons; the controller learns of it only through the
        // observer callback.
        other.connectAndLogin( "root", "secret", standIn.host() );
        // each daemon changed by another client shows in the list through the observer callback
        for( int i = 0; i < controller.getDaemonIds().length; i++ ) {
            other.pauseDaemon( controller.getDaemonIds()[i] );
            // Polls for up to 100 × 50 ms = 5 s per daemon.
            for( int wait = 0; wait < 100 && !item( view, i ).endsWith( "(paused)" ); wait++ )
                Thread.sleep( 50 );
            assertTrue( item( view, i ), item( view, i ).endsWith( "(paused)" ) );
        }
        other.getConnection().disconnect();
        // Destroyed before its frame is disposed.
        controller.destroy();
        frame.dispose();
    }

    /** the list's item, read while no update of the list is under way */
    static String item( DaemonView view, int index ) {
        synchronized( view ) {
            return view.m_daemonList.getItem( index );
        }
    }

    static int indexOf( Sdcontroller controller, String id ) {
        // Gives -1 for an unknown id, which getItem then rejects.
        return java.util.Arrays.asList( controller.getDaemonIds() ).indexOf( id );
    }
}
