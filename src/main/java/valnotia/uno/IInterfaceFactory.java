package valnotia.uno;

import valnotia.uno.sys.OCid;
import valnotia.uno.sys.ORequestBroker;

/**
 * This interface provides factory methods for stubs and proxies
 */
public interface IInterfaceFactory {

    /**
     * creates a proxy object which is a client to an uno
     * object hold by an remote uno instance
     */
    public XInterface createProxy(ORequestBroker broker, OCid cid);

    /**
     * creates a stub object which is a server for local uno object
     */
    public IDispatchAble createStub(XInterface ref);
}
