/*
 * Server-side dispatcher that receives ORequests for XObserver and forwards them to the local
 * implementation in m_reference. dispatch maps the method number to a handler, and numbers 1 to 3
 * go to the shared XInterfaceRemoteStub handlers. Each handler fills empty holders from the
 * request's in-arguments, calls the target, then marshals out-arguments and executes the request.
 * The type tables duplicate the proxy's and must match it entry for entry.
 */
package valnotia.daemons.sofficed;

import valnotia.uno.IDispatchAble;
import valnotia.uno.OUnoUserException;
import valnotia.uno.XInterfaceRemoteStub;
import valnotia.uno.holder.OIntHolder;
import valnotia.uno.holder.OObjectHolder;
import valnotia.uno.sys.OMarshalType;
import valnotia.uno.sys.ORequest;

public class XObserverRemoteStub implements IDispatchAble {
    /**
     * The target every dispatched call is made on. It is released when the stub is finalized.
     */
    protected XObserver m_reference;
    public XObserverRemoteStub(XObserver reference) {
	m_reference=reference;
    }
    /**
     * Releases the target when the garbage collector finalizes the stub, so when the release
     * happens is up to the collector.
     */
    protected void finalize() {
	m_reference.release();
    }

    protected static final OMarshalType[] userLoggedIn_types = new OMarshalType[] {
	new OMarshalType(OMarshalType.TypeStruct, OMarshalType.ArgIn, User.m_marshalFunction),
    };

    public static void userLoggedIn(ORequest req, XObserver obj) {
	// Typed as OObjectHolder, so the decoded value must be cast back to User before the call.
	OObjectHolder par1 = new OUserHolder();
	Object[] args = new Object[] {
	    par1,
	};

	req.unmarshalArguments(userLoggedIn_types, args, OMarshalType.ArgIn);
	obj.userLoggedIn((User) par1.value);
	// Marshalling runs only after the target returns, so any out-values are those the call
	// produced.
	req.marshalArguments(userLoggedIn_types, args, OMarshalType.ArgOut);
	req.execute();
    }

    protected static final OMarshalType[] userLoggedOut_types = new OMarshalType[] {
	new OMarshalType(OMarshalType.TypeULong, OMarshalType.ArgIn, null),
    };

    public static void userLoggedOut(ORequest req, XObserver obj) {
	OIntHolder par1 = new OIntHolder();
	Object[] args = new Object[] {
	    par1,
	};

	req.unmarshalArguments(userLoggedOut_types, args, OMarshalType.ArgIn);
	obj.userLoggedOut(par1.value);
	req.marshalArguments(userLoggedOut_types, args, OMarshalType.ArgOut);
	req.execute();
    }

    /**
     * Returns true when the number matched a case and false otherwise, leaving unknown numbers to
     * the caller. For example, no = 5 runs userLoggedOut and returns true, while no = 6 returns
     * false.
     */
    public boolean dispatch(short no, ORequest req) throws OUnoUserException {
	switch(no) {
	case 1 :
	    XInterfaceRemoteStub.queryInterface(req,m_reference);
	    break;
	case 2 :
	    XInterfaceRemoteStub.acquire(req,m_reference);
	    break;
	case 3 :
	    XInterfaceRemoteStub.release(req,m_reference);
	    break;
	case 4 :
	    userLoggedIn(req,m_reference);
	    break;
	case 5 :
	    userLoggedOut(req,m_reference);
	    break;
	default :
	    return false;
	}
	return true;
    }
}
