package valnotia.daemons.sofficed;

import valnotia.uno.OUnoSystemException;

/**
 * A class representing a type declared in idl.
 * The type is a enum.
 *
 */
public final class StatusOfUser
    extends valnotia.uno.Enum
{

    /**
     * protected Constructor used to create the values of the enum.
     */
    protected StatusOfUser( int nValue)
    {
        super( nValue);
    }

    /**
     * This function returns the default value of the the enum .
     */
    public static StatusOfUser getDefault()
    {
        return CHANGED ;
    }

    /**
     * This is the StatusOfUser CHANGED of the enum.
     */
    public static StatusOfUser CHANGED  =
new StatusOfUser ( 0 );
    /**
     * This is the StatusOfUser UNCHANGED of the enum.
     */
    public static StatusOfUser UNCHANGED  =
new StatusOfUser ( 1 );
    /**
     * This is the StatusOfUser UNKNOWN of the enum.
     */
    public static StatusOfUser UNKNOWN  =
new StatusOfUser ( 2 );

    /**
     * The helpFunction fromInt returns a element by an a integer value,
     * or null for an unknown value.
     */
    static StatusOfUser fromInt( int nValue )
    {
        switch( nValue )
        {
                case 0:
                            return CHANGED ;
                case 1:
                            return UNCHANGED ;
                case 2:
                            return UNKNOWN ;

        }
        return null;
    }

    /**
     * The marshalFunction of this enum.
     */
    public static OMarshalStatusOfUser m_marshalFunction =
new OMarshalStatusOfUser() ;

    /**
     * Returns the Class instance of this enum.
     */
    public static Class getEnumClass()
    {
        try {
            return Class.forName( "valnotia.daemons.sofficed.StatusOfUser" );
        } catch( ClassNotFoundException cnf ) {
            throw new OUnoSystemException( "valnotia.daemons.sofficed.StatusOfUser" );
        }
    }

    /**
     * The Class instance of this enum.
     */
    public static Class CLASS = getEnumClass(); 
}
