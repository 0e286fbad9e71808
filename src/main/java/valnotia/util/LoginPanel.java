/*
 * Lays out label and field rows for user, password and host, with a login button below them in a
 * GridBagLayout. The button and the Enter key in any of the three fields all reach
 * actionPerformed, which calls the listener's loginAction(). The listener then reads the entries
 * through the getters.
 */
package valnotia.util;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * A panel to enter the login data: user, password (hidden) and host.
 * Its login button (or Enter in a field) calls the listener's loginAction().
 */
public class LoginPanel extends JPanel implements ActionListener {

    protected JTextField m_user = new JTextField( 12 );
    protected JPasswordField m_password = new JPasswordField( 12 );
    protected JTextField m_host = new JTextField( 12 );
    protected ILoginPanelListener m_listener;

    public LoginPanel( ILoginPanelListener listener ){
        m_listener = listener;
        setLayout( new GridBagLayout() );
        // One constraints object is reused for every component; add takes a copy, so setting gridx
        // again moves only the components added afterwards. Labels go to column 0, and fields and
        // the button to column 1.
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets( 5, 5, 5, 5 );
        c.anchor = GridBagConstraints.WEST;
        addRow( "User:", m_user, c );
        addRow( "Password:", m_password, c );
        addRow( "Host:", m_host, c );
        JButton login = new JButton( "Login" );
        login.addActionListener( this );
        c.gridx = 1;
        add( login, c );
    }

    protected void addRow( String label, JTextField field, GridBagConstraints c ){
        c.gridx = 0;
        add( new JLabel( label ), c );
        c.gridx = 1;
        add( field, c );
        // Pressing Enter in the field fires an ActionEvent, so it logs in just as the button does.
        field.addActionListener( this );
    }

    public void actionPerformed( ActionEvent e ){
        // Every action calls the listener passed to the constructor, so that listener must not be
        // null.
        m_listener.loginAction();
    }

    public void setUser( String user ){
        m_user.setText( user );
    }

    public void setHost( String host ){
        m_host.setText( host );
    }

    public String getUser(){
        return m_user.getText();
    }

    public String getPassword(){
        // JPasswordField hands out a char array; a new String is built from it on each call.
        return new String( m_password.getPassword() );
    }

    public String getHost(){
        return m_host.getText();
    }
}
