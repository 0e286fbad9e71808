/*
 * Interface factory for XLogin that wraps a local XLogin in a dispatchable remote stub, and
 * creates a remote proxy bound to a request broker and an OCid for reaching a remote object.
 */
package valnotia.daemons.sofficed;

import valnotia.uno.IDispatchAble;
import valnotia.uno.IInterfaceFactory;
import valnotia.uno.OUnoSystemException;
import valnotia.uno.XInterface;
import valnotia.uno.sys.OCid;
import valnotia.uno.sys.ORequestBroker;

class OXLoginFactory implements IInterfaceFactory {

    /**
     * Resolves XLogin by name and rethrows a missing class as OUnoSystemException.
     */
    public static Class getInterfaceClass() {
        try {
            return Class.forName("valnotia.daemons.sofficed.XLogin");
        }
        catch (ClassNotFoundException cNFE) {
            throw new OUnoSystemException("valnotia.daemons.sofficed.XLogin");
        }
    }

    public IDispatchAble createStub(XInterface rObject) {
        return new XLoginRemoteStub((XLogin)rObject);
    }

    public XInterface createProxy(ORequestBroker aRequestBroker, OCid aCid) {
        return new XLoginRemoteProxy(aRequestBroker, aCid);
    }
}
