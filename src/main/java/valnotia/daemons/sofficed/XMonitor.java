package valnotia.daemons.sofficed;

import valnotia.uno.Uik;
import valnotia.uno.XInterface;

/**
 * A class representing a type declared in idl.
 * The type is a interface.
 *
 */
public  interface XMonitor
    extends XInterface
{

    /**
     * The factory of the interface XMonitor.
     */
    public static OXMonitorFactory m_XMonitorFactory =
new OXMonitorFactory();
    /**
     * The UIK of the interface XMonitor.
     */
    public static Uik UIK =
new Uik( 1950782848 , (short) -7384 , (short) 4560 , 536871008 , -1758039553 , m_XMonitorFactory );

    /**
     * To marshal the interface with help of the factory.
     */
    public static OMarshalXMonitor m_marshalFunction =
new OMarshalXMonitor() ;


    /**
     * The Class instance of this interface.
     */
    public static Class CLASS = OXMonitorFactory.getInterfaceClass();


    public  AdminType login ( String sUserName , String sPassword  ) ;
    public  int addObserver ( XObserver xObserver  ) ;
    public  void removeObserver ( int nUniqueID  ) ;
    public  User[] getSeqOfUsers (  ) ;
    public  StatusOfUser forceUpdate ( OUserHolder aUser  ) ;
    public  void killUser ( int nUniqueID  ) ;

}
