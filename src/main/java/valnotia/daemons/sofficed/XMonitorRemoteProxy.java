/*
 * Client-side proxy for XMonitor that turns each interface call into an ORequest addressed by
 * m_ctx's broker and cid. Each request is tagged with a function number from 4 to 9, in the same
 * order as the cases of XMonitorRemoteStub.dispatch. Every method follows one sequence: place
 * holders in an argument array, marshal the ArgIn values, execute, call getUserException, then
 * unmarshal ArgOut values into the same holders and return the result holder's value.
 * removeObserver and killUser are the two calls built with FLAG_ONEWAY, and the rest use
 * FLAG_NONE. Each static OMarshalType table lists one entry per argument-array slot, in the same
 * order.
 */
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
        // The result comes back as an enum through AdminType.m_marshalFunction and is cast to
        // AdminType before returning.
        OObjectHolder hResult = new OObjectHolder();

        Object aArguments[] = new Object[] 
//                           inparam
     {new OStringHolder( sUserName ),
//                           inparam
     new OStringHolder( sPassword ),
//                           rparam
     hResult };

        ORequest aRequest = new ORequest( m_ctx.getBroker(), m_ctx.getCid(), (short) 4, ORequest.FLAG_NONE);

        aRequest.marshalArguments( login_types, aArguments, OMarshalType.ArgIn);

        aRequest.execute();

        aRequest.getUserException();

        aRequest.unmarshalArguments( login_types, aArguments, OMarshalType.ArgOut);

        return ( AdminType) hResult.value; 

    }
    protected final static OMarshalType[] login_types=
    {

        // param sUserName
         new OMarshalType( OMarshalType.TypeString, OMarshalType.ArgIn, null),
        // param sPassword
         new OMarshalType( OMarshalType.TypeString, OMarshalType.ArgIn, null),
        // param hResult
         new OMarshalType( OMarshalType.TypeEnum, OMarshalType.ArgOut, AdminType.m_marshalFunction)
    };

    /**
     * invokes the remote function addObserver from the remote server. 
     */
    public int addObserver( XObserver xObserver )
    {
        // The observer is sent wrapped in an OXObserverHolder and described as TypeInterface with
        // XObserver.m_marshalFunction. The int that comes back is read as TypeULong into hResult.
        OIntHolder hResult = new OIntHolder();

        Object aArguments[] = new Object[] 
//                           inparam
     {new OXObserverHolder( xObserver ),
//                           rparam
     hResult };

        ORequest aRequest = new ORequest( m_ctx.getBroker(), m_ctx.getCid(), (short) 5, ORequest.FLAG_NONE);

        aRequest.marshalArguments( addObserver_types, aArguments, OMarshalType.ArgIn);

        aRequest.execute();

        aRequest.getUserException();

        aRequest.unmarshalArguments( addObserver_types, aArguments, OMarshalType.ArgOut);

        return hResult.value; 

    }
    protected final static OMarshalType[] addObserver_types=
    {

        // param xObserver
         new OMarshalType( OMarshalType.TypeInterface, OMarshalType.ArgIn, XObserver.m_marshalFunction),
        // param hResult
         new OMarshalType( OMarshalType.TypeULong, OMarshalType.ArgOut, null)
    };

    /**
     * invokes the remote function removeObserver from the remote server. 
     */
    public void removeObserver( int nUniqueID )
    {

        Object aArguments[] = new Object[] 
//                           inparam
     {new OIntHolder( nUniqueID )};

        // Unlike the value-returning calls, this request is created with FLAG_ONEWAY and carries a
        // single ArgIn entry, so no result holder is put in the argument array.
        ORequest aRequest = new ORequest( m_ctx.getBroker(), m_ctx.getCid(), (short) 6, ORequest.FLAG_ONEWAY );

        aRequest.marshalArguments( removeObserver_types, aArguments, OMarshalType.ArgIn);

        aRequest.execute();

        aRequest.getUserException();

        aRequest.unmarshalArguments( removeObserver_types, aArguments, OMarshalType.ArgOut);

    }
    protected final static OMarshalType[] removeObserver_types=
    {

        // param nUniqueID
         new OMarshalType( OMarshalType.TypeULong, OMarshalType.ArgIn, null)
    };

    /**
     * invokes the remote function getSeqOfUsers from the remote server. 
     */
    public User[] getSeqOfUsers( )
    {
        // The argument array holds only the result holder, so the ArgIn marshal pass has no
        // entries flagged ArgIn to send. The TypeSequence entry uses User.m_marshalFunction for
        // its elements, and the value is cast to User[].
        OObjectHolder hResult = new OObjectHolder();

        Object aArguments[] = new Object[] 
//                           rparam
     {hResult };

        ORequest aRequest = new ORequest( m_ctx.getBroker(), m_ctx.getCid(), (short) 7, ORequest.FLAG_NONE);

        aRequest.marshalArguments( getSeqOfUsers_types, aArguments, OMarshalType.ArgIn);

        aRequest.execute();

        aRequest.getUserException();

        aRequest.unmarshalArguments( getSeqOfUsers_types, aArguments, OMarshalType.ArgOut);

        return ( User[]) hResult.value; 

    }
    protected final static OMarshalType[] getSeqOfUsers_types=
    {

        // param hResult
         new OMarshalType( OMarshalType.TypeSequence, OMarshalType.ArgOut, User.m_marshalFunction)
    };

    /**
     * invokes the remote function forceUpdate from the remote server. 
     */
    public StatusOfUser forceUpdate( OUserHolder aUser )
    {
        OObjectHolder hResult = new OObjectHolder();

        // The caller's own OUserHolder is placed in the array unwrapped because its table entry is
        // flagged both ArgIn and ArgOut. Its User is sent with the request, and the unmarshal pass
        // can write a changed User back into the same holder the caller keeps.
        Object aArguments[] = new Object[] 
//                           inoutparam
     {aUser,
//                           rparam
     hResult };

        ORequest aRequest = new ORequest( m_ctx.getBroker(), m_ctx.getCid(), (short) 8, ORequest.FLAG_NONE);

        aRequest.marshalArguments( forceUpdate_types, aArguments, OMarshalType.ArgIn);

        aRequest.execute();

        aRequest.getUserException();

        aRequest.unmarshalArguments( forceUpdate_types, aArguments, OMarshalType.ArgOut);

        return ( StatusOfUser) hResult.value; 

    }
    /**
     * The cast to short is needed because the | of the two short flags ArgIn and ArgOut yields an
     * int in Java.
     */
    protected final static OMarshalType[] forceUpdate_types=
    {

        // param aUser
         new OMarshalType( OMarshalType.TypeStruct, (short) ( OMarshalType.ArgIn | OMarshalType.ArgOut ), User.m_marshalFunction),
        // param hResult
         new OMarshalType( OMarshalType.TypeEnum, OMarshalType.ArgOut, StatusOfUser.m_marshalFunction)
    };

    /**
     * invokes the remote function killUser from the remote server. 
     */
    public void killUser( int nUniqueID )
    {

        Object aArguments[] = new Object[] 
//                           inparam
     {new OIntHolder( nUniqueID )};

        // Function number 9 matches the killUser case in XMonitorRemoteStub.dispatch. Like
        // removeObserver, it is sent with FLAG_ONEWAY and has no result holder.
        ORequest aRequest = new ORequest( m_ctx.getBroker(), m_ctx.getCid(), (short) 9, ORequest.FLAG_ONEWAY );

        aRequest.marshalArguments( killUser_types, aArguments, OMarshalType.ArgIn);

        aRequest.execute();

        aRequest.getUserException();

        aRequest.unmarshalArguments( killUser_types, aArguments, OMarshalType.ArgOut);

    }
    protected final static OMarshalType[] killUser_types=
    {

        // param nUniqueID
         new OMarshalType( OMarshalType.TypeULong, OMarshalType.ArgIn, null)
    };

}
