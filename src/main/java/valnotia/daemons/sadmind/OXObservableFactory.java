/*
 * Supplies both remote ends of XObservable. createStub wraps a local object in an
 * XObservableRemoteStub, and createProxy builds an XObservableRemoteProxy from a request broker
 * and cid.
 */
package valnotia.daemons.sadmind;

import valnotia.uno.IDispatchAble;
import valnotia.uno.IInterfaceFactory;
import valnotia.uno.OUnoSystemException;
import valnotia.uno.XInterface;
import valnotia.uno.sys.OCid;
import valnotia.uno.sys.ORequestBroker;

class OXObservableFactory implements IInterfaceFactory
{
    public static Class getInterfaceClass()
    {
        try {
            // A failed lookup is rethrown as OUnoSystemException carrying the interface name.
            return Class.forName( "valnotia.daemons.sadmind.XObservable" );
        }
        catch ( ClassNotFoundException e ) {
            throw new OUnoSystemException( "valnotia.daemons.sadmind.XObservable" );
        }
	}
	
	public IDispatchAble createStub( XInterface obj )
	{
		return new XObservableRemoteStub( ( XObservable) obj );
	}

	public XInterface createProxy( ORequestBroker requestBroker , OCid cid )
	{ 
		return new XObservableRemoteProxy( requestBroker , cid );
	}
}
