/*
 * Server-side dispatcher for XObservable, the counterpart of XObservableRemoteProxy. dispatch maps
 * an incoming method id to a static handler. Each handler unmarshals the ArgIn slots into fresh
 * holders, calls the real object, marshals the ArgOut slots from the same holders, and then
 * executes the request. Ids 1 to 3 are passed to the shared XInterfaceRemoteStub helpers for
 * queryInterface, acquire and release.
 */
package valnotia.daemons.sadmind;

import valnotia.uno.IDispatchAble;
import valnotia.uno.OUnoUserException;
import valnotia.uno.XInterfaceRemoteStub;
import valnotia.uno.holder.OIntHolder;
import valnotia.uno.holder.OObjectHolder;
import valnotia.uno.sys.OMarshalType;
import valnotia.uno.sys.ORequest;

public class XObservableRemoteStub implements IDispatchAble
{
	/**
	 * The object that receives every dispatched call; this stub releases it once, in finalize.
	 */
	protected XObservable m_reference ;
	public XObservableRemoteStub( XObservable reference )
    {
		m_reference = reference ;
    }

    /**
     * Runs when the stub is garbage collected and gives up the reference taken over in the
     * constructor.
     */
    protected void finalize()
    {
		m_reference.release() ;
    }

	public boolean dispatch( short methodId , ORequest request )
			throws OUnoUserException
	{
    	// These ids must match the proxy's, for example 4 for addObserver and 6 for
    	// getIDOfObservable.
    	switch( methodId )
    	{
    		case 4 :
    			addObserver( request , m_reference ) ;
    			break ;
    		case 5 :
    			removeObserver( request , m_reference ) ;
    			break ;
    		case 6 :
    			getIDOfObservable( request , m_reference ) ;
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
    			// An unhandled id is reported as false instead of being thrown, and the request is
    			// left untouched.
    			return false ;
    	}
    	return true ;
	}

	// methods
	public static void addObserver( ORequest request , XObservable _XObservable )
	{
		// The holder is created as OXObserverHolder so that unmarshalling slot 0 can store an
		// observer reference, which is cast back to XObserver below.
		OObjectHolder __aListenerHolder = new OXObserverHolder() ;
		OIntHolder __returnHolder = new OIntHolder() ;
		Object[] __arguments = new Object[2];
		__arguments[0] = __aListenerHolder ;
		__arguments[1] = __returnHolder ;
		request.unmarshalArguments( addObserver_types , __arguments , OMarshalType.ArgIn ) ;

		// The result goes into the slot 1 holder, the only ArgOut entry in addObserver_types, so
		// it is the only value marshalled back.
		__returnHolder.value = _XObservable.addObserver( (XObserver)__aListenerHolder.value ) ;

		request.marshalArguments( addObserver_types , __arguments , OMarshalType.ArgOut ) ;
		request.execute() ;
	}

	public static void removeObserver( ORequest request , XObservable _XObservable )
	{
		OIntHolder __numberHolder = new OIntHolder() ;
		Object[] __arguments = new Object[1];
		__arguments[0] = __numberHolder ;
		request.unmarshalArguments( removeObserver_types , __arguments , OMarshalType.ArgIn ) ;

		_XObservable.removeObserver( __numberHolder.value ) ;

		request.marshalArguments( removeObserver_types , __arguments , OMarshalType.ArgOut ) ;
		request.execute() ;
	}

	public static void getIDOfObservable( ORequest request , XObservable _XObservable )
	{
		OIntHolder __returnHolder = new OIntHolder() ;
		Object[] __arguments = new Object[1];
		__arguments[0] = __returnHolder ;
		request.unmarshalArguments( getIDOfObservable_types , __arguments , OMarshalType.ArgIn ) ;

		__returnHolder.value = _XObservable.getIDOfObservable( ) ;

		request.marshalArguments( getIDOfObservable_types , __arguments , OMarshalType.ArgOut ) ;
		request.execute() ;
	}

    /**
     * These tables must stay identical to the proxy's tables, or the two sides will read each
     * other's slots with the wrong types.
     */
    protected final static OMarshalType[] addObserver_types = new OMarshalType[]
    {
    	new OMarshalType(OMarshalType.TypeInterface,OMarshalType.ArgIn,XObserver.m_marshalFunction),
    	new OMarshalType(OMarshalType.TypeULong,OMarshalType.ArgOut,null),
    } ;
    protected final static OMarshalType[] removeObserver_types = new OMarshalType[]
    {
    	new OMarshalType(OMarshalType.TypeULong,OMarshalType.ArgIn,null),
    } ;
    protected final static OMarshalType[] getIDOfObservable_types = new OMarshalType[]
    {
    	new OMarshalType(OMarshalType.TypeULong,OMarshalType.ArgOut,null),
    } ;
}
