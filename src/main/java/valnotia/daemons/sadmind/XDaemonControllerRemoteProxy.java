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
        ORequest __r = new ORequest(m_ctx.getBroker(), m_ctx.getCid(), (short)7, (int)0x80000000);
		__r.marshalArguments(startDaemon_types, __args, 1);
		__r.execute();
        __r.getUserException();
		__r.unmarshalArguments(startDaemon_types, __args, 2);
      }

    public void pauseDaemon()
    {
        Object[] __args = new Object[] { };
        ORequest __r = new ORequest(m_ctx.getBroker(), m_ctx.getCid(), (short)8, (int)0x80000000);
		__r.marshalArguments(pauseDaemon_types, __args, 1);
		__r.execute();
        __r.getUserException();
		__r.unmarshalArguments(pauseDaemon_types, __args, 2);
      }

    public void restartDaemon()
    {
        Object[] __args = new Object[] { };
        ORequest __r = new ORequest(m_ctx.getBroker(), m_ctx.getCid(), (short)9, (int)0x80000000);
		__r.marshalArguments(restartDaemon_types, __args, 1);
		__r.execute();
        __r.getUserException();
		__r.unmarshalArguments(restartDaemon_types, __args, 2);
      }

    public void stopDaemon()
    {
        Object[] __args = new Object[] { };
        ORequest __r = new ORequest(m_ctx.getBroker(), m_ctx.getCid(), (short)10, (int)0x80000000);
		__r.marshalArguments(stopDaemon_types, __args, 1);
		__r.execute();
        __r.getUserException();
		__r.unmarshalArguments(stopDaemon_types, __args, 2);
      }

    public StatusOfDaemon getStatusOfDaemon()
    {
        OObjectHolder __arg0 = new OObjectHolder();
		Object[] __args = new Object[] { __arg0 };
        ORequest __r = new ORequest(m_ctx.getBroker(), m_ctx.getCid(), (short)11, (int)0x00000000);
		__r.marshalArguments(getStatusOfDaemon_types, __args, 1);
		__r.execute();
        __r.getUserException();
		__r.unmarshalArguments(getStatusOfDaemon_types, __args, 2);
		return (StatusOfDaemon) __arg0.value;
      }

    public Property[] getProperties()
    {
        OObjectHolder __arg0 = new OObjectHolder();
		Object[] __args = new Object[] { __arg0 };
        ORequest __r = new ORequest(m_ctx.getBroker(), m_ctx.getCid(), (short)12, (int)0x00000000);
		__r.marshalArguments(getProperties_types, __args, 1);
		__r.execute();
        __r.getUserException();
		__r.unmarshalArguments(getProperties_types, __args, 2);
		return (Property[]) __arg0.value;
      }

    public boolean propertyIsValid(short number, Property property, OResultOfVerificationHolder result)
    {
        OBooleanHolder __arg3 = new OBooleanHolder();
		Object[] __args = new Object[] { new valnotia.uno.holder.OShortHolder(number), new valnotia.daemons.sadmind.OPropertyHolder(property), result, __arg3 };
        ORequest __r = new ORequest(m_ctx.getBroker(), m_ctx.getCid(), (short)13, (int)0x00000000);
		__r.marshalArguments(propertyIsValid_types, __args, 1);
		__r.execute();
        __r.getUserException();
		__r.unmarshalArguments(propertyIsValid_types, __args, 2);
		return (boolean) __arg3.value;
      }

    public void setProperties(Property[] properties)
    {
        Object[] __args = new Object[] { new OObjectHolder(properties) };
        ORequest __r = new ORequest(m_ctx.getBroker(), m_ctx.getCid(), (short)14, (int)0x80000000);
		__r.marshalArguments(setProperties_types, __args, 1);
		__r.execute();
        __r.getUserException();
		__r.unmarshalArguments(setProperties_types, __args, 2);
      }

    protected static final OMarshalType[] startDaemon_types = new OMarshalType[] { };
    protected static final OMarshalType[] pauseDaemon_types = new OMarshalType[] { };
    protected static final OMarshalType[] restartDaemon_types = new OMarshalType[] { };
    protected static final OMarshalType[] stopDaemon_types = new OMarshalType[] { };
    protected static final OMarshalType[] getStatusOfDaemon_types = new OMarshalType[] { new OMarshalType((short)16, (short)2, StatusOfDaemon.m_marshalFunction) };
    protected static final OMarshalType[] getProperties_types = new OMarshalType[] { new OMarshalType((short)19, (short)2, Property.m_marshalFunction) };
    protected static final OMarshalType[] propertyIsValid_types = new OMarshalType[] { new OMarshalType((short)8, (short)1, null), new OMarshalType((short)17, (short)1, Property.m_marshalFunction), new OMarshalType((short)17, (short)2, ResultOfVerification.m_marshalFunction), new OMarshalType((short)15, (short)2, null) };
    protected static final OMarshalType[] setProperties_types = new OMarshalType[] { new OMarshalType((short)19, (short)1, Property.m_marshalFunction) };

}
