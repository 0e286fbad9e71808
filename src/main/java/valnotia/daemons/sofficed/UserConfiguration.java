package valnotia.daemons.sofficed;

import valnotia.uno.OUnoSystemException;

/**
 * A class representing a type declared in idl.
 * The type is a struct.
 *
 */
public class UserConfiguration
{

    /**
     * The simple member of the struct UserConfiguration.
     */
    public String sUserID;
    /**
     * The simple member of the struct UserConfiguration.
     */
    public String sUserName;
    /**
     * The simple member of the struct UserConfiguration.
     */
    public String sOfficeDir;
    /**
     * The simple member of the struct UserConfiguration.
     */
    public String sProfile;
    /**
     * The simple member of the struct UserConfiguration.
     */
    public Language eLanguage;

    /**
     * The default constructor of the struct.
     */
    public UserConfiguration ()
    {
        this.sUserID = new String();
this.sUserName = new String();
this.sOfficeDir = new String();
this.sProfile = new String();
this.eLanguage = Language.getDefault();
    }

    /**
     * The constructor initializes all members with the parameters.
     */
    public UserConfiguration ( String sUserID_, String sUserName , String sOfficeDir , String sProfile , Language eLanguage_ )
    {
        this.sUserID = sUserID_;
this.sUserName = sUserName;
this.sOfficeDir = sOfficeDir;
this.sProfile = sProfile;
this.eLanguage = eLanguage_;
    }

    /**
     * The marshalFunction of this struct.
     */
    public static OMarshalUserConfiguration m_marshalFunction =
       new OMarshalUserConfiguration();

    /**
     * Returns the Class instance of this struct.
     */
    public static Class getStructClass()
    {
        try {
            return Class.forName( "valnotia.daemons.sofficed.UserConfiguration" );
        } catch( ClassNotFoundException cnf ) {
            throw new OUnoSystemException( "valnotia.daemons.sofficed.UserConfiguration" );
        }
    }

    /**
     * The Class instance of this struct.
     */
    public static Class CLASS = getStructClass(); 
}
