/*
 * Takes XDaemonManager requests by method number and runs them on the local object in m_reference.
 * dispatch routes 1 to 3 to XInterfaceRemoteStub, 4 to 6 to XObservableRemoteStub and 7 to 9 to
 * the static handlers here, and returns false for any other number. Each handler unmarshals the
 * ArgIn values into fresh holders and calls the implementation. It puts the result in the ArgOut
 * holder, marshals it and executes the request to send the reply.
 */
package valnotia.daemons.sadmind;

import valnotia.uno.IDispatchAble;
import valnotia.uno.OUnoUserException;
import valnotia.uno.XInterfaceRemoteStub;
import valnotia.uno.holder.OBooleanHolder;
import valnotia.uno.holder.OObjectHolder;
import valnotia.uno.holder.OStringHolder;
import valnotia.uno.sys.OMarshalType;
import valnotia.uno.sys.ORequest;

public class XDaemonManagerRemoteStub implements IDispatchAble
{

	protected XDaemonManager m_reference;

	public XDaemonManagerRemoteStub(XDaemonManager __reference)
	{
		m_reference = __reference;
	}

	protected void finalize()
	{
		// Releases the wrapped manager when the garbage collector finalizes this object.
		m_reference.release();
	}

	public boolean dispatch(short __method, ORequest __r) throws OUnoUserException
    {
		// The numbering must match XDaemonManagerRemoteProxy, which sends 7 for login, 8 for
		// getSequenceOfDaemons and 9 for createDaemonController.
		switch (__method) {
        case 1:
            XInterfaceRemoteStub.queryInterface(__r, m_reference);
            break;
        case 2:
            XInterfaceRemoteStub.acquire(__r, m_reference);
            break;
        case 3:
            XInterfaceRemoteStub.release(__r, m_reference);
            break;
        case 4:
            XObservableRemoteStub.addObserver(__r, m_reference);
            break;
        case 5:
            XObservableRemoteStub.removeObserver(__r, m_reference);
            break;
        case 6:
            XObservableRemoteStub.getIDOfObservable(__r, m_reference);
            break;
        case 7:
            login(__r, m_reference);
            break;
        case 8:
            getSequenceOfDaemons(__r, m_reference);
            break;
        case 9:
            createDaemonController(__r, m_reference);
            break;
        default:
            return false;
        }
        return true;
    }

    public static void login( ORequest __r, XDaemonManager ref)
    {
        OStringHolder __arg0 = new OStringHolder();
        OStringHolder __arg1 = new OStringHolder();
        OBooleanHolder __arg2 = new OBooleanHolder();
        Object[] __args = new Object[] { __arg0, __arg1, __arg2 };

        __r.unmarshalArguments(login_types, __args, OMarshalType.ArgIn);
        // Both strings arrive in the ArgIn pass. The boolean result goes into __arg2, the third
        // table entry, and returns to the caller in the ArgOut pass.
        __arg2.value = ref.login( __arg0.value, __arg1.value);
        __r.marshalArguments(login_types, __args, OMarshalType.ArgOut);
        __r.execute();
    }
    public static void getSequenceOfDaemons( ORequest __r, XDaemonManager ref)
    {
        OObjectHolder __arg0 = new OObjectHolder();
        Object[] __args = new Object[] { __arg0 };

        __r.unmarshalArguments(getSequenceOfDaemons_types, __args, OMarshalType.ArgIn);
        // The list from the implementation is sent as a TypeSequence built with
        // Daemon.m_marshalFunction.
        __arg0.value = ref.getSequenceOfDaemons();
        __r.marshalArguments(getSequenceOfDaemons_types, __args, OMarshalType.ArgOut);
        __r.execute();
    }
    public static void createDaemonController( ORequest __r, XDaemonManager ref)
    {
	    OStringHolder __arg0 = new OStringHolder();
        OObjectHolder __arg1 = new OXDaemonControllerHolder();
        Object[] __args = new Object[] { __arg0, __arg1 };

        __r.unmarshalArguments(createDaemonController_types, __args, OMarshalType.ArgIn);
        // The returned controller is placed in the holder and marshalled as a TypeInterface entry
        // with XDaemonController.m_marshalFunction.
        __arg1.value = ref.createDaemonController( __arg0.value);
        __r.marshalArguments(createDaemonController_types, __args, OMarshalType.ArgOut);
        __r.execute();
    }

    /**
     * These are the same tables as the proxy's; a mismatch in type or direction at any position
     * breaks the exchange between the two sides.
     */
    protected static final OMarshalType[] login_types = new OMarshalType[] { new OMarshalType(OMarshalType.TypeString, OMarshalType.ArgIn, null), new OMarshalType(OMarshalType.TypeString, OMarshalType.ArgIn, null), new OMarshalType(OMarshalType.TypeBool, OMarshalType.ArgOut, null) };
    protected static final OMarshalType[] getSequenceOfDaemons_types = new OMarshalType[] { new OMarshalType(OMarshalType.TypeSequence, OMarshalType.ArgOut, Daemon.m_marshalFunction) };
    protected static final OMarshalType[] createDaemonController_types = new OMarshalType[] { new OMarshalType(OMarshalType.TypeString, OMarshalType.ArgIn, null), new OMarshalType(OMarshalType.TypeInterface, OMarshalType.ArgOut, XDaemonController.m_marshalFunction) };

}
