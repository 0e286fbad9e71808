/*
 * Client-side XDaemonManager that forwards login, the daemon listing and controller creation as
 * ORequests with method numbers 7 to 9, through the broker and object id in m_ctx. Each call
 * marshals its ArgIn holders, executes, unmarshals the ArgOut holders and returns the value left
 * in the output holder. The numbers and type tables must match XDaemonManagerRemoteStub.
 */
package valnotia.daemons.sadmind;

import valnotia.uno.holder.OBooleanHolder;
import valnotia.uno.holder.OObjectHolder;
import valnotia.uno.holder.OStringHolder;
import valnotia.uno.sys.OCid;
import valnotia.uno.sys.OMarshalType;
import valnotia.uno.sys.ORequest;
import valnotia.uno.sys.ORequestBroker;

public class XDaemonManagerRemoteProxy extends XObservableRemoteProxy implements XDaemonManager
{

	public XDaemonManagerRemoteProxy(ORequestBroker __broker, OCid __cid)
	{
		super(__broker, __cid);
	}

	public boolean login(String username, String password)
	{
		OBooleanHolder __arg2 = new OBooleanHolder();
		// Username and password go out as the two TypeString ArgIn entries; the boolean result
		// comes back in the third position.
		Object[] __args = new Object[] { new OStringHolder(username), new OStringHolder(password), __arg2 };
		ORequest __r = new ORequest(m_ctx.getBroker(), m_ctx.getCid(), (short) 7, ORequest.FLAG_NONE);

		__r.marshalArguments(login_types, __args, OMarshalType.ArgIn);
		__r.execute();
		__r.getUserException();
		__r.unmarshalArguments(login_types, __args, OMarshalType.ArgOut);
		return __arg2.value;
	}

	public Daemon[] getSequenceOfDaemons()
	{
		OObjectHolder __arg0 = new OObjectHolder();
		Object[] __args = new Object[] { __arg0 };
		ORequest __r = new ORequest(m_ctx.getBroker(), m_ctx.getCid(), (short) 8, ORequest.FLAG_NONE);

		__r.marshalArguments(getSequenceOfDaemons_types, __args, OMarshalType.ArgIn);
		__r.execute();
		__r.getUserException();
		__r.unmarshalArguments(getSequenceOfDaemons_types, __args, OMarshalType.ArgOut);
		// The sequence is unmarshalled with Daemon.m_marshalFunction and cast to Daemon[].
		return (Daemon[]) __arg0.value;


	}

	public XDaemonController createDaemonController(String daemon)
	{
		// The result holder is an OXDaemonControllerHolder so the TypeInterface entry,
		// unmarshalled with XDaemonController.m_marshalFunction, lands in a holder of the matching
		// type. The controller returned is whatever that function builds.
		OObjectHolder __arg1 = new OXDaemonControllerHolder();
        Object[] __args = new Object[] { new OStringHolder(daemon), __arg1 };
        ORequest __r = new ORequest(m_ctx.getBroker(), m_ctx.getCid(), (short)9, ORequest.FLAG_NONE);
		__r.marshalArguments(createDaemonController_types, __args, OMarshalType.ArgIn);
		__r.execute();
        __r.getUserException();
		__r.unmarshalArguments(createDaemonController_types, __args, OMarshalType.ArgOut);
		return (XDaemonController) __arg1.value;
      }

    /**
     * Entry order must follow __args in each method: for login, the two strings come first and the
     * boolean result last.
     */
    protected static final OMarshalType[] login_types = new OMarshalType[] { new OMarshalType(OMarshalType.TypeString, OMarshalType.ArgIn, null), new OMarshalType(OMarshalType.TypeString, OMarshalType.ArgIn, null), new OMarshalType(OMarshalType.TypeBool, OMarshalType.ArgOut, null) };
    protected static final OMarshalType[] getSequenceOfDaemons_types = new OMarshalType[] { new OMarshalType(OMarshalType.TypeSequence, OMarshalType.ArgOut, Daemon.m_marshalFunction) };
    protected static final OMarshalType[] createDaemonController_types = new OMarshalType[] { new OMarshalType(OMarshalType.TypeString, OMarshalType.ArgIn, null), new OMarshalType(OMarshalType.TypeInterface, OMarshalType.ArgOut, XDaemonController.m_marshalFunction) };

}
