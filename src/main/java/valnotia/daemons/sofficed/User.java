package valnotia.daemons.sofficed;

import valnotia.uno.OUnoSystemException;

/**
 * A class representing a type declared in idl.
 * The type is a struct.
 *
 */
public class User
{

    /**
     * The simple member of the struct User.
     */
    public int uniqueID;
    /**
     * The simple member of the struct User.
     */
    public String sNameOfUser;
    /**
     * The simple member of the struct User.
     */
    public String sNameOfWorkstation;
    /**
     * The simple member of the struct User.
     */
    public String sTimeOfLogin;
    /**
     * The simple member of the struct User.
     */
    public int lProcessCPU;
    /**
     * The simple member of the struct User.
     */
    public int lSystemCPU;
    /**
     * The simple member of the struct User.
     */
    public int lMemory;

    /**
     * The default constructor of the struct.
     */
    public User ()
    {
        this.uniqueID = 0 ;
this.sNameOfUser = new String();
this.sNameOfWorkstation = new String();
this.sTimeOfLogin = new String();
this.lProcessCPU = 0 ;
this.lSystemCPU = 0 ;
this.lMemory = 0 ;
    }

    /**
     * The constructor initializes all members with the parameters.
     */
    public User ( int uniqueID_, String sNameOfUser , String sNameOfWorkstation , String sTimeOfLogin , int lProcessCPU_, int lSystemCPU_, int lMemory_ )
    {
        this.uniqueID = uniqueID_;
this.sNameOfUser = sNameOfUser;
this.sNameOfWorkstation = sNameOfWorkstation;
this.sTimeOfLogin = sTimeOfLogin;
this.lProcessCPU = lProcessCPU_;
this.lSystemCPU = lSystemCPU_;
this.lMemory = lMemory_;
    }

    /**
     * The marshalFunction of this struct.
     */
    public static OMarshalUser m_marshalFunction =
       new OMarshalUser();

    /**
     * Returns the Class instance of this struct.
     */
    public static Class getStructClass()
    {
        try {
            return Class.forName( "valnotia.daemons.sofficed.User" );
        } catch( ClassNotFoundException cnf ) {
            throw new OUnoSystemException( "valnotia.daemons.sofficed.User" );
        }
    }

    /**
     * The Class instance of this struct.
     */
    public static Class CLASS = getStructClass(); 
}
