/*
 * Server-side dispatcher for XPasswordManager. Id 4 goes to login and id 5 goes to changePassword.
 * Each static handler unmarshals the strings into fresh holders, calls the target, marshals the
 * ArgOut slots and executes the request. Ids 1 to 3 are passed to XInterfaceRemoteStub, and other
 * ids return false.
 */
package valnotia.daemons.sadmind;

import valnotia.uno.IDispatchAble;
import valnotia.uno.OUnoUserException;
import valnotia.uno.XInterfaceRemoteStub;
import valnotia.uno.holder.OBooleanHolder;
import valnotia.uno.holder.OStringHolder;
import valnotia.uno.sys.OMarshalType;
import valnotia.uno.sys.ORequest;

public class XPasswordManagerRemoteStub implements IDispatchAble
{
	/**
	 * Target of the dispatched calls, released when the stub is finalized.
	 */
	protected XPasswordManager m_reference ;
	public XPasswordManagerRemoteStub( XPasswordManager reference )
    {
		m_reference = reference ;
    }

    protected void finalize()
    {
		m_reference.release() ;
    }

	public boolean dispatch( short methodId , ORequest request )
			throws OUnoUserException
	{
    	// Ids 4 and 5 pair with the proxy's login and changePassword; ids 1 to 3 are the shared
    	// interface calls.
    	switch( methodId )
    	{
    		case 4 :
    			login( request , m_reference ) ;
    			break ;
    		case 5 :
    			changePassword( request , m_reference ) ;
    			break ;
    		case 2 :
    			XInterfaceRemoteStub.acquire( request , m_reference ) ;
    			break ;
    		case 3 :
    			XInterfaceRemoteStub.release( request , m_reference ) ;
    			break ;
    		case 1:
    			XInterfaceRemoteStub.queryInterface( request , m_reference ) ;
    			break ;
    		default :
    			return false ;
    	}
    	return true ;
	}

	// methods
	public static void login( ORequest request , XPasswordManager _XPasswordManager )
	{
		// The three holders start empty; the ArgIn pass fills only slots 0 and 1, while slot 2
		// waits for the result.
		OStringHolder __aNameHolder = new OStringHolder() ;
		OStringHolder __aPasswordHolder = new OStringHolder() ;
		OBooleanHolder __returnHolder = new OBooleanHolder() ;
		Object[] __arguments = new Object[3];
		__arguments[0] = __aNameHolder ;
		__arguments[1] = __aPasswordHolder ;
		__arguments[2] = __returnHolder ;
		request.unmarshalArguments( login_types , __arguments , OMarshalType.ArgIn ) ;

		// Storing the result in the slot 2 holder is what lets the ArgOut pass below send it back.
		__returnHolder.value = _XPasswordManager.login( __aNameHolder.value , __aPasswordHolder.value ) ;

		request.marshalArguments( login_types , __arguments , OMarshalType.ArgOut ) ;
		request.execute() ;
	}

	public static void changePassword( ORequest request , XPasswordManager _XPasswordManager )
	{
		OStringHolder __aNewPasswordHolder = new OStringHolder() ;
		Object[] __arguments = new Object[1];
		__arguments[0] = __aNewPasswordHolder ;
		// Only slot 0 exists here, so this pass reads just the new password string.
		request.unmarshalArguments( changePassword_types , __arguments , OMarshalType.ArgIn ) ;

		_XPasswordManager.changePassword( __aNewPasswordHolder.value ) ;

		// changePassword_types has only an ArgIn entry, so there is no slot to marshal back here.
		request.marshalArguments( changePassword_types , __arguments , OMarshalType.ArgOut ) ;
		request.execute() ;
	}

    /**
     * These tables must match the proxy's tables entry for entry, because both sides marshal by
     * index.
     */
    protected final static OMarshalType[] login_types = new OMarshalType[]
    {
    	new OMarshalType(OMarshalType.TypeString,OMarshalType.ArgIn,null),
    	new OMarshalType(OMarshalType.TypeString,OMarshalType.ArgIn,null),
    	new OMarshalType(OMarshalType.TypeBool,OMarshalType.ArgOut,null),
    } ;
    protected final static OMarshalType[] changePassword_types = new OMarshalType[]
    {
    	new OMarshalType(OMarshalType.TypeString,OMarshalType.ArgIn,null),
    } ;
}
