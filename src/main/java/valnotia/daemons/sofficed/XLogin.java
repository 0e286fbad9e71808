package valnotia.daemons.sofficed;

import valnotia.uno.Uik;
import valnotia.uno.XInterface;

/**
 * A class representing a type declared in idl.
 * The type is a interface.
 *
 */
public  interface XLogin
    extends XInterface
{

    /**
     * The factory of the interface XLogin.
     */
    public static OXLoginFactory m_XLoginFactory =
new OXLoginFactory();
    /**
     * The UIK of the interface XLogin.
     */
    public static Uik UIK =
new Uik( 1950782848 , (short) -7384 , (short) 4560 , 7340128 , 878080511 , m_XLoginFactory );

    /**
     * To marshal the interface with help of the factory.
     */
    public static OMarshalXLogin m_marshalFunction =
new OMarshalXLogin() ;


    /**
     * The Class instance of this interface.
     */
    public static Class CLASS = OXLoginFactory.getInterfaceClass();


    public  boolean installationHasBeenCompleted ( String sUserID  ) ;
    public  void completeInstallation ( String sUserID , String sOfficeDir  ) ;
    public  ResultOfLogin login ( String sUserID , String sUserName , String sOfficeDir , String sPassword ) ;

}
