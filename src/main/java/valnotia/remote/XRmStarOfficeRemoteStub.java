/*
 * Server-side stub that hands incoming requests to a local XRmStarOffice. dispatch maps method id
 * 4 to Start and ids 1 to 3 to queryInterface, acquire and release, and returns false for any
 * other id. Start fills holders from the request using the proxy's Start_types, calls the object,
 * and marshals and executes the reply.
 */
package valnotia.remote;

import valnotia.uno.IDispatchAble;
import valnotia.uno.OUnoUserException;
import valnotia.uno.OXInterfaceHolder;
import valnotia.uno.XInterfaceRemoteStub;
import valnotia.uno.holder.OIntHolder;
import valnotia.uno.holder.OStringHolder;
import valnotia.uno.sys.OMarshalType;
import valnotia.uno.sys.ORequest;

public class XRmStarOfficeRemoteStub implements IDispatchAble
{
	protected XRmStarOffice m_reference ;
	public XRmStarOfficeRemoteStub( XRmStarOffice reference )
    {
		m_reference = reference ;
    }

    protected void finalize()
    {
		// The wrapped reference is released when the stub is finalized.
		m_reference.release() ;
    }

	public boolean dispatch( short methodId , ORequest request )
			throws OUnoUserException
	{
    	switch( methodId )
    	{
    		case 4 :
    			Start( request , m_reference ) ;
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
	public static void Start( ORequest request , XRmStarOffice _XRmStarOffice )
	{
		OXInterfaceHolder __aClientFactoryHolder = new OXInterfaceHolder() ;
		// The seven strings are aUrl, aUser, aPassword, aFileServer, aClientType, aAppName and
		// aParameter, in argument slots 1 to 7.
		OStringHolder __strings[] = new OStringHolder[7] ;
		OIntHolder __nParameterHolder = new OIntHolder() ;
		OIntHolder __nVersionHolder = new OIntHolder() ;
		Object[] __arguments = new Object[10];
		__arguments[0] = __aClientFactoryHolder ;
		for( int i = 0 ; i < 7 ; i++ )
			__arguments[i + 1] = __strings[i] = new OStringHolder() ;
		__arguments[8] = __nParameterHolder ;
		__arguments[9] = __nVersionHolder ;
		// This reads the values the proxy marshalled, into the same slots they were packed from.
		request.unmarshalArguments( XRmStarOfficeRemoteProxy.Start_types , __arguments , OMarshalType.ArgIn ) ;

		_XRmStarOffice.Start( __aClientFactoryHolder.getValue() , __strings[0].value , __strings[1].value ,
				__strings[2].value , __strings[3].value , __strings[4].value , __strings[5].value ,
				__strings[6].value , __nParameterHolder.value , __nVersionHolder.value ) ;

		// The reply uses the same types in the out direction.
		request.marshalArguments( XRmStarOfficeRemoteProxy.Start_types , __arguments , OMarshalType.ArgOut ) ;
		request.execute() ;
	}
}
