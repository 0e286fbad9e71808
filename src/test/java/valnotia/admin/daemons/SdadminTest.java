/*
 * Drives one Sdadmin object through a whole administration cycle against the host given by the
 * StandIn class rule. It covers a refused and an accepted login, then reads the sofficed daemon's
 * property names, types and values. It verifies and sets a value, stops and starts httpd, and
 * changes the root password, after which only the new password logs in. After each step the
 * outcome is read back through getLastErrorString, getLastError or the returned values.
 */
package valnotia.admin.daemons;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.junit.ClassRule;
import org.junit.Test;

import valnotia.StandIn;

/** Daemon administration through Sdadmin's script API, as the page calls it. */
public class SdadminTest {

    @ClassRule
    public static final StandIn standIn = new StandIn();

    @Test(timeout = 30000)
    public void administersTheDaemonsFromThePageScript() throws Exception {
        Sdadmin admin = new Sdadmin();
        StandIn.putOnPage( admin, Collections.<String, String>emptyMap() );
        assertEquals( "127.0.0.1", admin.getHost() );

        // A refused login leaves its reason in getLastErrorString and an accepted one leaves it
        // empty, so the string is checked after every login.
        admin.connectAndLogin( "root", "wrong", standIn.host() );
        assertTrue( admin.getLastErrorString().contains( "Could not login user root" ) );
        admin.connectAndLogin( "root", "secret", standIn.host() );
        assertEquals( "", admin.getLastErrorString() );

        assertEquals( 3, admin.getDaemonIds().length );
        assertArrayEquals( new String[] { "MaxUsers", "OfficeDir", "AllowRemote" }, admin.getPropertyNames( "sofficed" ) );
        assertArrayEquals( new String[] { "ulong", "string", "boolean" }, admin.getPropertyTypes( "sofficed" ) );
        // The lowercase maxusers still yields the value of MaxUsers, so the test expects the name
        // lookup to ignore case.
        assertEquals( "50", admin.getPropertyValue( "sofficed", "maxusers" ) );

        // AllowRemote is boolean, so "maybe" fails with error code 1; then "70" for the ulong
        // MaxUsers passes and the code drops back to 0.
        assertFalse( admin.verifyProperty( "sofficed", (short) 2, "boolean", "AllowRemote", "maybe" ) );
        assertEquals( 1, admin.getLastError() );
        assertTrue( admin.verifyProperty( "sofficed", (short) 0, "ulong", "MaxUsers", "70" ) );
        assertEquals( 0, admin.getLastError() );
        assertTrue( admin.setProperty( "sofficed", "ulong", "MaxUsers", "70" ) );
        assertEquals( "70", admin.getPropertyValue( "sofficed", "MaxUsers" ) );
        // The properties read back through Sdadmin are handed to the daemon model, which must
        // accept them for sofficed.
        assertTrue( admin.getDaemonModel().updateProperties( "sofficed", admin.getProperties( "sofficed" ) ) );

        admin.stopDaemon( "httpd" );
        admin.startDaemon( "httpd" );
        assertTrue( admin.getDaemonModel().getController( "httpd" ).getStatusOfDaemon() == valnotia.daemons.sadmind.StatusOfDaemon.RUNNING );

        // After the change the old password is refused and the new one accepted; the connection is
        // closed at the end.
        admin.changePassword( standIn.host(), "root", "secret", "changed" );
        admin.connectAndLogin( "root", "secret", standIn.host() );
        assertTrue( admin.getLastErrorString().contains( "Could not login user root" ) );
        admin.connectAndLogin( "root", "changed", standIn.host() );
        assertEquals( "", admin.getLastErrorString() );
        admin.getConnection().disconnect();
    }
}
