/*
 * AWT dialog base that uses a 12-point plain "Dialog" font and hides and disposes itself when the
 * window's close control is used. The window listener is created per instance in the constructor
 * and removed again in dispose, so each dialog registers and releases only its own listener.
 */
package valnotia.util.messbox;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

public class ODialog extends Dialog {

	private WindowListener windowListener;

 /**
 * Hides and disposes the dialog when its window is being closed.
 */
static class _WindowListener extends WindowAdapter {
	private ODialog dialog;
/**
 * <code>windowClosing</code> event handler.
 *
 * @param e  the <code>WindowEvent</code> that has to be processed.
 */
	public void windowClosing(WindowEvent e) {
		// Hiding first takes the window off screen before its resources are released.
		dialog.setVisible(false);
		dialog.dispose();
	}

	_WindowListener(ODialog dialog) {
		super();
		this.dialog = dialog;
	}
}

	public ODialog(Frame parent, boolean modal) {
		this(parent, null, modal);
	}

	public ODialog(Frame parent, String title, boolean modal) {
		super(parent, title, modal);
		setFont(new Font("Dialog", Font.PLAIN, 12));
		windowListener = new ODialog._WindowListener(this);
		addWindowListener(windowListener);
	}

public synchronized void dispose() {
	removeWindowListener(windowListener);
	super.dispose();
}

/**
 * Reads the current size, so call it after pack or setSize; a 300x200 dialog on a 1920x1080 screen
 * lands at (810, 440).
 */
public void center(boolean toScreen) {
	Dimension dialogSize = getSize();
	if (toScreen) {
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

		setLocation(screenSize.width/2 - dialogSize.width/2, screenSize.height/2 - dialogSize.height/2);
	}
	else {
		// The parent's location plus half its size, minus half the dialog's size, lines up the two
		// centers.
		setLocation(getParent().getLocation().x + getParent().getSize().width/2 - dialogSize.width/2, getParent().getLocation().y + getParent().getSize().height/2 - dialogSize.height/2);
	}
}
}
