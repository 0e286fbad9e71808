/*
 * Defines seven login outcomes as an integer-backed enumeration numbered 0 to 6, with LOGIN_OK as
 * the default, an int lookup, a shared marshal function and a cached class object.
 * OMarshalLoginResult turns a constant into an Integer for sending and uses fromInt to turn a
 * received Integer back into the matching shared constant instance.
 */
package valnotia.daemons.sofficed;

import valnotia.uno.OUnoSystemException;

public final class LoginResult extends valnotia.uno.Enum {

    protected LoginResult (int i) {
        super(i);
    }

    public static  LoginResult getDefault() {
        return LoginResult.LOGIN_OK;
    }

    public static LoginResult LOGIN_OK = new LoginResult(0);

    public static LoginResult LOGIN_NO_LICENSE = new LoginResult(1);

    public static LoginResult LOGIN_ALREADY_LOGGED_IN = new LoginResult(2);

    public static LoginResult LOGIN_SECURITY_VIOLATION = new LoginResult(3);

    public static LoginResult LOGIN_COULD_NOT_LOGIN_TO_FILESERVER = new LoginResult(4);

    public static LoginResult LOGIN_NO_CONFIGURATION = new LoginResult(5);

    public static LoginResult LOGIN_UNKNOWN_ERROR = new LoginResult(6);

    /**
     * Maps each number from 0 to 6 to its constant; for example 4 gives
     * LOGIN_COULD_NOT_LOGIN_TO_FILESERVER, while 7 or a negative value gives null.
     */
    static LoginResult fromInt(int i) {
        switch (i) {
            case 0:
                return LoginResult.LOGIN_OK;
            case 1:
                return LoginResult.LOGIN_NO_LICENSE;
            case 2:
                return LoginResult.LOGIN_ALREADY_LOGGED_IN;
            case 3:
                return LoginResult.LOGIN_SECURITY_VIOLATION;
            case 4:
                return LoginResult.LOGIN_COULD_NOT_LOGIN_TO_FILESERVER;
            case 5:
                return LoginResult.LOGIN_NO_CONFIGURATION;
            case 6:
                return LoginResult.LOGIN_UNKNOWN_ERROR;
        }
        return null;
    }

    public static OMarshalLoginResult m_marshalFunction =  new OMarshalLoginResult();

    public static Class getEnumClass() {
        try {
            return Class.forName("valnotia.daemons.sofficed.LoginResult");
        }
        catch (ClassNotFoundException cNFE) {
            throw new OUnoSystemException("valnotia.daemons.sofficed.LoginResult");
        }
    }

    public static Class CLASS = getEnumClass();
}
