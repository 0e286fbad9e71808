/*
 * Builds a one-row strip of four AWT buttons under GridBagLayout and routes clicks on Add User,
 * Remove and Apply to the UserController's addUser(), removeUser() and applyChanges().
 */
package valnotia.admin.usersetup;

import java.awt.Button;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ButtonPanel extends Panel {

    // Member Variables
    protected Button m_addBtn;
    protected Button m_removeBtn;
    protected Button m_applyBtn;
    protected Button m_addFromFileBtn;
    protected UserController m_controller;
    protected UserTableView m_table;

    // Constructors
    ButtonPanel(UserController c, UserTableView table) {
        super();

        // The listeners read m_controller at click time, so they always call whichever controller
        // this field holds.
        m_controller = c;
        m_table = table;

        // Create the panel with gridbaglayout
        setLayout(new GridBagLayout());
        // One constraints object is reused for every button; GridBagLayout clones it on add, so
        // later changes to gridx do not move buttons already placed.
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridheight = 1;
        constraints.weightx = 0.0;
        // With weightx 0 on every column, no column takes extra width, so each button keeps its
        // preferred width.
        constraints.fill = GridBagConstraints.HORIZONTAL;

        // The add user button
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.anchor = GridBagConstraints.WEST;
        // Set once and reused, these insets of 5 top, 10 left, 10 bottom and 0 right apply to all
        // four buttons.
        constraints.insets = new Insets(5, 10, 10, 0);
        m_addBtn = new Button("Add User");
        add(m_addBtn, constraints);
        m_addBtn.addActionListener(new ActionListener() {
                                       public void actionPerformed(ActionEvent e) {
                                           // With a row selected, the controller copies that row's
                                           // profile and language into the new row.
                                           m_controller.addUser();
                                       }
                                   });

        // The remove user button
        constraints.gridx = 1;
        // gridx steps from 0 to 3 along gridy 0, so the buttons sit left to right in the order
        // they are added.
        constraints.gridy = 0;
        m_removeBtn = new Button("Remove");
        add(m_removeBtn, constraints);
        m_removeBtn.addActionListener(new ActionListener() {
                                          public void actionPerformed(ActionEvent e) {
                                              m_controller.removeUser();
                                          }
                                      });

        // The apply changes button
        constraints.gridx = 2;
        constraints.gridy = 0;
        m_applyBtn = new Button("Apply");
        add(m_applyBtn, constraints);
        m_applyBtn.addActionListener(new ActionListener() {
                                         public void actionPerformed(ActionEvent e) {
                                             m_controller.applyChanges();
                                         }
                                     });

        // The add from file button
        constraints.gridx = 3;
        constraints.gridy = 0;
        m_addFromFileBtn = new Button("Add from File");
        add(m_addFromFileBtn, constraints);
    }
}
