/*
 * Provides a modal AWT options dialog for three server settings: the application server, a print
 * server and a file server. The application server is entered either through a drop-down or a text
 * field, chosen by hasChoice. Callers set hasChoice, call initControls, fill the drop-down with
 * initServerChoice and then show the dialog. OK copies the controls into the public saved fields
 * (fileServer, printerServer, appServerText or appServerIndex). Cancel writes those saved values
 * back into the controls, so an edit is only kept once OK commits it. Enter in any field acts like
 * OK, and Enter on Cancel acts like Cancel.
 */
package valnotia;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

public class OptionsDlg extends Dialog
{
	/**
	 * Saved selection of serverChoice, used only when hasChoice is true. It defaults to 0 until OK
	 * stores a selection.
	 */
	int appServerIndex;

	static
	class SymWindow extends WindowAdapter
	{
		private OptionsDlg owner;

		public void windowClosing(WindowEvent event)
		{
			Object object = event.getSource();
			if (object == owner)
				owner.OptionsDlg_WindowClosing(event);
		}

		SymWindow(OptionsDlg aroObj)
		{
			owner = aroObj;
		}
	}

  /**
   * Not static, so it can compare the event source against the outer dialog's okButton and
   * cancelButton directly.
   */
  class SymAction implements ActionListener
	{
		public void actionPerformed(ActionEvent event)
		{
			Object object = event.getSource();
			if (object == okButton)
				okButton_ActionPerformed(event);
			else if (object == cancelButton)
				cancelButton_ActionPerformed(event);
		}
	}

	static
	class OptionsKeyListener extends KeyAdapter
	{
		private OptionsDlg owner;

		/**
		 * The synthetic ActionEvent only satisfies the handler signatures; neither handler reads
		 * it. Enter on cancelButton cancels, Enter on any other component this listener is
		 * attached to commits, and all other keys do nothing.
		 */
		public void keyReleased(KeyEvent event)
		  {
			 ActionEvent ae = new ActionEvent(
									this,
									ActionEvent.ACTION_PERFORMED,
									"");
			if ((event.getKeyCode()==KeyEvent.VK_ENTER)
				 && (event.getSource()!=owner.cancelButton))
			{
				owner.okButton_ActionPerformed(ae);
			}
			else if (event.getKeyCode()==KeyEvent.VK_ENTER
						&& event.getSource()==owner.cancelButton)
			{
				owner.cancelButton_ActionPerformed(ae);
			}
		}

		OptionsKeyListener(OptionsDlg aroObj)
		{
			owner = aroObj;
		}
	}


	/**
	 * Must be set before initControls, which decides from it whether serverChoice or serverEdit is
	 * created. The other one stays null, so code touching the control must branch on this same
	 * flag.
	 */
	public boolean hasChoice = false;
	/**
	 * Last committed values. OK writes them and Cancel restores the controls from them. They start
	 * empty.
	 */
	public String fileServer = "";
	public String printerServer = "";
	public String appServerText = "";

  	private OptionsKeyListener maOptionsKeyListener = new OptionsKeyListener(this);

	public OptionsDlg(Frame parent, boolean modal)
	{
        super(parent,modal);
     }






	/**
	 * With the drop-down, this returns the live selection, not the saved appServerIndex. With the
	 * text field, it returns the last text committed by OK, not what is currently typed.
	 */
	public String getAppServer()
	{
		if (hasChoice)
			return serverChoice.getSelectedItem();
		else
			return this.appServerText;
	}

	/**
	 * Builds the controls into a 3-row GridBagLayout: labels in column 0, fields in column 1, and
	 * panel1 in column 2 spanning all three rows. Every input and button gets the shared key
	 * listener, so Enter works from any of them. The setSize(355,131) value is the base size that
	 * addNotify later enlarges by the insets.
	 */
	public void initControls()
	{
		this.setLayout(new GridBagLayout());
		setVisible(false);
		setSize(355,131);
		setBackground(Color.lightGray);

		if (hasChoice)
		{
			serverChoice = new Choice();
			serverChoice.setBounds(85,21,172,21);
			serverChoice.addKeyListener(this.maOptionsKeyListener);
		}
		else
		{
			serverEdit = new TextField();
			serverEdit.setBounds(85,21,172,21);
			serverEdit.addKeyListener(this.maOptionsKeyListener);
		}

		// A weightx of 20 on the fields, against 0 to 0.5 on the labels and 2 on the button panel,
		// sends most extra horizontal space to the input fields.
		GridBagConstraints serverEditCons = new GridBagConstraints();
        serverEditCons.gridx=1;
        serverEditCons.gridy=0;
        serverEditCons.weightx=20;
        serverEditCons.anchor=GridBagConstraints.NORTHWEST;
        serverEditCons.fill=GridBagConstraints.HORIZONTAL;
        serverEditCons.insets = new Insets(0,0,0,5);
        if (hasChoice)
				{
		        ((GridBagLayout)(this.getLayout())).setConstraints(serverChoice,serverEditCons);
				add(serverChoice);
				}
		else
		{
			((GridBagLayout)(getLayout())).setConstraints(serverEdit,serverEditCons);
			add(serverEdit);
		}

		printerserverEdit = new TextField();
		printerserverEdit.setBounds(85,54,172,23);
		printerserverEdit.addKeyListener(this.maOptionsKeyListener);

		GridBagConstraints printerserverEditCons = new GridBagConstraints();
		printerserverEditCons.gridx=1;
        printerserverEditCons.gridy=1;
        printerserverEditCons.weightx=20;
        printerserverEditCons.fill=GridBagConstraints.HORIZONTAL;
        printerserverEditCons.insets = new Insets(10,0,0,5);

		((GridBagLayout)(getLayout())).setConstraints(printerserverEdit,printerserverEditCons);
		add(printerserverEdit);

		fileserverEdit = new TextField();
		fileserverEdit.setBounds(85,87,172,23);
		fileserverEdit.addKeyListener(this.maOptionsKeyListener);

		GridBagConstraints fileserverEditCons = new GridBagConstraints();
		fileserverEditCons.gridx=1;
        fileserverEditCons.gridy=2;
        fileserverEditCons.weightx=20;
        fileserverEditCons.fill=GridBagConstraints.HORIZONTAL;
        fileserverEditCons.insets = new Insets(10,0,0,5);

		((GridBagLayout)(getLayout())).setConstraints(fileserverEdit,fileserverEditCons);
		add(fileserverEdit);

		serverLabel = new Label("Server:");
		serverLabel.setBounds(6,21,79,23);

		GridBagConstraints serverLabelCons = new GridBagConstraints();
		serverLabelCons.gridx=0;
        serverLabelCons.gridy=0;
        serverLabelCons.weightx=0.5;
        serverLabelCons.anchor=GridBagConstraints.WEST;
        serverLabelCons.fill=GridBagConstraints.HORIZONTAL;
        serverLabelCons.insets = new Insets(0,5,0,0);
        ((GridBagLayout)(this.getLayout())).setConstraints(serverLabel,serverLabelCons);
		add(serverLabel);
		printerLabel = new Label("Printserver:");
		printerLabel.setBounds(6,54,79,23);

		GridBagConstraints printerLabelCons = new GridBagConstraints();
		printerLabelCons.gridx=0;
        printerLabelCons.gridy=1;
        printerLabelCons.weightx=0;
        printerLabelCons.anchor=GridBagConstraints.WEST;
        printerLabelCons.fill=GridBagConstraints.HORIZONTAL;
        printerLabelCons.insets = new Insets(10,5,0,0);
        ((GridBagLayout)(this.getLayout())).setConstraints(printerLabel,printerLabelCons);
        add(printerLabel);
        fileserverLabel = new Label("Fileserver:");
        fileserverLabel.setBounds(6,87,79,23);

		GridBagConstraints fileserverLabelCons = new GridBagConstraints();
		fileserverLabelCons.gridx=0;
        fileserverLabelCons.gridy=2;
        fileserverLabelCons.weightx=0;
        fileserverLabelCons.anchor=GridBagConstraints.WEST;
        fileserverLabelCons.fill=GridBagConstraints.HORIZONTAL;
        fileserverLabelCons.insets = new Insets(10,5,0,0);
        ((GridBagLayout)(getLayout())).setConstraints(fileserverLabel,fileserverLabelCons);
		add(fileserverLabel);


		// Stacks OK above Cancel in a nested GridBagLayout, 10 pixels apart, so that both stay in
		// the dialog's third column.
		panel1 = new Panel();
		GridBagLayout gridBag = new GridBagLayout();
		panel1.setLayout(gridBag);
		panel1.setBounds(282,21,67,89);

		GridBagConstraints panel1Cons = new GridBagConstraints();
		panel1Cons.gridx=2;
        panel1Cons.gridy=0;
		panel1Cons.gridheight=3;
        panel1Cons.gridwidth=GridBagConstraints.REMAINDER;
        panel1Cons.weightx=2;
        panel1Cons.fill=GridBagConstraints.BOTH;
        panel1Cons.insets = new Insets(0,20,0,5);
        ((GridBagLayout)(this.getLayout())).setConstraints(panel1,panel1Cons);
		add(panel1);

		okButton = new Button();
		okButton.setLabel("OK");
		okButton.setBounds(0,16,67,23);
		okButton.setBackground(Color.lightGray);
		okButton.addKeyListener(this.maOptionsKeyListener);

		GridBagConstraints okButtonCons = new GridBagConstraints();
		okButtonCons.gridx=0;
        okButtonCons.gridy=0;
        okButtonCons.weightx=1;
        okButtonCons.anchor=GridBagConstraints.WEST;
        okButtonCons.fill=GridBagConstraints.HORIZONTAL;
        okButtonCons.insets = new Insets(0,0,0,0);
        ((GridBagLayout)(panel1.getLayout())).setConstraints(okButton,okButtonCons);
		panel1.add(okButton);

		cancelButton = new Button();
		cancelButton.setLabel("Cancel");
		cancelButton.setBounds(0,49,67,23);
		cancelButton.setBackground(Color.lightGray);
		cancelButton.addKeyListener(this.maOptionsKeyListener);

		GridBagConstraints cancelButtonCons = new GridBagConstraints();
		cancelButtonCons.gridx=0;
        cancelButtonCons.gridy=1;
        cancelButtonCons.weightx=1;
        cancelButtonCons.fill=GridBagConstraints.HORIZONTAL;
        cancelButtonCons.insets = new Insets(10,0,0,0);
        ((GridBagLayout)(panel1.getLayout())).setConstraints(cancelButton,cancelButtonCons);
		panel1.add(cancelButton);

		setTitle("StarOffice Options");
		addWindowListener(new SymWindow(this));
		SymAction lSymAction = new SymAction();
		okButton.addActionListener(lSymAction);
		cancelButton.addActionListener(lSymAction);


	}

	/**
	 * The size is read before super.addNotify so the native insets can be added to the designed
	 * size exactly once. For example, 355x131 with insets of 4/4/23/4 becomes 363x158. Each child
	 * is then shifted right and down by the left and top insets.
	 */
	public void addNotify()
	{
		Dimension size = getSize();

		super.addNotify();

		if (fComponentsAdjusted)
			return;

		setSize(insets().left + insets().right + size.width, insets().top + insets().bottom + size.height);

		Component components[] = getComponents();
		for (int i = 0; i < components.length; i++)
		{
			Point p = components[i].getLocation();
			p.translate(insets().left, insets().top);
			components[i].setLocation(p);
		}
		fComponentsAdjusted = true;
	}

    /**
     * Set after the first adjustment, so later addNotify calls do not grow the window or shift the
     * children again.
     */
    boolean fComponentsAdjusted = false;

    // Components
    public TextField printerserverEdit;
    public  TextField fileserverEdit;
    public TextField serverEdit;
    public Label serverLabel;
    public Choice serverChoice;
    public Label printerLabel;
    public Label fileserverLabel;
    public Panel panel1;
    public  Button okButton;
    public  Button cancelButton;


  public OptionsDlg(Frame parent, String title)
    {
	this(parent, true);

	setTitle(title);
    }

  /**
   * Centers over the parent each time the dialog is shown. For example, a parent at (100,50) sized
   * 800x600 with a 363x158 dialog gives (100 + 437/2, 50 + 442/2) = (318, 271), using integer
   * division.
   */
  public void setVisible(boolean visible)
    {
	if (visible)
	{
	    Rectangle r = getParent().getBounds();
	    Rectangle bounds = getBounds();

	    setLocation(r.x + (r.width - bounds.width)/2,
			r.y + (r.height - bounds.height)/2);
	}
	super.setVisible(visible);
    }



  void OptionsDlg_WindowClosing(WindowEvent event)
  {
		setVisible(false);
  }

    void okButton_ActionPerformed(ActionEvent event)
  {
	saveValues();

	setVisible(false);
    }

  /**
   * Hides the dialog first, then puts the saved values back into the controls, discarding anything
   * typed since the last OK.
   */
  void cancelButton_ActionPerformed(ActionEvent event)
  {
	setVisible(false);
	restoreOldValues();
  }

  void restoreOldValues()
  {
	this.printerserverEdit.setText(this.printerServer);
	this.fileserverEdit.setText(this.fileServer);
	if (this.hasChoice)
		this.serverChoice.select(this.appServerIndex);
	else
		this.serverEdit.setText(this.appServerText);
  }

  /**
   * Commits the current control contents into the public fields that restoreOldValues and
   * getAppServer read.
   */
  void saveValues()
  {
	this.printerServer = this.printerserverEdit.getText();
	this.fileServer = this.fileserverEdit.getText();
	if (this.hasChoice)
	{
		this.appServerIndex = this.serverChoice.getSelectedIndex();
	}
	else
		this.appServerText = this.serverEdit.getText();
  }

	/**
	 * Does nothing unless hasChoice is set. Otherwise it replaces all items, and every element of
	 * serverInfo must be a String or the cast fails.
	 */
	public void initServerChoice(	Vector serverInfo)
	{
		if (this.hasChoice)
		{
			this.serverChoice.removeAll();

			int size = serverInfo.size();
			for (int i=0; i<size; i++)
			{
				this.serverChoice.addItem((String)serverInfo.elementAt(i));
			}
		}
	}

 	/**
 	 * Centers on the screen rather than on the parent, as setVisible does. For example, a 363x158
 	 * dialog on a 1024x768 screen goes to (331, 305).
 	 */
 	public void center()
	{
		Rectangle bounds = getBounds();
		Dimension screensize = Toolkit.getDefaultToolkit().getScreenSize();
		setLocation(screensize.width/2-bounds.width/2,
					screensize.height/2-bounds.height/2);
	}
}
