/*
 * Builds a login panel on a GridBagLayout with three parts: an optional image at the top left, the
 * user/password InputPanel under it, and a column of four buttons to the right spanning both rows.
 * InputPanel fills in userEdit and passwordEdit. The constructor attaches no listeners, so each
 * button only carries an action command string ("connect", "cancel", "about", "details") that a
 * listener can match on.
 */
package valnotia;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.TextField;
import java.io.FileNotFoundException;

import valnotia.util.messbox.OImagePanel;

public class OLoginPanel extends Panel
{
	public TextField userEdit, passwordEdit;
	Choice languageChoice;
	public Button connectBtn;
	public Button cancelBtn;
	public Button aboutBtn;
	public Button detailsBtn;
	public Checkbox showInFrameCB;
    private Image butterflyImg;
	
	
	public OLoginPanel()
	{
		setLayout(new GridBagLayout());
		setBackground(new Color(225, 233, 246));

		GridBagConstraints gridConst = new GridBagConstraints();
		
		// If the image resource cannot be found, the exception is swallowed, the top-left cell
		// stays empty, and the rest of the layout is built as usual.
		try
		{
			gridConst.anchor=GridBagConstraints.WEST;
			gridConst.gridwidth=2;
			gridConst.gridx = 0;
			gridConst.gridy = 0;
			// The negative left inset shifts the image 10 pixels left of its cell edge.
			gridConst.insets = new Insets(5,-10,0,0);
			add(new OImagePanel("/images/soj5.gif") , gridConst);
		}
		catch(FileNotFoundException fnfe)
		{
			;
		}



		gridConst.gridheight = 1;
		gridConst.anchor = GridBagConstraints.WEST;
		gridConst.gridwidth = GridBagConstraints.RELATIVE;
		gridConst.gridheight = 1;
		gridConst.weightx = 0.0;
        gridConst.gridx = 0;
        gridConst.gridy = 1;
		// The -10 top inset pulls the input rows up toward the image.
		gridConst.insets = new Insets(-10,0,0,5);
		// Passing this lets InputPanel assign userEdit and passwordEdit, so both fields are null
		// until this line runs.
		add(new InputPanel(this),gridConst);


		// Four rows in one column with a 5-pixel vertical gap, so the buttons stack at equal size
		// in the order they are added.
		Panel panel = new Panel(new GridLayout(4,1,0,5));
		connectBtn = new Button();
		connectBtn.setActionCommand("connect");
		connectBtn.setLabel("Connect");
		connectBtn.setBackground(Color.white);			

		cancelBtn = new Button();
		cancelBtn.setActionCommand("cancel");
		cancelBtn.setLabel("Cancel");
		cancelBtn.setBackground(Color.white);
		   
		aboutBtn = new Button();
		aboutBtn.setActionCommand("about");
		aboutBtn.setLabel("Info");
		aboutBtn.setBackground(Color.white);
		  
		detailsBtn = new Button();
		detailsBtn.setActionCommand("details");
		detailsBtn.setLabel("Details...");
		detailsBtn.setBackground(Color.white);
		   
		panel.add(connectBtn);
		panel.add(cancelBtn);
		panel.add(aboutBtn);
		panel.add(detailsBtn);
		   
		showInFrameCB = new Checkbox("show in frame", true);
		
		gridConst.anchor=GridBagConstraints.CENTER;
		gridConst.gridwidth=GridBagConstraints.RELATIVE;
		// Column 1, starting at row 0 and spanning two rows, places the button column beside both
		// the image and the input panel.
		gridConst.gridheight = 2;
		gridConst.weightx = 0.0;
		gridConst.gridx = 1;
		gridConst.gridy = 0;
		gridConst.insets = new Insets(0,0,0,0);
		add(panel,gridConst);

		panel.invalidate();
  		panel.doLayout();
		panel.validate();
    	
    	invalidate();
  		doLayout();
		validate();
 	 }

	/**
	 * The panel is fixed at 400x300, and the preferred size returns the same value.
	 */
	public Dimension getMinimumSize()
	{
		return new Dimension(400,300);
	}

	public Dimension getPreferredSize() {
		return getMinimumSize();
	}
}
