/*
 * Interface factory for XUserInstaller that wraps a local XUserInstaller in a dispatchable remote
 * stub, and creates a remote proxy bound to a request broker and an OCid for reaching a remote
 * object.
 */
package valnotia.daemons.sofficed;

import valnotia.uno.IDispatchAble;
import valnotia.uno.IInterfaceFactory;
import valnotia.uno.OUnoSystemException;
import valnotia.uno.XInterface;
import valnotia.uno.sys.OCid;
import valnotia.uno.sys.ORequestBroker;

class OXUserInstallerFactory implements IInterfaceFactory {

    public static Class getInterfaceClass() {
        try {
            return Class.forName("valnotia.daemons.sofficed.XUserInstaller");
        }
        catch (ClassNotFoundException cNFE) {
            throw new OUnoSystemException("valnotia.daemons.sofficed.XUserInstaller"
                );
        }
    }

    /**
     * The cast fails with ClassCastException if rObject does not implement XUserInstaller.
     */
    public IDispatchAble createStub(XInterface rObject) {
        return new XUserInstallerRemoteStub((XUserInstaller)rObject);
    }

    public XInterface createProxy(ORequestBroker aRequestBroker, OCid aCid) {
        return new XUserInstallerRemoteProxy(aRequestBroker, aCid);
    }
}
