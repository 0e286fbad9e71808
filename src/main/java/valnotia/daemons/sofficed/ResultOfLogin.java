package valnotia.daemons.sofficed;

import valnotia.uno.OUnoSystemException;

/**
 * A class representing a type declared in idl.
 * The type is a enum.
 *
 */
public final class ResultOfLogin
    extends valnotia.uno.Enum
{

    /**
     * protected Constructor used to create the values of the enum.
     */
    protected ResultOfLogin( int nValue)
    {
        super( nValue);
    }

    /**
     * This function returns the default value of the the enum .
     */
    public static ResultOfLogin getDefault()
    {
        return OK ;
    }

    /**
     * This is the ResultOfLogin OK of the enum.
     */
    public static ResultOfLogin OK  =
new ResultOfLogin ( 0 );
    /**
     * This is the ResultOfLogin NO_LICENSE of the enum.
     */
    public static ResultOfLogin NO_LICENSE  =
new ResultOfLogin ( 1 );
    /**
     * This is the ResultOfLogin ALREADY_LOGGED_IN of the enum.
     */
    public static ResultOfLogin ALREADY_LOGGED_IN  =
new ResultOfLogin ( 2 );
    /**
     * This is the ResultOfLogin SECURITY_VIOLATION of the enum.
     */
    public static ResultOfLogin SECURITY_VIOLATION  =
new ResultOfLogin ( 3 );
    /**
     * This is the ResultOfLogin COULD_NOT_TO_FILESERVER of the enum.
     */
    public static ResultOfLogin COULD_NOT_TO_FILESERVER  =
new ResultOfLogin ( 4 );
    /**
     * This is the ResultOfLogin NO_CONFIGURATION of the enum.
     */
    public static ResultOfLogin NO_CONFIGURATION  =
new ResultOfLogin ( 5 );
    /**
     * This is the ResultOfLogin UNKNOWN_ERROR of the enum.
     */
    public static ResultOfLogin UNKNOWN_ERROR  =
new ResultOfLogin ( 6 );

    /**
     * The helpFunction fromInt returns a element by an a integer value,
     * or null for an unknown value.
     */
    static ResultOfLogin fromInt( int nValue )
    {
        switch( nValue )
        {
                case 0:
                            return OK ;
                case 1:
                            return NO_LICENSE ;
                case 2:
                            return ALREADY_LOGGED_IN ;
                case 3:
                            return SECURITY_VIOLATION ;
                case 4:
                            return COULD_NOT_TO_FILESERVER ;
                case 5:
                            return NO_CONFIGURATION ;
                case 6:
                            return UNKNOWN_ERROR ;

        }
        return null;
    }

    /**
     * The marshalFunction of this enum.
     */
    public static OMarshalResultOfLogin m_marshalFunction =
new OMarshalResultOfLogin() ;

    /**
     * Returns the Class instance of this enum.
     */
    public static Class getEnumClass()
    {
        try {
            return Class.forName( "valnotia.daemons.sofficed.ResultOfLogin" );
        } catch( ClassNotFoundException cnf ) {
            throw new OUnoSystemException( "valnotia.daemons.sofficed.ResultOfLogin" );
        }
    }

    /**
     * The Class instance of this enum.
     */
    public static Class CLASS = getEnumClass(); 
}
