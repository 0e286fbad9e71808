/*
 * Shows a modal "About" box made of two images, an OK button and a panel of text lines, laid out
 * by hand at fixed pixel positions. The constructor builds everything, sizes the window from the
 * image sizes, centers it on the screen and then shows it. Three listener classes share one close
 * path: each calls setVisible(false) and then dispose. The overriding dispose detaches those
 * listeners before the window is released.
 */
package valnotia;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import valnotia.util.messbox.OImageLoader;
import valnotia.util.messbox.OMessageBox;

public class OAboutDialog extends Dialog
{
	private _WindowListener m_WindowListener;
	private _MouseListener m_MouseListener;
	private _KeyListener m_KeyListener;

    private Image aboutImage;
	private Image logoImage;
	private Button okBtn;
	private TextArea textArea;
	private Panel textPanel;
	private Panel panel;
	private Frame frame;

	/**
	 * Attached only to the OK button. The button has no ActionListener, so a mouse click (or the
	 * Enter key, handled by _KeyListener) is what closes the dialog.
	 */
	static
	class _MouseListener extends MouseAdapter
	{
		private OAboutDialog owner;

		public void mouseClicked(MouseEvent event)
		{
			owner.setVisible(false);
			owner.dispose();
		}

		_MouseListener(OAboutDialog aroObj)
		{
			owner = aroObj;
		}
	}

	static
	class _KeyListener extends KeyAdapter
	{
		private OAboutDialog owner;

		public void keyReleased(KeyEvent event)
		{
			// Ctrl+V opens a version message box on a throwaway Frame, which is disposed once
			// show() returns. Enter closes this dialog. Any other key is ignored.
			if (event.getKeyCode()==KeyEvent.VK_V && event.isControlDown())
			{
				Frame frame = new Frame();
				OMessageBox msgBox = new OMessageBox(frame, "StarOffice Version", sclient_updversion.Version, "information.gif", true);
				msgBox.setFont(new Font("helvetica", Font.BOLD, 12));
				msgBox.show();
				frame.dispose();
			}
			else if (event.getKeyCode()==KeyEvent.VK_ENTER)
			{
				owner.setVisible(false);
				owner.dispose();
			}
		}

		_KeyListener(OAboutDialog aroObj)
		{
			owner = aroObj;
		}
	}

	static
	class _WindowListener extends WindowAdapter
	{
		private OAboutDialog owner;
		public void windowClosing(WindowEvent event)
		  {
			owner.setVisible(false);
			owner.dispose();
		}

		_WindowListener(OAboutDialog aroObj)
		{
			  owner = aroObj;
		}
	}

  	/**
  	 * The dialog is modal and setVisible(true) is its last step, so under AWT the constructor does
  	 * not return until the user dismisses it.
  	 */
  	public OAboutDialog (Frame frame)
	{
		super(frame);

		this.setTitle("About StarOffice");
		m_WindowListener = new _WindowListener(this);
		this.addWindowListener(m_WindowListener);
		m_KeyListener = new _KeyListener(this);
		this.addKeyListener(m_KeyListener);
    	Insets insets = getInsets();

		setLayout(new BorderLayout());
		setTitle("About StarOffice");
		setModal(true);

		aboutImage = OImageLoader.loadImage("/images/about.gif");
		logoImage = OImageLoader.loadImage("/images/logo.gif");

		Component aboutCanvas; Dimension aboutSize;
		Component logoCanvas; Dimension logoSize;

		aboutCanvas = new ImageCanvas(aboutImage);
		aboutSize = aboutCanvas.getSize();
		logoCanvas = new ImageCanvas(logoImage);
		logoSize = logoCanvas.getSize();
		// Bottom-aligns the logo to the right of the about image. For example, an about image of
		// 300x200 and a logo of 200x60 put the logo at (300, 140 + top inset).
		logoCanvas.setLocation(aboutSize.width, aboutSize.height-logoSize.height+insets.top);

		int width = aboutSize.width+logoSize.width;
		int height = aboutSize.height;

		okBtn = new Button();
		okBtn.setActionCommand("ok");
		okBtn.setLabel("Ok");
		okBtn.setBackground(Color.lightGray);			
		// Right-aligned within the combined width. With the 300 + 200 = 500 example, the button
		// sits at x = 415, 70x25 pixels, 40 pixels below the top inset.
		okBtn.setBounds(width - 85, 40+insets.top, 70, 25);
		this.m_MouseListener = new _MouseListener(this);
		okBtn.addMouseListener(this.m_MouseListener);
		okBtn.addKeyListener(this.m_KeyListener);

		GridLayout gridLayout = new GridLayout(15,1);
		textPanel = new Panel(gridLayout);
        // Fills the space right of the about image and above the logo. In the example this is x =
        // 310, width 500 - 300 - 100 = 100, height 200 - 60 - 35 = 105.
        textPanel.setBounds( aboutSize.width + 10 , 30 + insets.top, width-aboutSize.width-100, aboutSize.height-logoSize.height-35);
		textPanel.setBackground(Color.white);

	   	Component label = new Label(" StarOffice 5.1", Label.LEFT);
	    label.setFont(new Font("Dialog", Font.BOLD, 14));
		textPanel.add( label );

		textPanel.add(new Label(""));
	    label = new Label(" Version 1.0", Label.LEFT);
		textPanel.add( label );
		label = new Label(" Copyright (C) 1993-99", Label.LEFT);
		textPanel.add( label );
		label = new Label(" Alle Rechte vorbehalten.", Label.LEFT);
		textPanel.add( label );


		// A null layout keeps the setBounds/setLocation positions above, so the pixel arithmetic
		// decides where everything appears.
		panel = new Panel(null);
		setSize(width+insets.left + insets.right, height+insets.top + insets.bottom);
	    center();
		panel.setSize(width+insets.left + insets.right, height+insets.top + insets.bottom);
		panel.setBackground(Color.white);

		add(panel,BorderLayout.CENTER);
		panel.add(aboutCanvas);
		panel.add(logoCanvas);
		panel.add(okBtn);
		panel.add(textPanel);
		okBtn.requestFocus();

		pack();
		setResizable(false);
		setVisible(true);
	}

	/**
	 * Each listener's close path ends here, so the listeners are removed from both the dialog and
	 * the button before the native window is released.
	 */
	public void dispose()
	{
		this.removeWindowListener(this.m_WindowListener);
		this.okBtn.removeKeyListener(this.m_KeyListener);
		this.removeKeyListener(this.m_KeyListener);
		this.okBtn.removeMouseListener(this.m_MouseListener);
		super.dispose();
	}

	/**
	 * Centers on the whole screen using the current bounds. For example, a 400x200 dialog on a
	 * 1024x768 screen lands at (312, 284).
	 */
	public void center()
	{
		Rectangle bounds = getBounds();
		Dimension screensize = Toolkit.getDefaultToolkit().getScreenSize();
		setLocation(screensize.width/2-bounds.width/2,
					screensize.height/2-bounds.height/2);
	}
}
