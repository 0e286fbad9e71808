/*
 * Interface factory for XMonitor that wraps a local XMonitor in a dispatchable remote stub, and
 * creates a remote proxy bound to a request broker and an OCid for reaching a remote object.
 */
package valnotia.daemons.sofficed;

import valnotia.uno.IDispatchAble;
import valnotia.uno.IInterfaceFactory;
import valnotia.uno.OUnoSystemException;
import valnotia.uno.XInterface;
import valnotia.uno.sys.OCid;
import valnotia.uno.sys.ORequestBroker;

class OXMonitorFactory implements IInterfaceFactory {

    public static Class getInterfaceClass() {
        try {
            return Class.forName("valnotia.daemons.sofficed.XMonitor");
        }
        catch (ClassNotFoundException cNFE) {
            throw new OUnoSystemException("valnotia.daemons.sofficed.XMonitor"
                );
        }
    }

    /**
     * The cast fails with ClassCastException if rObject does not implement XMonitor.
     */
    public IDispatchAble createStub(XInterface rObject) {
        return new XMonitorRemoteStub((XMonitor)rObject);
    }

    public XInterface createProxy(ORequestBroker aRequestBroker, OCid aCid) {
        return new XMonitorRemoteProxy(aRequestBroker, aCid);
    }
}
