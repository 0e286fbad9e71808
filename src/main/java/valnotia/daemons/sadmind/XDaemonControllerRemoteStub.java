/*
 * Server-side counterpart of XDaemonControllerRemoteProxy: it takes an ORequest with a method
 * number and replays the call on the local XDaemonController held in m_reference. dispatch sends
 * numbers 1 to 3 to XInterfaceRemoteStub, 4 to 6 to XObservableRemoteStub and 7 to 14 to this
 * class's static handlers. Each handler builds empty holders, unmarshals the ArgIn entries into
 * them, calls the implementation and stores its result in the ArgOut holder. It then marshals the
 * ArgOut entries and executes the request to send the reply. The type tables duplicate the proxy's
 * and must stay identical to them.
 */
package valnotia.daemons.sadmind;

import valnotia.uno.IDispatchAble;
import valnotia.uno.OUnoUserException;
import valnotia.uno.XInterfaceRemoteStub;
import valnotia.uno.holder.OBooleanHolder;
import valnotia.uno.holder.OObjectHolder;
import valnotia.uno.holder.OShortHolder;
import valnotia.uno.sys.OMarshalType;
import valnotia.uno.sys.ORequest;

public class XDaemonControllerRemoteStub implements IDispatchAble
{

	/**
	 * The local object every dispatched call runs against; the constructor sets it and finalize
	 * releases it.
	 */
	protected XDaemonController m_reference;


	public XDaemonControllerRemoteStub(XDaemonController __reference)
	{
		m_reference = __reference;
	}

    /**
     * Calls release on the wrapped controller when the garbage collector finalizes this object.
     */
    protected void finalize()
    {
		m_reference.release();
    }

	/**
	 * Returns false for any number outside 1 to 14 without touching the request, and true once a
	 * handler has run. An exception from a handler passes out of dispatch instead of returning.
	 */
	public boolean dispatch(short __method, ORequest __r) throws OUnoUserException
	{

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
				startDaemon(__r, m_reference);
				break;
		case 8:
				pauseDaemon(__r, m_reference);
				break;
		case 9:
				restartDaemon(__r, m_reference);
				break;
		case 10:
				stopDaemon(__r, m_reference);
				break;
		case 11:
				getStatusOfDaemon(__r, m_reference);
				break;
		case 12:
				getProperties(__r, m_reference);
				break;
		case 13:
				propertyIsValid(__r, m_reference);
				break;
		case 14:
				setProperties(__r, m_reference);
				break;
		default:
				return false;
		}
		return true;
	}

	public static void startDaemon( ORequest __r, XDaemonController ref)
	{
        // There are no arguments or results, yet the handler keeps the same unmarshal, call,
        // marshal, execute order, so the reply goes out only after the implementation returns.
        Object[] __args = new Object[] { };

		__r.unmarshalArguments(startDaemon_types, __args, OMarshalType.ArgIn);
		ref.startDaemon();
		__r.marshalArguments(startDaemon_types, __args, OMarshalType.ArgOut);
		__r.execute();
	}
	public static void pauseDaemon( ORequest __r, XDaemonController ref)
	{
        Object[] __args = new Object[] { };

		__r.unmarshalArguments(pauseDaemon_types, __args, OMarshalType.ArgIn);
		ref.pauseDaemon();
		__r.marshalArguments(pauseDaemon_types, __args, OMarshalType.ArgOut);
		__r.execute();
	}
	public static void restartDaemon( ORequest __r, XDaemonController ref)
	{
        Object[] __args = new Object[] { };

		__r.unmarshalArguments(restartDaemon_types, __args, OMarshalType.ArgIn);
		ref.restartDaemon();
		__r.marshalArguments(restartDaemon_types, __args, OMarshalType.ArgOut);
		__r.execute();
	}
	public static void stopDaemon( ORequest __r, XDaemonController ref)
	{
        Object[] __args = new Object[] { };

		__r.unmarshalArguments(stopDaemon_types, __args, OMarshalType.ArgIn);
		ref.stopDaemon();
		__r.marshalArguments(stopDaemon_types, __args, OMarshalType.ArgOut);
		__r.execute();
	}
	public static void getStatusOfDaemon( ORequest __r, XDaemonController ref)
	{
        OObjectHolder __arg0 = new OObjectHolder();
		Object[] __args = new Object[] { __arg0 };

		// The table's only entry is ArgOut, so the status reaches the caller only through the
		// assignment below and the ArgOut marshal that follows it.
		__r.unmarshalArguments(getStatusOfDaemon_types, __args, OMarshalType.ArgIn);
		__arg0.value = ref.getStatusOfDaemon();
		__r.marshalArguments(getStatusOfDaemon_types, __args, OMarshalType.ArgOut);
		__r.execute();
	}
	public static void getProperties( ORequest __r, XDaemonController ref)
	{
        OObjectHolder __arg0 = new OObjectHolder();
		Object[] __args = new Object[] { __arg0 };

		__r.unmarshalArguments(getProperties_types, __args, OMarshalType.ArgIn);
		__arg0.value = ref.getProperties();
		__r.marshalArguments(getProperties_types, __args, OMarshalType.ArgOut);
		__r.execute();
	}
	public static void propertyIsValid( ORequest __r, XDaemonController ref)
	{
        OShortHolder __arg0 = new OShortHolder();
        // The concrete holder types give the unmarshal step the right targets for positions 1 and
        // 2. The ArgIn pass fills __arg0 and __arg1. The implementation writes its verification
        // result straight into __arg2, and the ArgOut pass sends that back along with the boolean
        // in __arg3.
        OObjectHolder __arg1 = new OPropertyHolder();
        OResultOfVerificationHolder __arg2 = new OResultOfVerificationHolder();
        OBooleanHolder __arg3 = new OBooleanHolder();
		Object[] __args = new Object[] { __arg0, __arg1, __arg2, __arg3 };

		__r.unmarshalArguments(propertyIsValid_types, __args, OMarshalType.ArgIn);
		__arg3.value = ref.propertyIsValid( __arg0.value, (Property) __arg1.value, __arg2);
		__r.marshalArguments(propertyIsValid_types, __args, OMarshalType.ArgOut);
		__r.execute();
	}
	public static void setProperties( ORequest __r, XDaemonController ref)
	{
        OObjectHolder __arg0 = new OObjectHolder();
		Object[] __args = new Object[] { __arg0 };

		__r.unmarshalArguments(setProperties_types, __args, OMarshalType.ArgIn);
		// The ArgIn sequence arrives in __arg0 and is cast to Property[] before the call; the
		// reply carries no values because the table has no ArgOut entry.
		ref.setProperties( (Property[]) __arg0.value);
		__r.marshalArguments(setProperties_types, __args, OMarshalType.ArgOut);
		__r.execute();
	}
	/**
	 * These tables must match XDaemonControllerRemoteProxy's entry for entry, since both sides
	 * read and write the same positions in the same shapes.
	 */
	protected static final OMarshalType[] startDaemon_types = new OMarshalType[] { };
    protected static final OMarshalType[] pauseDaemon_types = new OMarshalType[] { };
    protected static final OMarshalType[] restartDaemon_types = new OMarshalType[] { };
    protected static final OMarshalType[] stopDaemon_types = new OMarshalType[] { };
    protected static final OMarshalType[] getStatusOfDaemon_types = new OMarshalType[] { new OMarshalType(OMarshalType.TypeEnum, OMarshalType.ArgOut, StatusOfDaemon.m_marshalFunction) };
    protected static final OMarshalType[] getProperties_types = new OMarshalType[] { new OMarshalType(OMarshalType.TypeSequence, OMarshalType.ArgOut, Property.m_marshalFunction) };
    protected static final OMarshalType[] propertyIsValid_types = new OMarshalType[] { new OMarshalType(OMarshalType.TypeUShort, OMarshalType.ArgIn, null), new OMarshalType(OMarshalType.TypeStruct, OMarshalType.ArgIn, Property.m_marshalFunction), new OMarshalType(OMarshalType.TypeStruct, OMarshalType.ArgOut, ResultOfVerification.m_marshalFunction), new OMarshalType(OMarshalType.TypeBool, OMarshalType.ArgOut, null) };
    protected static final OMarshalType[] setProperties_types = new OMarshalType[] { new OMarshalType(OMarshalType.TypeSequence, OMarshalType.ArgIn, Property.m_marshalFunction) };

}
