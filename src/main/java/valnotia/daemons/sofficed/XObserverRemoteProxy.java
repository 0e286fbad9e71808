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

    protected static final OMarshalType[] userLoggedIn_types = new OMarshalType[] {
	new OMarshalType((short) 0x0011, (short) 1, User.m_marshalFunction),
    };

    public void userLoggedIn(User obj1) {
	Object[] args = new Object[] {
	    new OUserHolder(obj1),
	};

	ORequest req = new ORequest(m_ctx.getBroker(),
				    m_ctx.getCid(),
				    (short) 4,
				    -2147483648);
	req.marshalArguments(userLoggedIn_types, args, 1);
	req.execute();
	req.getUserException();
	req.unmarshalArguments(userLoggedIn_types,
			       args,
			       2);
    }

    protected static final OMarshalType[] userLoggedOut_types = new OMarshalType[] {
	new OMarshalType((short) 0x000a, (short) 1, null),
    };

    public void userLoggedOut(int obj1) {
	Object[] args = new Object[] {
	    new OIntHolder(obj1),
	};

	ORequest req = new ORequest(m_ctx.getBroker(),
				    m_ctx.getCid(),
				    (short) 5,
				    -2147483648);
	req.marshalArguments(userLoggedOut_types, args, 1);
	req.execute();
	req.getUserException();
	req.unmarshalArguments(userLoggedOut_types,
			       args,
			       2);
    }
}
