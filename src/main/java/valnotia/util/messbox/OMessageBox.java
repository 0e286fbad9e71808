/*
 * Modal message dialog that shows an icon and multi-line text in a lowered panel, with an optional
 * Ok button below. Clicking Ok hides and disposes the box, and focus given to the dialog is handed
 * on to the button. Packing, padding and screen centering happen only when the button is
 * requested; without it the caller must size and place the box. dispose removes this class's
 * listeners before ODialog removes its own.
 */
package valnotia.util.messbox;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.io.FileNotFoundException;

public class OMessageBox extends ODialog {

private _ActionListener actionListener;

	/**
	 * Inner class, so setVisible and dispose act on the enclosing message box.
	 */
	class _ActionListener implements ActionListener {
		public void actionPerformed(ActionEvent ae) { 
	  	setVisible(false);
	  	dispose();
		}
	}

private _FocusListener focusListener; 
	
  static class _FocusListener extends FocusAdapter { 
  	
		private OMessageBox box;
		
		/**
		 * Hands the dialog's focus to the Ok button when one exists.
		 */
		public void focusGained(FocusEvent e) {
			if (box.m_Button != null) {
				box.m_Button.requestFocus();
			}
		}
		
		_FocusListener(OMessageBox box) {
			super();
			this.box = box;
		}
	}

public static final String INFO = "information.gif";
public static final String EXCLAMATION = "exclamation.gif";
public static final String STOP = "stop.gif";
public static final String QUESTION = "question.gif";

public OMessageBox(Frame parent, String title, String message, String imageFileName)  {

	this(parent, title, message, imageFileName, true);
}
	
public OMessageBox(Frame parent, String title, String message, String imageFileName, boolean bOK)  {

	super(parent, title, true);

	setLayout(new BorderLayout());

	if (bOK) {
		Container panel = new OPanel();
		panel.setLayout(new FlowLayout(FlowLayout.CENTER,5,5));
		m_Button = new Button("Ok");
		panel.add(m_Button);
		add("South", panel);
	}

	Container extraPanel = new OPanel(OPanel.LOWERED);
	extraPanel.setLayout(new FlowLayout(FlowLayout.LEFT,5,5));

	try {
		// Icons are looked up under the class-path folder /images, e.g. INFO resolves to
		// /images/information.gif.
		extraPanel.add(new OImagePanel("/images/" + imageFileName));
	} catch (FileNotFoundException fnfe) {
		System.err.println("Can't find image/" + imageFileName);
	}

	Font font = new Font("Dialog", Font.PLAIN, 14);
	OLabel label = new OLabel(message);
	label.setFont(font);
	
	extraPanel.add(label);
	
	add("Center", extraPanel);

	if (bOK) {
		pack();
		Dimension dlgSize = getSize();
		// Adds 20 pixels of width and 25 of height to the packed size.
		setSize(dlgSize.width + 20   , dlgSize.height +  25);
		center(true);
	}
	setResizable(false);	

	focusListener = new OMessageBox._FocusListener(this);
	addFocusListener(focusListener);
	actionListener = new _ActionListener();   
	if (m_Button != null) {
		m_Button.addActionListener(actionListener);
	}
}

/**
 * Null when the box was built without Ok; the focus listener, the constructor and dispose all
 * check for that.
 */
Button m_Button;

public synchronized void dispose()
{
  removeFocusListener(focusListener);
  if (m_Button != null) {
    m_Button.removeActionListener(actionListener);
  }
  super.dispose();
}	

}
