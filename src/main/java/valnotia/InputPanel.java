/*
 * Lays out a two-row form, a "User :" label and text field, then a "Password :" label and masked
 * text field, and stores both fields into the given OLoginPanel's public userEdit and
 * passwordEdit. The owning panel reads input through those fields, not through this panel.
 */
package valnotia;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

class InputPanel extends Panel
{
	/**
	 * loginPanel must be non-null, because its userEdit and passwordEdit fields are assigned here.
	 */
	public InputPanel( OLoginPanel loginPanel )
	{
		setLayout(new GridBagLayout());
		GridBagConstraints gridConst = new GridBagConstraints();
		gridConst.gridheight = 1;
	    // RELATIVE makes the label the next-to-last cell of its row, so the field added with
	    // REMAINDER fills the rest and the next label starts a new row.
	    gridConst.gridwidth = GridBagConstraints.RELATIVE;
		gridConst.fill = GridBagConstraints.HORIZONTAL;
		gridConst.weightx = 0.0;
		gridConst.insets = new Insets(0,0,5,0);
		add(new Label("User :"),gridConst);
		gridConst.gridwidth = GridBagConstraints.REMAINDER; //end row
		gridConst.insets = new Insets(0,5,10,20);

 		loginPanel.userEdit = new TextField();
		// Only the text fields get weightx 1.0, so any extra width goes to them and the labels
		// keep their natural width.
		gridConst.weightx = 1.0;
		add(loginPanel.userEdit,gridConst);
		gridConst.gridwidth = GridBagConstraints.RELATIVE;
		gridConst.weightx = 0.0;
		gridConst.insets = new Insets(5,0,5,0);
 		add(new Label("Password :"),gridConst);
		gridConst.gridwidth = GridBagConstraints.REMAINDER; //end row
		gridConst.insets = new Insets(0,5,10,20);

		loginPanel.passwordEdit = new TextField();
		loginPanel.passwordEdit.setEchoChar('*');
		gridConst.weightx = 1.0;
		add(loginPanel.passwordEdit,gridConst);

    	invalidate();
  		doLayout();
		validate();
 	 }

		/**
		 * The size is fixed at 250x95 regardless of content, and the preferred size returns the
		 * same value.
		 */
		public Dimension getMinimumSize()
	{
		return new Dimension(250,95);
	}

	public Dimension getPreferredSize() {
		return getMinimumSize();
	}

}
