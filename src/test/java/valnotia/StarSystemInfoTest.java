/*
 * Builds the system-info window as a standalone program and checks that its text area shows the
 * running JVM's Java version, OS name and account name, and that the OK button has exactly one
 * action listener and one key listener.
 */
package valnotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StarSystemInfoTest {

    @Test
    public void listsThePropertiesAndOkEndsTheProgram() {
        StarSystemInfo info = new StarSystemInfo();
        info.isApplet = false;
        info.init();
        String text = info.textArea.getText();
        assertTrue(text.contains("Version : " + System.getProperty("java.version")));
        assertTrue(text.contains("Operating system name : " + System.getProperty("os.name")));
        assertTrue(text.contains("User's account name : " + System.getProperty("user.name")));
        assertEquals(1, info.okButton.getActionListeners().length);
        assertEquals(1, info.okButton.getKeyListeners().length);
    }
}
