package valnotia.daemons.sofficed;

import valnotia.uno.IDispatchAble;
import valnotia.uno.holder.OBooleanHolder;
import valnotia.uno.holder.OObjectHolder;
import valnotia.uno.holder.OStringHolder;
import valnotia.uno.sys.OMarshalType;
import valnotia.uno.sys.ORequest;

/**
 * A class representing a type declared in idl.
 * The type is a interface.
 *
 */
public class XLoginRemoteStub
    implements IDispatchAble
{

    /**
     * The reference of this remote stub.
     */
    protected XLogin m_reference ;

    /**
     * This constructor is necessary to create a remote stub.
     */
    public XLoginRemoteStub( XLogin xLogin) 
    {
        // The stub holds this reference until finalization, when finalize calls release on it
        // once.
        m_reference = xLogin;
    }

    /**
     * This finalize method releases the m_reference.
     */
    protected void finalize()
    {
       m_reference.release();
    }

    /**
     * Dispatches a request by its function number to the matching
     * function of the referenced instance.
     */
    public boolean dispatch( short funcNo, ORequest request)
    throws valnotia.uno.OUnoUserException
    {
        // These numbers must match the ones the proxy sends: 1 to 3 go to the shared XInterface
        // handlers, and 4 to 6 go to this interface's methods.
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
                installationHasBeenCompleted( request , m_reference );
                break;
            case 5:
                completeInstallation( request , m_reference );
                break;
            case 6:
                login( request , m_reference );
                break;
            default:
                // An unknown number is reported as false instead of thrown, which leaves the
                // caller to decide how to answer.
                return false;

        }
        return true;
    }

    /**
     * invokes the function installationHasBeenCompleted in the local runtime.
     */
    public static void installationHasBeenCompleted( ORequest aRequest, XLogin xLogin )
    {
        // The holders start empty, and the ArgIn pass below fills them from the request in the
        // order of installationHasBeenCompleted_types.
        OStringHolder hsUserID = new OStringHolder();
        OBooleanHolder hResult = new OBooleanHolder();
//                                             in param
        Object aArguments[] = new Object[] { hsUserID ,
    //                             rparam 
    hResult};

    aRequest.unmarshalArguments( installationHasBeenCompleted_types, aArguments, OMarshalType.ArgIn);

    // The result goes into hResult, the last array entry, so the ArgOut pass can send it back.
    hResult.value = xLogin.installationHasBeenCompleted( hsUserID.value );

    aRequest.marshalArguments( installationHasBeenCompleted_types, aArguments, OMarshalType.ArgOut);

    // This runs last, after the out values have been written into the request.
    aRequest.execute();
}
    /**
     * Must stay identical to the table in XLoginRemoteProxy, because a mismatch in order or type
     * would misread the parameters.
     */
    protected final static OMarshalType[] installationHasBeenCompleted_types=
{

    // param sUserID
     new OMarshalType( OMarshalType.TypeString, OMarshalType.ArgIn, null),
    // param hResult
     new OMarshalType( OMarshalType.TypeBool, OMarshalType.ArgOut, null)
};

    /**
     * invokes the function completeInstallation in the local runtime.
     */
    public static void completeInstallation( ORequest aRequest, XLogin xLogin )
    {
        OStringHolder hsUserID = new OStringHolder();
        OStringHolder hsOfficeDir = new OStringHolder();
//                                             in param
        Object aArguments[] = new Object[] { hsUserID ,
            hsOfficeDir};

    aRequest.unmarshalArguments( completeInstallation_types, aArguments, OMarshalType.ArgIn);

    xLogin.completeInstallation( hsUserID.value , hsOfficeDir.value );

    // completeInstallation_types has no ArgOut entry, so nothing is written back here.
    aRequest.marshalArguments( completeInstallation_types, aArguments, OMarshalType.ArgOut);

    aRequest.execute();
}
    protected final static OMarshalType[] completeInstallation_types=
{

    // param sUserID
     new OMarshalType( OMarshalType.TypeString, OMarshalType.ArgIn, null),
    // param sOfficeDir
     new OMarshalType( OMarshalType.TypeString, OMarshalType.ArgIn, null)
};

    /**
     * invokes the function login in the local runtime.
     */
    public static void login( ORequest aRequest, XLogin xLogin )
    {
        OStringHolder hsUserID = new OStringHolder();
        OStringHolder hsUserName = new OStringHolder();
        OStringHolder hsOfficeDir = new OStringHolder();
        OStringHolder hsPassword = new OStringHolder();
        OObjectHolder hResult = new OObjectHolder();
//                                             in param
        Object aArguments[] = new Object[] { hsUserID ,
            hsUserName ,
            hsOfficeDir ,
            hsPassword ,
    //                             rparam 
    hResult};

    // The four strings are read in the order sUserID, sUserName, sOfficeDir, sPassword. Reordering
    // the holders would pass values to the wrong parameters.
    aRequest.unmarshalArguments( login_types, aArguments, OMarshalType.ArgIn);

    hResult.value = xLogin.login( hsUserID.value , hsUserName.value , hsOfficeDir.value , hsPassword.value );

    aRequest.marshalArguments( login_types, aArguments, OMarshalType.ArgOut);

    aRequest.execute();
}
    /**
     * The result is an enum and needs ResultOfLogin.m_marshalFunction to be encoded, while the
     * four string entries pass null.
     */
    protected final static OMarshalType[] login_types=
{

    // param sUserID
     new OMarshalType( OMarshalType.TypeString, OMarshalType.ArgIn, null),
    // param sUserName
     new OMarshalType( OMarshalType.TypeString, OMarshalType.ArgIn, null),
    // param sOfficeDir
     new OMarshalType( OMarshalType.TypeString, OMarshalType.ArgIn, null),
    // param sPassword
     new OMarshalType( OMarshalType.TypeString, OMarshalType.ArgIn, null),
    // param hResult
     new OMarshalType( OMarshalType.TypeEnum, OMarshalType.ArgOut, ResultOfLogin.m_marshalFunction)
};

}
