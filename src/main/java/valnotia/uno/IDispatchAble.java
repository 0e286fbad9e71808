package valnotia.uno;

import valnotia.uno.sys.ORequest;

/**
 * is an interface for dispatchable objects.
 * For an example the stubs implement that interface
 */
public interface IDispatchAble {
    /**
     * Dispatch the given request identified by index
     * @return true if the request was success other ways return false
     */
    public boolean dispatch(short index, ORequest request) throws OUnoUserException;
}
