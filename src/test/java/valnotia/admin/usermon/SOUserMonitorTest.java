/*
 * Runs the user monitor as a standalone program and logs in through its login panel against the
 * StandIn host. It then checks the session table: three users, the first row's CPU time, a refresh
 * that keeps the selected row while CPU time grows, sorting by a header click, and killing only
 * the selected session. A second test makes exit() end the program after a failed connect, and
 * catches that exit through a security manager.
 */
package valnotia.admin.usermon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.security.Permission;

import javax.swing.JPasswordField;
import javax.swing.JTable;

import org.junit.ClassRule;
import org.junit.Test;

import valnotia.StandIn;

/** The user monitor: logs in through its panel, lists the sessions, refreshes, sorts them, kills one. */
public class SOUserMonitorTest {

    @ClassRule
    public static final StandIn standIn = new StandIn();

    @Test(timeout = 30000)
    public void listsSortsAndKillsTheSessions() throws Exception {
        SOUserMonitor monitor = new SOUserMonitor();
        monitor.m_isApplet = false;
        monitor.init();
        monitor.start();
        assertNotNull( monitor.m_loginPanel.getParent() );
        monitor.m_loginPanel.setHost( standIn.host() );
        // The password goes into the first JPasswordField among the login panel's direct children,
        // found by the field helper below.
        field( monitor.m_loginPanel, JPasswordField.class ).setText( "secret" );
        monitor.loginAction();

        assertEquals( 3, monitor.m_userModel.getNoOfUsers() );
        JTable table = (JTable) monitor.m_userView.getView().getViewport().getView();
        assertEquals( "anna", table.getValueAt( 0, 0 ) );
        // Column 3 holds the CPU time as text, and only its prefix is compared because the value
        // keeps growing between refreshes.
        assertTrue( ( (String) table.getValueAt( 0, 3 ) ).startsWith( "00:13:5" ) );

        // the timer's refresh: the selection stays, the CPU time has grown
        table.setRowSelectionInterval( 1, 1 );
        int cpu = monitor.m_userModel.getAllUsers()[1].lProcessCPU;
        // The short sleep gives row 1's CPU time room to grow before updateUserModel, and the row
        // selection must survive the refresh.
        Thread.sleep( 20 );
        monitor.updateUserModel();
        assertEquals( 1, table.getSelectedRow() );
        assertTrue( monitor.m_userModel.getAllUsers()[1].lProcessCPU > cpu );

        // a click on the Heapsize header sorts by it
        int x = 5;
        // x lands 5 pixels inside the fifth column (index 4) by adding the widths of columns 0 to
        // 3; with four columns of 100 pixels, x is 405.
        for( int column = 0; column < 4; column++ )
            x += table.getColumnModel().getColumn( column ).getWidth();
        table.getTableHeader().dispatchEvent( new MouseEvent( table.getTableHeader(), MouseEvent.MOUSE_CLICKED,
            0, 0, x, 5, 1, false ) );
        assertEquals( "carla", table.getValueAt( 0, 0 ) );
        assertEquals( "bernd", table.getValueAt( 2, 0 ) );

        // with the selection cleared, nobody is killed
        table.clearSelection();
        // With no row selected, killSelectedUser kills nobody, so the daemon still reports three
        // sessions.
        monitor.killSelectedUser();
        assertEquals( 3, monitor.m_daemonMonitor.getSeqOfUsers().length );

        table.setRowSelectionInterval( 2, 2 );
        monitor.killSelectedUser();
        // The row can vanish after killSelectedUser returns, so the table is polled up to 100
        // times, 50 ms apart, about five seconds in all.
        for( int wait = 0; wait < 100 && table.getRowCount() == 3; wait++ )
            Thread.sleep( 50 );
        assertEquals( 2, table.getRowCount() );
        assertEquals( "anna", table.getValueAt( 1, 0 ) );
        monitor.m_connection.disconnect();
    }

    @Test
    public void closingTheWindowEndsTheProgramAfterAFailedConnect() throws Exception {
        SOUserMonitor monitor = new SOUserMonitor();
        monitor.m_isApplet = false;
        monitor.init();
        // Port 1 on the loopback address is expected to refuse the connection, leaving a "Could
        // not connect" error string.
        monitor.connectAndLogin( "root", "secret", "127.0.0.1:1" );
        assertTrue( monitor.getLastErrorString().contains( "Could not connect" ) );
        // This manager turns checkExit into a SecurityException carrying the status and allows
        // every other permission, so the test sees exit 0 while the JVM keeps running; the finally
        // block removes it again.
        System.setSecurityManager( new SecurityManager() {
            public void checkExit( int status ) {
                throw new SecurityException( "exit " + status );
            }
            public void checkPermission( Permission permission ) {
            }
        } );
        try {
            monitor.exit();
            fail( "exit() ends the program" );
        } catch( SecurityException e ) {
            assertEquals( "exit 0", e.getMessage() );
        } finally {
            System.setSecurityManager( null );
        }
    }

    /**
     * Returns the first direct child that is an instance of the given type, or null; nested
     * containers are not searched.
     */
    static <T extends Component> T field( Container container, Class<T> type ) {
        for( Component c : container.getComponents() ) {
            if( type.isInstance( c ) )
                return type.cast( c );
        }
        return null;
    }
}
