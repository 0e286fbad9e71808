/*
 * Client-side XObserver that turns each notification into an ORequest sent through the broker and
 * cid held in m_ctx. Both methods build their request with FLAG_ONEWAY. Each marshals its
 * in-arguments, executes, checks for a user exception, then unmarshals out-arguments in that
 * order. Method numbers 4 and 5 must match the cases in XObserverRemoteStub.dispatch.
 */
package valnotia.daemons.sofficed;

import valnotia.uno.XInterfaceRemoteProxy;
import valnotia.uno.holder.OIntHolder;
import valnotia.uno.sys.OCid;
import valnotia.uno.sys.OMarshalType;
import valnotia.uno.sys.ORequest;
import valnotia.uno.sys.ORequestBroker;

public class XObserverRemoteProxy extends XInterfaceRemoteProxy implements XObserver {
    public XObserverRemoteProxy(ORequestBroker broker, OCid cid) {
	super(broker, cid);
    }

    /**
     * The single entry is an in-struct decoded with User.m_marshalFunction. It must stay identical
     * to the stub's table.
     */
    protected static final OMarshalType[] userLoggedIn_types = new OMarshalType[] {
	new OMarshalType(OMarshalType.TypeStruct, OMarshalType.ArgIn, User.m_marshalFunction),
    };

    public void userLoggedIn(User aUser) {
	Object[] args = new Object[] {
	    new OUserHolder(aUser),
	};

	// Number 4 selects userLoggedIn in the stub's dispatch. Numbers 1 to 3 belong to the
	// XInterface methods.
	ORequest req = new ORequest(m_ctx.getBroker(),
				    m_ctx.getCid(),
				    (short) 4,
				    ORequest.FLAG_ONEWAY);
	req.marshalArguments(userLoggedIn_types, args, OMarshalType.ArgIn);
	req.execute();
	req.getUserException();
	req.unmarshalArguments(userLoggedIn_types,
			       args,
			       OMarshalType.ArgOut);
    }

    /**
     * The ID is declared unsigned long on the wire, while Java holds it in a signed int.
     */
    protected static final OMarshalType[] userLoggedOut_types = new OMarshalType[] {
	new OMarshalType(OMarshalType.TypeULong, OMarshalType.ArgIn, null),
    };

    public void userLoggedOut(int nUniqueID) {
	Object[] args = new Object[] {
	    new OIntHolder(nUniqueID),
	};

	// Number 5 selects userLoggedOut on the remote side.
	ORequest req = new ORequest(m_ctx.getBroker(),
				    m_ctx.getCid(),
				    (short) 5,
				    ORequest.FLAG_ONEWAY);
	req.marshalArguments(userLoggedOut_types, args, OMarshalType.ArgIn);
	req.execute();
	req.getUserException();
	req.unmarshalArguments(userLoggedOut_types,
			       args,
			       OMarshalType.ArgOut);
    }
}
