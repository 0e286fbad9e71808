/*
 * Builds the remoting objects for XFactory: a stub that wraps a local reference for dispatch, and
 * a proxy bound to a broker and cid.
 */
package valnotia.uno;

import valnotia.uno.sys.OCid;
import valnotia.uno.sys.ORequestBroker;

class OXFactoryFactory implements IInterfaceFactory{
	public static Class getInterfaceClass() {
		try {
			return Class.forName("valnotia.uno.XFactory");
		}
		catch (ClassNotFoundException e) {
			throw new OUnoSystemException("class valnotia.uno."+"XFactory not found");
		}
	}
	public IDispatchAble createStub(XInterface ref) {
		// Throws ClassCastException unless ref implements XFactory.
		return new XFactoryRemoteStub((XFactory)ref);		
	}
	public XInterface createProxy(ORequestBroker broker, OCid cid) {
		return new XFactoryRemoteProxy(broker, cid);
	}
	
}
