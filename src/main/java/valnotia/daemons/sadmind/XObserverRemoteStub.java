/*
 * Server-side dispatcher for XObserver. dispatch sends id 4 to update, which unmarshals the event
 * id, calls the target and marshals back; ids 1 to 3 are passed to the shared XInterfaceRemoteStub
 * helpers, and any other id returns false.
 */
package valnotia.daemons.sadmind;

import valnotia.uno.IDispatchAble;
import valnotia.uno.OUnoUserException;
import valnotia.uno.XInterfaceRemoteStub;
import valnotia.uno.holder.OIntHolder;
import valnotia.uno.sys.OMarshalType;
import valnotia.uno.sys.ORequest;

public class XObserverRemoteStub implements IDispatchAble
{
	/**
	 * Target of every dispatched call; released once, when finalize runs.
	 */
	protected XObserver m_reference ;
	public XObserverRemoteStub( XObserver reference )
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
    	// Id 4 must match the id XObserverRemoteProxy.update sends.
    	switch( methodId )
    	{
    		case 4 :
    			update( request , m_reference ) ;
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
	public static void update( ORequest request , XObserver _XObserver )
	{
		OIntHolder __EventIDHolder = new OIntHolder() ;
		Object[] __arguments = new Object[1];
		__arguments[0] = __EventIDHolder ;
		// After this pass, the holder holds the event id the proxy wrapped in slot 0.
		request.unmarshalArguments( update_types , __arguments , OMarshalType.ArgIn ) ;

		_XObserver.update( __EventIDHolder.value ) ;

		// update_types has no ArgOut entry, so this pass has no slot to send back.
		request.marshalArguments( update_types , __arguments , OMarshalType.ArgOut ) ;
		request.execute() ;
	}

    protected final static OMarshalType[] update_types = new OMarshalType[]
    {
    	new OMarshalType(OMarshalType.TypeULong,OMarshalType.ArgIn,null),
    } ;
}
