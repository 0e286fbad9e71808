package valnotia.rvi;

import valnotia.daemons.sofficed.ResultOfLogin;
import valnotia.daemons.sofficed.XLogin;

/**
 * The StarOffice client's connection to the application server; the user
 * logs in through sofficed's login object.
 */
public class Connection extends valnotia.connect.Connection {

    /**
        logs the user in at the application server.
        @param password the password as the client encrypts it
        @return the result of the login, UNKNOWN_ERROR without a login object
     */
    public ResultOfLogin login( String user, String password, String officeDir ){
        XLogin login = (XLogin) createObject( "Login.sofficed.daemons.valnotia.de", XLogin.UIK );
        if( login == null ){
            appendError( "could not createInstance(Login)" );
            return ResultOfLogin.UNKNOWN_ERROR;
        }
        return login.login( user, user, officeDir, password );
    }

    protected void appendError( String error ){
        m_sLastError += "Connection: " + error + "\n";
    }
}
