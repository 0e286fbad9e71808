/*
 * Supplies both remote ends of XObserver. createStub wraps a local object in an
 * XObserverRemoteStub, and createProxy builds an XObserverRemoteProxy bound to a request broker
 * and cid.
 */
package valnotia.daemons.sadmind;

import valnotia.uno.IDispatchAble;
import valnotia.uno.IInterfaceFactory;
import valnotia.uno.OUnoSystemException;
import valnotia.uno.XInterface;
import valnotia.uno.sys.OCid;
import valnotia.uno.sys.ORequestBroker;

class OXObserverFactory implements IInterfaceFactory
{
    public static Class getInterfaceClass()
    {
        try {
            return Class.forName( "valnotia.daemons.sadmind.XObserver" );
        }
        catch ( ClassNotFoundException e ) {
            throw new OUnoSystemException( "valnotia.daemons.sadmind.XObserver" );
        }
	}
	
	public IDispatchAble createStub( XInterface obj )
	{
		// The cast throws ClassCastException when obj is not an XObserver.
		return new XObserverRemoteStub( ( XObserver) obj );
	}

	public XInterface createProxy( ORequestBroker requestBroker , OCid cid )
	{ 
		return new XObserverRemoteProxy( requestBroker , cid );
	}
}
