/*
 * Client-side proxy for XLogin. Each method wraps its parameters in holder objects and builds an
 * ORequest tagged with a function number. It marshals the in-values, executes the request, calls
 * getUserException, and then unmarshals the out-values back into the same holders. The function
 * numbers 4, 5 and 6 match the cases XLoginRemoteStub.dispatch sends to
 * installationHasBeenCompleted, completeInstallation and login, with 1 to 3 used for the
 * XInterface calls. Each method has a static OMarshalType table whose entries describe the
 * argument at the same index of its argument array, so the two orders must stay in step.
 */
package valnotia.daemons.sofficed;

import valnotia.uno.XInterfaceRemoteProxy;
import valnotia.uno.holder.OBooleanHolder;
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
public class XLoginRemoteProxy
    extends XInterfaceRemoteProxy
    implements XLogin
{


    /**
     * Creates the proxy for the given request broker and cid.
     */
    public XLoginRemoteProxy( ORequestBroker broker_, OCid cid_ ) 
    {
        super( broker_, cid_ );
    }


    /**
     * invokes the remote function installationHasBeenCompleted from the remote server. 
     */
    public boolean installationHasBeenCompleted( String sUserID )
    {
        // The result holder goes last in the argument array so that it lines up with the TypeBool
        // ArgOut entry at index 1 of installationHasBeenCompleted_types.
        OBooleanHolder hResult = new OBooleanHolder();

        Object aArguments[] = new Object[] 
//                           inparam
     {new OStringHolder( sUserID ),
//                           rparam
     hResult };

        // Function number 4 selects installationHasBeenCompleted in XLoginRemoteStub.dispatch, so
        // changing it on one side only would route the call to a different method.
        ORequest aRequest = new ORequest( m_ctx.getBroker(), m_ctx.getCid(), (short) 4, ORequest.FLAG_NONE);

        aRequest.marshalArguments( installationHasBeenCompleted_types, aArguments, OMarshalType.ArgIn);

        aRequest.execute();

        aRequest.getUserException();

        // The only ArgOut entry in this table is the boolean result, which this pass places in
        // hResult.value.
        aRequest.unmarshalArguments( installationHasBeenCompleted_types, aArguments, OMarshalType.ArgOut);

        return hResult.value; 

    }
    protected final static OMarshalType[] installationHasBeenCompleted_types=
    {

        // param sUserID
         new OMarshalType( OMarshalType.TypeString, OMarshalType.ArgIn, null),
        // param hResult
         new OMarshalType( OMarshalType.TypeBool, OMarshalType.ArgOut, null)
    };

    /**
     * invokes the remote function completeInstallation from the remote server. 
     */
    public void completeInstallation( String sUserID , String sOfficeDir )
    {

        // No result holder is added because completeInstallation returns void, and both entries in
        // completeInstallation_types are ArgIn.
        Object aArguments[] = new Object[] 
//                           inparam
     {new OStringHolder( sUserID ),
//                           inparam
     new OStringHolder( sOfficeDir )};

        ORequest aRequest = new ORequest( m_ctx.getBroker(), m_ctx.getCid(), (short) 5, ORequest.FLAG_NONE);

        aRequest.marshalArguments( completeInstallation_types, aArguments, OMarshalType.ArgIn);

        aRequest.execute();

        aRequest.getUserException();

        aRequest.unmarshalArguments( completeInstallation_types, aArguments, OMarshalType.ArgOut);

    }
    protected final static OMarshalType[] completeInstallation_types=
    {

        // param sUserID
         new OMarshalType( OMarshalType.TypeString, OMarshalType.ArgIn, null),
        // param sOfficeDir
         new OMarshalType( OMarshalType.TypeString, OMarshalType.ArgIn, null)
    };

    /**
     * invokes the remote function login from the remote server. 
     */
    public ResultOfLogin login( String sUserID , String sUserName , String sOfficeDir , String sPassword )
    {
        // An OObjectHolder receives the login result. Its table entry is TypeEnum with
        // ResultOfLogin.m_marshalFunction, and the value is cast to ResultOfLogin on return.
        OObjectHolder hResult = new OObjectHolder();

        Object aArguments[] = new Object[] 
//                           inparam
     {new OStringHolder( sUserID ),
//                           inparam
     new OStringHolder( sUserName ),
//                           inparam
     new OStringHolder( sOfficeDir ),
//                           inparam
     new OStringHolder( sPassword ),
//                           rparam
     hResult };

        ORequest aRequest = new ORequest( m_ctx.getBroker(), m_ctx.getCid(), (short) 6, ORequest.FLAG_NONE);

        aRequest.marshalArguments( login_types, aArguments, OMarshalType.ArgIn);

        aRequest.execute();

        aRequest.getUserException();

        aRequest.unmarshalArguments( login_types, aArguments, OMarshalType.ArgOut);

        return ( ResultOfLogin) hResult.value; 

    }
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
