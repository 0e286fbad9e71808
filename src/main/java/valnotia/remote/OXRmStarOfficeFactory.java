/*
 * Builds the stub and proxy for XRmStarOffice; its one instance is handed to the Uik of
 * XRmStarOffice, which ties the interface to this factory.
 */
package valnotia.remote;

import valnotia.uno.IDispatchAble;
import valnotia.uno.IInterfaceFactory;
import valnotia.uno.XInterface;
import valnotia.uno.sys.OCid;
import valnotia.uno.sys.ORequestBroker;

class OXRmStarOfficeFactory implements IInterfaceFactory
{
	public IDispatchAble createStub( XInterface obj )
	{
		// The cast throws ClassCastException for an object that does not implement XRmStarOffice.
		return new XRmStarOfficeRemoteStub( ( XRmStarOffice) obj );
	}

	public XInterface createProxy( ORequestBroker requestBroker , OCid cid )
	{
		return new XRmStarOfficeRemoteProxy( requestBroker , cid );
	}
}
