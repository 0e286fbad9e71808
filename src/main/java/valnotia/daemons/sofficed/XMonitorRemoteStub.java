/*
 * Server-side counterpart of XMonitorRemoteProxy: it holds one XMonitor implementation and, given
 * a function number and an ORequest, runs the matching static method against it. Each of those
 * methods fills fresh holders from the request's ArgIn values and calls the implementation. It
 * then puts any return value in a result holder, marshals the ArgOut values back into the request
 * and calls execute on it. Its OMarshalType tables repeat the proxy's tables entry for entry, and
 * its function numbers repeat the proxy's, so a change to one signature has to be made on both
 * sides.
 */
package valnotia.daemons.sofficed;

import valnotia.uno.IDispatchAble;
import valnotia.uno.holder.OIntHolder;
import valnotia.uno.holder.OObjectHolder;
import valnotia.uno.holder.OStringHolder;
import valnotia.uno.sys.OMarshalType;
import valnotia.uno.sys.ORequest;

/**
 * A class representing a type declared in idl.
 * The type is a interface.
 *
 */
public class XMonitorRemoteStub
    implements IDispatchAble
{

    /**
     * The reference of this remote stub.
     */
    protected XMonitor m_reference ;

    /**
     * This constructor is necessary to create a remote stub.
     */
    public XMonitorRemoteStub( XMonitor xMonitor) 
    {
        // The stub keeps this reference for its lifetime, and finalize later calls release on it.
        m_reference = xMonitor;
    }

    /**
     * This finalize method releases the m_reference.
     */
    protected void finalize()
    {
       // The garbage collector runs this at most once per stub, and a stub constructed with a null
       // XMonitor would throw here.
       m_reference.release();
    }

    /**
     * Dispatches a request by its function number to the matching
     * function of the referenced instance.
     */
    public boolean dispatch( short funcNo, ORequest request)
    throws valnotia.uno.OUnoUserException
    {
        // Numbers 1 to 3 go to the shared XInterface handlers for queryInterface, acquire and
        // release. Numbers 4 to 9 go to the XMonitor methods in the order the proxy numbers them.
        // Any other number returns false without touching the request, and every handled number
        // returns true.
        switch( funcNo )
        {
            case 1:
                valnotia.uno.XInterfaceRemoteStub.queryInterface ( request , m_reference );
                break;
            case 2:
                valnotia.uno.XInterfaceRemoteStub.acquire ( request , m_reference );
                break;
            case 3:
                valnotia.uno.XInterfaceRemoteStub.release ( request , m_reference );
                break;
            case 4:
                login( request , m_reference );
                break;
            case 5:
                addObserver( request , m_reference );
                break;
            case 6:
                removeObserver( request , m_reference );
                break;
            case 7:
                getSeqOfUsers( request , m_reference );
                break;
            case 8:
                forceUpdate( request , m_reference );
                break;
            case 9:
                killUser( request , m_reference );
                break;
            default:
                return false;

        }
        return true;
    }

    /**
     * invokes the function login in the local runtime.
     */
    public static void login( ORequest aRequest, XMonitor xMonitor )
    {
        // These empty holders are filled by the ArgIn pass below, so their values are read only
        // after unmarshalArguments has run.
        OStringHolder hsUserName = new OStringHolder();
        OStringHolder hsPassword = new OStringHolder();
        OObjectHolder hResult = new OObjectHolder();
//                                             in param
        Object aArguments[] = new Object[] { hsUserName ,
            hsPassword ,
    //                             rparam 
    hResult};

    aRequest.unmarshalArguments( login_types, aArguments, OMarshalType.ArgIn);

    // The AdminType returned by the implementation goes into hResult, which the ArgOut pass sends
    // as an enum through AdminType.m_marshalFunction.
    hResult.value = xMonitor.login( hsUserName.value , hsPassword.value );

    aRequest.marshalArguments( login_types, aArguments, OMarshalType.ArgOut);

    aRequest.execute();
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
     * invokes the function addObserver in the local runtime.
     */
    public static void addObserver( ORequest aRequest, XMonitor xMonitor )
    {
        // The OXObserverHolder is held in an OObjectHolder variable, so after the ArgIn pass its
        // value is cast to XObserver before the call. The ArgIn pass uses
        // XObserver.m_marshalFunction to produce that value.
        OObjectHolder hxObserver = new OXObserverHolder();
        OIntHolder hResult = new OIntHolder();
//                                             in param
        Object aArguments[] = new Object[] { hxObserver ,
    //                             rparam 
    hResult};

    aRequest.unmarshalArguments( addObserver_types, aArguments, OMarshalType.ArgIn);

    hResult.value = xMonitor.addObserver( (XObserver)hxObserver.value );

    aRequest.marshalArguments( addObserver_types, aArguments, OMarshalType.ArgOut);

    aRequest.execute();
}
    protected final static OMarshalType[] addObserver_types=
{

    // param xObserver
     new OMarshalType( OMarshalType.TypeInterface, OMarshalType.ArgIn, XObserver.m_marshalFunction),
    // param hResult
     new OMarshalType( OMarshalType.TypeULong, OMarshalType.ArgOut, null)
};

    /**
     * invokes the function removeObserver in the local runtime.
     */
    public static void removeObserver( ORequest aRequest, XMonitor xMonitor )
    {
        // The table has only one entry and it is ArgIn, so the ArgOut marshal pass after the call
        // has no entries flagged ArgOut to write.
        OIntHolder hnUniqueID = new OIntHolder();
//                                             in param
        Object aArguments[] = new Object[] { hnUniqueID };

    aRequest.unmarshalArguments( removeObserver_types, aArguments, OMarshalType.ArgIn);

    xMonitor.removeObserver( hnUniqueID.value );

    aRequest.marshalArguments( removeObserver_types, aArguments, OMarshalType.ArgOut);

    aRequest.execute();
}
    protected final static OMarshalType[] removeObserver_types=
{

    // param nUniqueID
     new OMarshalType( OMarshalType.TypeULong, OMarshalType.ArgIn, null)
};

    /**
     * invokes the function getSeqOfUsers in the local runtime.
     */
    public static void getSeqOfUsers( ORequest aRequest, XMonitor xMonitor )
    {
        OObjectHolder hResult = new OObjectHolder();
        // The array holds only the result holder. The ArgIn pass still runs first, in the same
        // order as every other handler, even though the table has no ArgIn entry.
        Object aArguments[] = new Object[] { 
    //                             rparam 
    hResult};

    aRequest.unmarshalArguments( getSeqOfUsers_types, aArguments, OMarshalType.ArgIn);

    hResult.value = xMonitor.getSeqOfUsers( );

    aRequest.marshalArguments( getSeqOfUsers_types, aArguments, OMarshalType.ArgOut);

    aRequest.execute();
}
    protected final static OMarshalType[] getSeqOfUsers_types=
{

    // param hResult
     new OMarshalType( OMarshalType.TypeSequence, OMarshalType.ArgOut, User.m_marshalFunction)
};

    /**
     * invokes the function forceUpdate in the local runtime.
     */
    public static void forceUpdate( ORequest aRequest, XMonitor xMonitor )
    {
        // haUser itself, not its value, is handed to the implementation. Any User the
        // implementation stores in the holder is what the ArgIn | ArgOut entry sends back in the
        // ArgOut pass.
        OUserHolder haUser = new OUserHolder();
        OObjectHolder hResult = new OObjectHolder();
//                                             inout param
        Object aArguments[] = new Object[] { haUser ,
    //                             rparam 
    hResult};

    aRequest.unmarshalArguments( forceUpdate_types, aArguments, OMarshalType.ArgIn);

    hResult.value = xMonitor.forceUpdate( haUser );

    aRequest.marshalArguments( forceUpdate_types, aArguments, OMarshalType.ArgOut);

    aRequest.execute();
}
    protected final static OMarshalType[] forceUpdate_types=
{

    // param aUser
     new OMarshalType( OMarshalType.TypeStruct, (short) ( OMarshalType.ArgIn | OMarshalType.ArgOut ), User.m_marshalFunction),
    // param hResult
     new OMarshalType( OMarshalType.TypeEnum, OMarshalType.ArgOut, StatusOfUser.m_marshalFunction)
};

    /**
     * invokes the function killUser in the local runtime.
     */
    public static void killUser( ORequest aRequest, XMonitor xMonitor )
    {
        OIntHolder hnUniqueID = new OIntHolder();
//                                             in param
        Object aArguments[] = new Object[] { hnUniqueID };

    aRequest.unmarshalArguments( killUser_types, aArguments, OMarshalType.ArgIn);

    // As with removeObserver, there is no result to store, and the proxy sends this call with
    // FLAG_ONEWAY.
    xMonitor.killUser( hnUniqueID.value );

    aRequest.marshalArguments( killUser_types, aArguments, OMarshalType.ArgOut);

    aRequest.execute();
}
    protected final static OMarshalType[] killUser_types=
{

    // param nUniqueID
     new OMarshalType( OMarshalType.TypeULong, OMarshalType.ArgIn, null)
};

}
