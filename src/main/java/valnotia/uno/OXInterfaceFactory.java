/*
 * Builds the remoting objects for XInterface: createStub wraps any reference without a cast, and
 * createProxy binds a proxy to a broker and cid.
 */
package valnotia.uno;

import valnotia.uno.sys.OCid;
import valnotia.uno.sys.ORequestBroker;

class OXInterfaceFactory implements IInterfaceFactory{
	public static Class getInterfaceClass() {
		try {
			return Class.forName("valnotia.uno.XInterface");
		}
		catch (ClassNotFoundException e) {
			// A missing class surfaces as the unchecked OUnoSystemException.
			throw new OUnoSystemException("class valnotia.uno."+"XInterface not found");
		}
	}
	public IDispatchAble createStub(XInterface ref) {
		return new XInterfaceRemoteStub(ref);		
	}
	public XInterface createProxy(ORequestBroker broker, OCid cid) {
		return new XInterfaceRemoteProxy(broker, cid);
	}
	
}
