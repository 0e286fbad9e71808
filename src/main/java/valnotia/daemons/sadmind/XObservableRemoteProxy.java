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
		ORequest __req = new ORequest( m_ctx.getBroker() , m_ctx.getCid() ,(short)4, 0) ;
		__req.marshalArguments( addObserver_types , __arguments , 1 ) ;
		__req.execute() ;
		__req.getUserException() ;
		__req.unmarshalArguments( addObserver_types , __arguments , 2 ) ;
		return __returnHolder.value ;
	}

	public void removeObserver( int EventID )
	{
		Object[] __arguments = new Object[1] ;
		__arguments[0] = new OIntHolder( EventID ) ;
		ORequest __req = new ORequest( m_ctx.getBroker() , m_ctx.getCid() ,(short)5, Integer.MIN_VALUE) ;
		__req.marshalArguments( removeObserver_types , __arguments , 1 ) ;
		__req.execute() ;
		__req.getUserException() ;
		__req.unmarshalArguments( removeObserver_types , __arguments , 2 ) ;
	}

	public int getIDOfObservable( )
	{
		OIntHolder __returnHolder = new OIntHolder() ;
		Object[] __arguments = new Object[1] ;
		__arguments[0] = __returnHolder ;
		ORequest __req = new ORequest( m_ctx.getBroker() , m_ctx.getCid() ,(short)6, 0) ;
		__req.marshalArguments( getIDOfObservable_types , __arguments , 1 ) ;
		__req.execute() ;
		__req.getUserException() ;
		__req.unmarshalArguments( getIDOfObservable_types , __arguments , 2 ) ;
		return __returnHolder.value ;
	}

    protected final static OMarshalType[] addObserver_types = new OMarshalType[]
    {
    	new OMarshalType((short)20,(short)1,XObserver.m_marshalFunction),
    	new OMarshalType((short)10,(short)2,null),
    } ;
    protected final static OMarshalType[] removeObserver_types = new OMarshalType[]
    {
    	new OMarshalType((short)10,(short)1,null),
    } ;
    protected final static OMarshalType[] getIDOfObservable_types = new OMarshalType[]
    {
    	new OMarshalType((short)10,(short)2,null),
    } ;
}
