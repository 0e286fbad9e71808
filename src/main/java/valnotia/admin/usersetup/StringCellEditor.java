/*
 * Text field that reads the operating system name when it is built and listens to its own key
 * events. On systems whose name contains "Windows", each typed backslash also appends a backslash
 * to the end of the text.
 */
package valnotia.admin.usersetup;

import javax.swing.JTextField;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

class StringCellEditor extends JTextField implements KeyListener {

    // Constructor
    public StringCellEditor() {
        super();

        try {
            // The name lives in a static field, so all instances share it and each new instance
            // rereads it; on SecurityException it keeps its earlier value, null if none was read.
            m_sSystem = System.getProperty("os.name");
        } catch (SecurityException se) {
            System.err.println("StringCellEditor: Could not detect os.name, "
                    + "problems under Windows 95/98/NT may occur.");
        }

        addKeyListener(this);
    }

    // Implement the KeyListener stuff and fix the wrong \ char under Windows
    protected static String m_sSystem = null;

    public void keyPressed(KeyEvent e) {
    }

    public void keyReleased(KeyEvent e) {
    }

    public void keyTyped(KeyEvent e) {
        switch (e.getKeyChar()) {
            case '\\':
                // A null name skips the append.
                if (m_sSystem != null && m_sSystem.indexOf("Windows") != -1) {
                    setText(getText() + "\\");
                }
                break;
        }
    }
}
