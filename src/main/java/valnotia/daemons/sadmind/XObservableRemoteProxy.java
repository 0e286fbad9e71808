/*
 * Client-side proxy for XObservable, which turns each interface call into an ORequest sent through
 * the broker to the remote object named by the cid. Each method fills an argument array with
 * holders, marshals the ArgIn slots, executes the request, checks for a user exception, then
 * unmarshals the ArgOut slots back into those same holders. The static type tables give each
 * slot's wire type and direction. The method ids 4, 5 and 6 used here are the ones
 * XObservableRemoteStub.dispatch switches on, so the two classes must change together.
 */
package valnotia.daemons.sadmind;

import valnotia.uno.XInterfaceRemoteProxy;
import valnotia.uno.holder.OIntHolder;
import valnotia.uno.sys.OCid;
import valnotia.uno.sys.OMarshalType;
import valnotia.uno.sys.ORequest;
import valnotia.uno.sys.ORequestBroker;

public class XObservableRemoteProxy extends XInterfaceRemoteProxy implements XObservable
{
	public XObservableRemoteProxy( ORequestBroker broker , OCid cid )
    {
        super( broker , cid ) ;
    }

	public int addObserver( XObserver aListener )
	{
		OIntHolder __returnHolder = new OIntHolder() ;
		Object[] __arguments = new Object[2] ;
		__arguments[0] = new OXObserverHolder( aListener ) ;
		__arguments[1] = __returnHolder ;
		// Method id 4 selects addObserver on the stub side; FLAG_NONE is used because the caller
		// needs the ULong id written into slot 1.
		ORequest __req = new ORequest( m_ctx.getBroker() , m_ctx.getCid() ,(short)4, ORequest.FLAG_NONE) ;
		__req.marshalArguments( addObserver_types , __arguments , OMarshalType.ArgIn ) ;
		__req.execute() ;
		__req.getUserException() ;
		__req.unmarshalArguments( addObserver_types , __arguments , OMarshalType.ArgOut ) ;
		return __returnHolder.value ;
	}

	public void removeObserver( int number )
	{
		Object[] __arguments = new Object[1] ;
		__arguments[0] = new OIntHolder( number ) ;
		// Sent with FLAG_ONEWAY, unlike the other two methods; the table has no ArgOut entry, so
		// nothing is read back into the caller.
		ORequest __req = new ORequest( m_ctx.getBroker() , m_ctx.getCid() ,(short)5, ORequest.FLAG_ONEWAY) ;
		__req.marshalArguments( removeObserver_types , __arguments , OMarshalType.ArgIn ) ;
		__req.execute() ;
		__req.getUserException() ;
		__req.unmarshalArguments( removeObserver_types , __arguments , OMarshalType.ArgOut ) ;
	}

	public int getIDOfObservable( )
	{
		OIntHolder __returnHolder = new OIntHolder() ;
		Object[] __arguments = new Object[1] ;
		__arguments[0] = __returnHolder ;
		// Slot 0 holds only the empty return holder, and the table marks it ArgOut, so this call
		// sends no input values.
		ORequest __req = new ORequest( m_ctx.getBroker() , m_ctx.getCid() ,(short)6, ORequest.FLAG_NONE) ;
		__req.marshalArguments( getIDOfObservable_types , __arguments , OMarshalType.ArgIn ) ;
		__req.execute() ;
		__req.getUserException() ;
		__req.unmarshalArguments( getIDOfObservable_types , __arguments , OMarshalType.ArgOut ) ;
		return __returnHolder.value ;
	}

    /**
     * Each entry lines up by index with a slot in the method's argument array; the interface entry
     * carries XObserver's marshal function so the observer reference can be put on the wire.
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
