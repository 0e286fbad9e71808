/*
 * Supplies both remote ends of XDaemonManager. createStub wraps a local object in an
 * XDaemonManagerRemoteStub, createProxy builds an XDaemonManagerRemoteProxy from a request broker
 * and cid, and getInterfaceClass resolves the interface's Class by name.
 */
package valnotia.daemons.sadmind;

import valnotia.uno.IDispatchAble;
import valnotia.uno.IInterfaceFactory;
import valnotia.uno.OUnoSystemException;
import valnotia.uno.XInterface;
import valnotia.uno.sys.OCid;
import valnotia.uno.sys.ORequestBroker;

class OXDaemonManagerFactory implements IInterfaceFactory
{
    public static Class getInterfaceClass()
    {
        try {
            return Class.forName( "valnotia.daemons.sadmind.XDaemonManager" );
        }
        catch ( ClassNotFoundException e ) {
            throw new OUnoSystemException( "valnotia.daemons.sadmind.XDaemonManager" );
        }
	}
	
	public IDispatchAble createStub( XInterface obj )
	{
		// The cast throws ClassCastException when obj does not implement XDaemonManager.
		return new XDaemonManagerRemoteStub( ( XDaemonManager) obj );
	}

	public XInterface createProxy( ORequestBroker requestBroker , OCid cid )
	{ 
		return new XDaemonManagerRemoteProxy( requestBroker , cid );
	}
}
