/*
 * Client-side proxy for XObserver with a single call, update, sent as method id 4 on a one-way
 * request that carries the event id as its only ArgIn ULong.
 */
package valnotia.daemons.sadmind;

import valnotia.uno.XInterfaceRemoteProxy;
import valnotia.uno.holder.OIntHolder;
import valnotia.uno.sys.OCid;
import valnotia.uno.sys.OMarshalType;
import valnotia.uno.sys.ORequest;
import valnotia.uno.sys.ORequestBroker;

public class XObserverRemoteProxy extends XInterfaceRemoteProxy implements XObserver
{
	public XObserverRemoteProxy( ORequestBroker broker , OCid cid )
    {
        super( broker , cid ) ;
    }

	public void update( int EventID )
	{
		Object[] __arguments = new Object[1] ;
		__arguments[0] = new OIntHolder( EventID ) ;
		// Id 4 here is looked up by XObserverRemoteStub, not by the XObservable stub, because ids
		// are numbered separately for each interface.
		ORequest __req = new ORequest( m_ctx.getBroker() , m_ctx.getCid() ,(short)4, ORequest.FLAG_ONEWAY) ;
		__req.marshalArguments( update_types , __arguments , OMarshalType.ArgIn ) ;
		__req.execute() ;
		__req.getUserException() ;
		__req.unmarshalArguments( update_types , __arguments , OMarshalType.ArgOut ) ;
	}

    protected final static OMarshalType[] update_types = new OMarshalType[]
    {
    	new OMarshalType(OMarshalType.TypeULong,OMarshalType.ArgIn,null),
    } ;
}
