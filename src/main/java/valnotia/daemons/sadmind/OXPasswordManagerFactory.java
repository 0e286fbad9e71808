/*
 * Supplies both remote ends of XPasswordManager. createStub wraps a local object in an
 * XPasswordManagerRemoteStub, and createProxy builds an XPasswordManagerRemoteProxy from a request
 * broker and cid.
 */
package valnotia.daemons.sadmind;

import valnotia.uno.IDispatchAble;
import valnotia.uno.IInterfaceFactory;
import valnotia.uno.OUnoSystemException;
import valnotia.uno.XInterface;
import valnotia.uno.sys.OCid;
import valnotia.uno.sys.ORequestBroker;

class OXPasswordManagerFactory implements IInterfaceFactory
{
    public static Class getInterfaceClass()
    {
        try {
            // A missing class is reported as OUnoSystemException with the interface name.
            return Class.forName( "valnotia.daemons.sadmind.XPasswordManager" );
        }
        catch ( ClassNotFoundException e ) {
            throw new OUnoSystemException( "valnotia.daemons.sadmind.XPasswordManager" );
        }
	}
	
	public IDispatchAble createStub( XInterface obj )
	{
		return new XPasswordManagerRemoteStub( ( XPasswordManager) obj );
	}

	public XInterface createProxy( ORequestBroker requestBroker , OCid cid )
	{ 
		return new XPasswordManagerRemoteProxy( requestBroker , cid );
	}
}
