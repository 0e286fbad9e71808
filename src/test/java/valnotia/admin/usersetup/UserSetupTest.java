/*
 * Exercises the user setup against the StandIn host. installUser fails while the setup is not
 * connected, and after login the table lists four installed users. A row added while a user is
 * selected inherits that user's profile and language, and apply installs it; a row marked for
 * removal is uninstalled on the next apply. Installing an id that already exists is refused. A
 * second test checks that applyChanges refuses empty or repeated ids and directories, and the
 * installed helper reads the installed users through a separate SetupConnection.
 */
package valnotia.admin.usersetup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import javax.swing.JTable;

import org.junit.ClassRule;
import org.junit.Test;

import valnotia.StandIn;
import valnotia.connect.SetupConnection;
import valnotia.daemons.sofficed.Language;
import valnotia.daemons.sofficed.UserConfiguration;

/** The user setup: lists, adds and removes the installed StarOffice users. */
public class UserSetupTest {

    @ClassRule
    public static final StandIn standIn = new StandIn();

    @Test(timeout = 30000)
    public void addsAndRemovesInstalledUsers() throws Exception {
        UserSetup setup = new UserSetup();
        StandIn.putOnPage( setup, Collections.<String, String>emptyMap() );
        // not connected, the page's batch install installs nobody
        setup.connectAndLogin( "root", "secret", "127.0.0.1:1" );
        assertFalse( setup.installUser( new UserConfiguration( "erik", "", "", "Office", Language.DEFAULT ), false ) );
        setup.connectAndLogin( "root", "secret", standIn.host() );
        // Four installed users are listed, and the ButtonPanel is expected as the content pane's
        // second component, before and after apply.
        assertEquals( 4, setup.m_userModel.getNoOfUsers() );
        assertTrue( setup.getContentPane().getComponent( 1 ) instanceof ButtonPanel );
        JTable table = (JTable) setup.m_userView.getTable().getViewport().getView();
        assertEquals( "Developer", table.getValueAt( 1, 3 ) );

        // a new row takes the selected row's profile and language; filled in and applied, it is installed
        table.setRowSelectionInterval( 1, 1 );
        // Writing the profile cell must not drop the selection, since the new row copies its
        // values from the selected row.
        table.setValueAt( "Developer", 1, 3 );
        assertEquals( 1, table.getSelectedRow() );
        // addUser appends row 4 after the four listed users, and its id, name and directory are
        // then filled in through the table.
        setup.addUser();
        table.setValueAt( "gina", 4, 0 );
        table.setValueAt( "Gina Graf", 4, 1 );
        table.setValueAt( "/home/gina/office52", 4, 2 );
        assertTrue( setup.m_userModel.isUserNew( 4 ) );
        setup.apply();
        assertEquals( "", setup.getLastErrorString() );
        assertFalse( setup.m_userModel.isUserNew( 4 ) );
        UserConfiguration gina = installed( "gina" );
        assertEquals( "Developer", gina.sProfile );
        // The language was never set on row 4, so GERMAN comes from the user in the selected row
        // 1.
        assertTrue( gina.eLanguage == Language.GERMAN );

        // a marked user is removed at the next apply
        table.setRowSelectionInterval( 0, 0 );
        setup.removeUser();
        assertTrue( setup.m_userModel.isUserRemoved( 0 ) );
        setup.apply();
        // Apply leaves four rows again: five rows less the removed anna.
        assertEquals( 4, setup.m_userModel.getNoOfUsers() );
        assertTrue( setup.getContentPane().getComponent( 1 ) instanceof ButtonPanel );
        assertEquals( null, installed( "anna" ) );

        // installUser by id and profile succeeds once, and a second call for the same id returns
        // false.
        assertTrue( setup.installUser( "erik", "Office" ) );
        assertEquals( "Office", installed( "erik" ).sProfile );
        assertFalse( setup.installUser( "erik", "Office" ) );
        setup.destroy();
    }

    @Test
    public void applyRefusesEmptyAndDuplicateIdsAndDirs() {
        // Each row holds two users' ids and directories, followed by the text the error message
        // must contain, which is matched verbatim.
        String refusals[][] = {
            { "", "/a", "b", "/b", "found an emtpty id field" },
            { "a", "/a", "a", "/b", "found identical ids: a,a" },
            { "a", "", "b", "/b", "found empty directory field" },
            { "a", "/a", "b", "/a", "found identical directories: /a,/a" } };
        for( String[] users : refusals ) {
            UserModel model = new UserModel();
            model.addUser( users[0], "", users[1], "Standard", Language.DEFAULT );
            model.addUser( users[2], "", users[3], "Standard", Language.DEFAULT );
            // The controller is built over a bare model with null as its second argument, and
            // applyChanges is expected to fail on the data checks alone.
            UserController controller = new UserController( model, null );
            assertFalse( controller.applyChanges() );
            assertTrue( controller.getLastErrorString(), controller.getLastErrorString().contains( users[4] ) );
        }
    }

    /**
     * Logs in on a new SetupConnection, returns the installed user with that id or null, and then
     * disconnects; when ids repeat, the last match wins.
     */
    static UserConfiguration installed( String id ) {
        SetupConnection connection = new SetupConnection();
        assertTrue( connection.connectAndLogin( "root", "secret", standIn.host() ) );
        UserConfiguration found = null;
        for( UserConfiguration user : connection.getUserInstaller().getUsers() ) {
            if( user.sUserID.equals( id ) )
                found = user;
        }
        connection.disconnect();
        return found;
    }
}
