/*
 * Connects to an administration daemon through the base Connection, then either logs in through a
 * remotely created DaemonManager or changes a password through a PasswordManager. Passwords are
 * encrypted with a Cryptor, keyed by the system property valnotia.adminDaemonKey or a built-in
 * fallback, before being sent. connectAndLogin leaves the connection open after a successful
 * login, while changePassword disconnects on every path once connected.
 */
package valnotia.connect;

import valnotia.daemons.sadmind.XDaemonManager;
import valnotia.daemons.sadmind.XPasswordManager;
import valnotia.uno.OXInterfaceHolder;
import valnotia.uno.holder.OObjectHolder;
import valnotia.util.Cryptor;

public class AdminDaemonConnection extends Connection {

    /**
     * Set by login whenever the remote createInstance succeeds; null until then.
     */
    protected XDaemonManager	m_daemonManager;

    public XDaemonManager getDaemonManager(){
        return m_daemonManager;
    }

    /**
     * Returns true only if the connection opens and the daemon accepts the login; a rejected login
     * also closes the connection.
     */
    public boolean connectAndLogin( String userName, String password, String host){
        boolean ret = false;

        // Clears earlier messages so getLastErrorString reports only this call's failures.
        resetError();

        connect( host );

        // connect also returns false when a connection already exists, so the connection state is
        // tested instead of its result.
        if( ! isConnected() ){
            // error
            appendError("Cound not connect to daemon on host " + host );
            return false;
        }

        // passwort is string
        // verschluesseln
        Cryptor crypto = new Cryptor();
        crypto.encryptString( password, System.getProperty( "valnotia.adminDaemonKey", "wr@t<UiP" ) );

        // The daemon receives only the encrypted form of the password.
        ret = login( userName, crypto.getResult() /* verschluesselt */ );

        if( ret ){
            ret = ( m_daemonManager != null );
        }
        else {
            appendError( "Could not login user " + userName );
            disconnect();
        }

        return ret;
    }

    /**
     * Without an open connection this returns false and records no error.
     */
    protected boolean login( String username, String password ){
        boolean ret = false;

        if( isConnected() ){
            // Objekt DaemonManager erzeugen
            OObjectHolder daemonManagerObject = new OXInterfaceHolder();

            if( m_appServer.createInstance(
                "DaemonManager.sadmind.daemons.valnotia.de",
                XDaemonManager.UIK,
                daemonManagerObject
            ) ){
                m_daemonManager = (XDaemonManager)daemonManagerObject.value;
                if( m_daemonManager != null )
                    ret = m_daemonManager.login( username, password );
                else
                    appendError("m_daemonManager is null");
            }
            else
                appendError("could not createInstance(DaemonManager)");
        }

        return ret;
    }

    // to the administration daemon
    public boolean changePassword( String host, String userName, String oldPassword, String newPassword ){

        boolean ret = false;

        resetError();

        connect( host );

        if( ! isConnected() ){
            // error
            appendError("Cound not connect to daemon on host " + host );
            return false;
        }

        OObjectHolder passwordManagerObject = new OXInterfaceHolder();

        if( m_appServer.createInstance(
            "PasswordManager.sadmind.daemons.valnotia.de",
            XPasswordManager.UIK,
            passwordManagerObject
            ) ){
            XPasswordManager passwordManager = (XPasswordManager)passwordManagerObject.value;
            if( passwordManager != null ){

                Cryptor crypto = new Cryptor();
                crypto.encryptString( oldPassword, System.getProperty( "valnotia.adminDaemonKey", "wr@t<UiP" ) );

                // The old password must log in first; the returned flag reflects only this login,
                // not the password change.
                ret = passwordManager.login( userName, crypto.getResult() );

                if( ret ){
                    crypto.encryptString( newPassword, System.getProperty( "valnotia.adminDaemonKey", "wr@t<UiP" ) );
                    passwordManager.changePassword( crypto.getResult() );
                }
            }
            else
                appendError("passwordManager is null");
        }
        else
            appendError("could not createInstance(PasswordManager)");

        // Reached on every path after a successful connect.
        disconnect();

        return ret;
    }

    protected void appendError( String error ){
        // Messages accumulate one per line until resetError clears them.
        m_sLastError += "AdminDaemonConnection: " + error + "\n";
    }

    public void finalize(){
        System.out.println("AdminDaemonConnection.finalize() called");
    }
}
