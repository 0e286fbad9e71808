/*
 * Client-side XDaemonController that turns each call into an ORequest sent through the broker and
 * object id in m_ctx, which it inherits from XObservableRemoteProxy. Every method runs the same
 * steps. It wraps the arguments in holders and marshals the ArgIn entries against that method's
 * static type table. It then executes the request, unmarshals the ArgOut entries back into the
 * same holders and reads the result from them. Method numbers 7 to 14 are the ones
 * XDaemonControllerRemoteStub.dispatch switches on, and the type tables here must match that
 * class's tables entry for entry.
 */
package valnotia.daemons.sadmind;

import valnotia.uno.holder.OBooleanHolder;
import valnotia.uno.holder.OObjectHolder;
import valnotia.uno.holder.OShortHolder;
import valnotia.uno.sys.OCid;
import valnotia.uno.sys.OMarshalType;
import valnotia.uno.sys.ORequest;
import valnotia.uno.sys.ORequestBroker;

public class XDaemonControllerRemoteProxy extends XObservableRemoteProxy implements XDaemonController
{

    public XDaemonControllerRemoteProxy(ORequestBroker __broker, OCid __cid)
    {
		super(__broker, __cid);
	}

    public void startDaemon()
    {
        Object[] __args = new Object[] { };
        // Number 7 selects startDaemon on the remote side. The four control calls and
        // setProperties are sent with FLAG_ONEWAY, while the calls that hand back data use
        // FLAG_NONE.
        ORequest __r = new ORequest(m_ctx.getBroker(), m_ctx.getCid(), (short)7, ORequest.FLAG_ONEWAY);
		__r.marshalArguments(startDaemon_types, __args, OMarshalType.ArgIn);
		__r.execute();
        __r.getUserException();
		__r.unmarshalArguments(startDaemon_types, __args, OMarshalType.ArgOut);
      }

    public void pauseDaemon()
    {
        Object[] __args = new Object[] { };
        ORequest __r = new ORequest(m_ctx.getBroker(), m_ctx.getCid(), (short)8, ORequest.FLAG_ONEWAY);
		__r.marshalArguments(pauseDaemon_types, __args, OMarshalType.ArgIn);
		__r.execute();
        __r.getUserException();
		__r.unmarshalArguments(pauseDaemon_types, __args, OMarshalType.ArgOut);
      }

    public void restartDaemon()
    {
        Object[] __args = new Object[] { };
        ORequest __r = new ORequest(m_ctx.getBroker(), m_ctx.getCid(), (short)9, ORequest.FLAG_ONEWAY);
		__r.marshalArguments(restartDaemon_types, __args, OMarshalType.ArgIn);
		__r.execute();
        __r.getUserException();
		__r.unmarshalArguments(restartDaemon_types, __args, OMarshalType.ArgOut);
      }

    public void stopDaemon()
    {
        Object[] __args = new Object[] { };
        ORequest __r = new ORequest(m_ctx.getBroker(), m_ctx.getCid(), (short)10, ORequest.FLAG_ONEWAY);
		__r.marshalArguments(stopDaemon_types, __args, OMarshalType.ArgIn);
		__r.execute();
        __r.getUserException();
		__r.unmarshalArguments(stopDaemon_types, __args, OMarshalType.ArgOut);
      }

    public StatusOfDaemon getStatusOfDaemon()
    {
        // The return value travels as an ArgOut parameter: the holder starts empty, and only the
        // ArgOut unmarshal step after execute fills its value.
        OObjectHolder __arg0 = new OObjectHolder();
		Object[] __args = new Object[] { __arg0 };
        ORequest __r = new ORequest(m_ctx.getBroker(), m_ctx.getCid(), (short)11, ORequest.FLAG_NONE);
		__r.marshalArguments(getStatusOfDaemon_types, __args, OMarshalType.ArgIn);
		__r.execute();
        __r.getUserException();
		__r.unmarshalArguments(getStatusOfDaemon_types, __args, OMarshalType.ArgOut);
		// The cast relies on StatusOfDaemon.m_marshalFunction, named in the type table, having
		// produced a StatusOfDaemon.
		return (StatusOfDaemon) __arg0.value;
      }

    public Property[] getProperties()
    {
        OObjectHolder __arg0 = new OObjectHolder();
		Object[] __args = new Object[] { __arg0 };
        ORequest __r = new ORequest(m_ctx.getBroker(), m_ctx.getCid(), (short)12, ORequest.FLAG_NONE);
		__r.marshalArguments(getProperties_types, __args, OMarshalType.ArgIn);
		__r.execute();
        __r.getUserException();
		__r.unmarshalArguments(getProperties_types, __args, OMarshalType.ArgOut);
		// The array arrives as a TypeSequence entry built with Property.m_marshalFunction and is
		// cast back to Property[].
		return (Property[]) __arg0.value;
      }

    public boolean propertyIsValid(short number, Property property, OResultOfVerificationHolder result)
    {
        OBooleanHolder __arg3 = new OBooleanHolder();
		// The four positions line up with propertyIsValid_types. number (a Java short declared
		// TypeUShort) and property are ArgIn entries. The caller's result holder and __arg3 are
		// ArgOut entries, so the unmarshal step after execute fills result in place and sets the
		// boolean returned below.
		Object[] __args = new Object[] { new OShortHolder(number), new OPropertyHolder(property), result, __arg3 };
        ORequest __r = new ORequest(m_ctx.getBroker(), m_ctx.getCid(), (short)13, ORequest.FLAG_NONE);
		__r.marshalArguments(propertyIsValid_types, __args, OMarshalType.ArgIn);
		__r.execute();
        __r.getUserException();
		__r.unmarshalArguments(propertyIsValid_types, __args, OMarshalType.ArgOut);
		return __arg3.value;
      }

    public void setProperties(Property[] properties)
    {
        // A plain OObjectHolder carries the array; its single table entry is an ArgIn sequence
        // marshalled with Property.m_marshalFunction, and there is no ArgOut entry.
        Object[] __args = new Object[] { new OObjectHolder(properties) };
        ORequest __r = new ORequest(m_ctx.getBroker(), m_ctx.getCid(), (short)14, ORequest.FLAG_ONEWAY);
		__r.marshalArguments(setProperties_types, __args, OMarshalType.ArgIn);
		__r.execute();
        __r.getUserException();
		__r.unmarshalArguments(setProperties_types, __args, OMarshalType.ArgOut);
      }

    /**
     * One table per method: entry i gives the wire type, direction and marshal function for
     * __args[i]. An empty table means the call sends no arguments and gets no values back.
     */
    protected static final OMarshalType[] startDaemon_types = new OMarshalType[] { };
    protected static final OMarshalType[] pauseDaemon_types = new OMarshalType[] { };
    protected static final OMarshalType[] restartDaemon_types = new OMarshalType[] { };
    protected static final OMarshalType[] stopDaemon_types = new OMarshalType[] { };
    protected static final OMarshalType[] getStatusOfDaemon_types = new OMarshalType[] { new OMarshalType(OMarshalType.TypeEnum, OMarshalType.ArgOut, StatusOfDaemon.m_marshalFunction) };
    protected static final OMarshalType[] getProperties_types = new OMarshalType[] { new OMarshalType(OMarshalType.TypeSequence, OMarshalType.ArgOut, Property.m_marshalFunction) };
    /**
     * Order matters here: the table's four entries must stay in the same order as the four holders
     * built in propertyIsValid.
     */
    protected static final OMarshalType[] propertyIsValid_types = new OMarshalType[] { new OMarshalType(OMarshalType.TypeUShort, OMarshalType.ArgIn, null), new OMarshalType(OMarshalType.TypeStruct, OMarshalType.ArgIn, Property.m_marshalFunction), new OMarshalType(OMarshalType.TypeStruct, OMarshalType.ArgOut, ResultOfVerification.m_marshalFunction), new OMarshalType(OMarshalType.TypeBool, OMarshalType.ArgOut, null) };
    protected static final OMarshalType[] setProperties_types = new OMarshalType[] { new OMarshalType(OMarshalType.TypeSequence, OMarshalType.ArgIn, Property.m_marshalFunction) };

}
