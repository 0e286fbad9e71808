package valnotia.daemons.sofficed;

import valnotia.uno.XInterfaceRemoteProxy;
import valnotia.uno.holder.OIntHolder;
import valnotia.uno.holder.OObjectHolder;
import valnotia.uno.holder.OStringHolder;
import valnotia.uno.sys.OCid;
import valnotia.uno.sys.OMarshalType;
import valnotia.uno.sys.ORequest;
import valnotia.uno.sys.ORequestBroker;

/**
 * A class representing a type declared in idl.
 * The type is a interface.
 *
 */
public class XMonitorRemoteProxy
    extends XInterfaceRemoteProxy
    implements XMonitor
{


    /**
     * Creates the proxy for the given request broker and cid.
     */
    public XMonitorRemoteProxy( ORequestBroker broker_, OCid cid_ ) 
    {
        super( broker_, cid_ );
    }


    /**
     * invokes the remote function login from the remote server. 
     */
    public AdminType login( String sUserName , String sPassword )
    {
        OObjectHolder hResult = new OObjectHolder();

        Object aFoo[] = new Object[] 
//                           inparam
     {new OStringHolder( sUserName ),
//                           inparam
     new OStringHolder( sPassword ),
//                           rparam
     hResult };

        ORequest aRequest = new ORequest( m_ctx.getBroker(), m_ctx.getCid(), (short) 4, 0);

        aRequest.marshalArguments( login_types, aFoo, 1);

        aRequest.execute();

        aRequest.getUserException();

        aRequest.unmarshalArguments( login_types, aFoo, 2);

        return ( AdminType) hResult.value; 

    }
    protected final static OMarshalType[] login_types=
    {

        // param sUserName
         new OMarshalType( (short) 18, (short) 1, null),
        // param sPassword
         new OMarshalType( (short) 18, (short) 1, null),
        // param hResult
         new OMarshalType( (short) 16, (short) 2, AdminType.m_marshalFunction)
    };

    /**
     * invokes the remote function addObserver from the remote server. 
     */
    public int addObserver( XObserver xObserver )
    {
        OIntHolder hResult = new OIntHolder();

        Object aFoo[] = new Object[] 
//                           inparam
     {new OXObserverHolder( xObserver ),
//                           rparam
     hResult };

        ORequest aRequest = new ORequest( m_ctx.getBroker(), m_ctx.getCid(), (short) 5, 0);

        aRequest.marshalArguments( addObserver_types, aFoo, 1);

        aRequest.execute();

        aRequest.getUserException();

        aRequest.unmarshalArguments( addObserver_types, aFoo, 2);

        return hResult.value; 

    }
    protected final static OMarshalType[] addObserver_types=
    {

        // param xObserver
         new OMarshalType( (short) 20, (short) 1, XObserver.m_marshalFunction),
        // param hResult
         new OMarshalType( (short) 10, (short) 2, null)
    };

    /**
     * invokes the remote function removeObserver from the remote server. 
     */
    public void removeObserver( int nUniqueID )
    {

        Object aFoo[] = new Object[] 
//                           inparam
     {new OIntHolder( nUniqueID )};

        ORequest aRequest = new ORequest( m_ctx.getBroker(), m_ctx.getCid(), (short) 6, Integer.MIN_VALUE );

        aRequest.marshalArguments( removeObserver_types, aFoo, 1);

        aRequest.execute();

        aRequest.getUserException();

        aRequest.unmarshalArguments( removeObserver_types, aFoo, 2);

    }
    protected final static OMarshalType[] removeObserver_types=
    {

        // param nUniqueID
         new OMarshalType( (short) 10, (short) 1, null)
    };

    /**
     * invokes the remote function getSeqOfUsers from the remote server. 
     */
    public User[] getSeqOfUsers( )
    {
        OObjectHolder hResult = new OObjectHolder();

        Object aFoo[] = new Object[] 
//                           rparam
     {hResult };

        ORequest aRequest = new ORequest( m_ctx.getBroker(), m_ctx.getCid(), (short) 7, 0);

        aRequest.marshalArguments( getSeqOfUsers_types, aFoo, 1);

        aRequest.execute();

        aRequest.getUserException();

        aRequest.unmarshalArguments( getSeqOfUsers_types, aFoo, 2);

        return ( User[]) hResult.value; 

    }
    protected final static OMarshalType[] getSeqOfUsers_types=
    {

        // param hResult
         new OMarshalType( (short) 19, (short) 2, User.m_marshalFunction)
    };

    /**
     * invokes the remote function forceUpdate from the remote server. 
     */
    public StatusOfUser forceUpdate( OUserHolder aUser )
    {
        OObjectHolder hResult = new OObjectHolder();

        Object aFoo[] = new Object[] 
//                           inoutparam
     {aUser,
//                           rparam
     hResult };

        ORequest aRequest = new ORequest( m_ctx.getBroker(), m_ctx.getCid(), (short) 8, 0);

        aRequest.marshalArguments( forceUpdate_types, aFoo, 1);

        aRequest.execute();

        aRequest.getUserException();

        aRequest.unmarshalArguments( forceUpdate_types, aFoo, 2);

        return ( StatusOfUser) hResult.value; 

    }
    protected final static OMarshalType[] forceUpdate_types=
    {

        // param aUser
         new OMarshalType( (short) 17, (short) 3, User.m_marshalFunction),
        // param hResult
         new OMarshalType( (short) 16, (short) 2, StatusOfUser.m_marshalFunction)
    };

    /**
     * invokes the remote function killUser from the remote server. 
     */
    public void killUser( int nUniqueID )
    {

        Object aFoo[] = new Object[] 
//                           inparam
     {new OIntHolder( nUniqueID )};

        ORequest aRequest = new ORequest( m_ctx.getBroker(), m_ctx.getCid(), (short) 9, Integer.MIN_VALUE );

        aRequest.marshalArguments( killUser_types, aFoo, 1);

        aRequest.execute();

        aRequest.getUserException();

        aRequest.unmarshalArguments( killUser_types, aFoo, 2);

    }
    protected final static OMarshalType[] killUser_types=
    {

        // param nUniqueID
         new OMarshalType( (short) 10, (short) 1, null)
    };

}
