package valnotia.daemons.sofficed;

import valnotia.uno.OUnoSystemException;

/**
 * A class representing a type declared in idl.
 * The type is a enum.
 *
 */
public final class ResultOfInstallation
    extends valnotia.uno.Enum
{

    /**
     * protected Constructor used to create the values of the enum.
     */
    protected ResultOfInstallation( int nValue)
    {
        super( nValue);
    }

    /**
     * This function returns the default value of the the enum .
     */
    public static ResultOfInstallation getDefault()
    {
        return OK ;
    }

    /**
     * This is the ResultOfInstallation OK of the enum.
     */
    public static ResultOfInstallation OK  =
new ResultOfInstallation ( 0 );
    /**
     * This is the ResultOfInstallation ACCESS_VIOLATION of the enum.
     */
    public static ResultOfInstallation ACCESS_VIOLATION  =
new ResultOfInstallation ( 1 );
    /**
     * This is the ResultOfInstallation ALREADY_INSTALLED of the enum.
     */
    public static ResultOfInstallation ALREADY_INSTALLED  =
new ResultOfInstallation ( 2 );
    /**
     * This is the ResultOfInstallation UNKNOWN_ERROR of the enum.
     */
    public static ResultOfInstallation UNKNOWN_ERROR  =
new ResultOfInstallation ( 3 );

    /**
     * The helpFunction fromInt returns a element by an a integer value,
     * or null for an unknown value.
     */
    static ResultOfInstallation fromInt( int nValue )
    {
        switch( nValue )
        {
                case 0:
                            return OK ;
                case 1:
                            return ACCESS_VIOLATION ;
                case 2:
                            return ALREADY_INSTALLED ;
                case 3:
                            return UNKNOWN_ERROR ;

        }
        return null;
    }

    /**
     * The marshalFunction of this enum.
     */
    public static OMarshalResultOfInstallation m_marshalFunction =
new OMarshalResultOfInstallation() ;

    /**
     * Returns the Class instance of this enum.
     */
    public static Class getEnumClass()
    {
        try {
            return Class.forName( "valnotia.daemons.sofficed.ResultOfInstallation" );
        } catch( ClassNotFoundException cnf ) {
            throw new OUnoSystemException( "valnotia.daemons.sofficed.ResultOfInstallation" );
        }
    }

    /**
     * The Class instance of this enum.
     */
    public static Class CLASS = getEnumClass(); 
}
