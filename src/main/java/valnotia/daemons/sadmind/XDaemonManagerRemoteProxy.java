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
		Object[] __args = new Object[] { new OStringHolder(username), new OStringHolder(password), __arg2 };
		ORequest __r = new ORequest(m_ctx.getBroker(), m_ctx.getCid(), (short) 7, (int) 0x00000000);

		__r.marshalArguments(login_types, __args, 1);
		__r.execute();
		__r.getUserException();
		__r.unmarshalArguments(login_types, __args, 2);
		return (boolean) __arg2.value;
	}

	public Daemon[] getSequenceOfDaemons()
	{
		OObjectHolder __arg0 = new OObjectHolder();
		Object[] __args = new Object[] { __arg0 };
		ORequest __r = new ORequest(m_ctx.getBroker(), m_ctx.getCid(), (short) 8, (int) 0x00000000);

		__r.marshalArguments(getSequenceOfDaemons_types, __args, 1);
		__r.execute();
		__r.getUserException();
		__r.unmarshalArguments(getSequenceOfDaemons_types, __args, 2);
		return (Daemon[]) __arg0.value;


	}

	public XDaemonController createDaemonController(String daemon)
	{
		OObjectHolder __arg1 = new valnotia.daemons.sadmind.OXDaemonControllerHolder();
        Object[] __args = new Object[] { new OStringHolder(daemon), __arg1 };
        ORequest __r = new ORequest(m_ctx.getBroker(), m_ctx.getCid(), (short)9, (int)0x00000000);
		__r.marshalArguments(createDaemonController_types, __args, 1);
		__r.execute();
        __r.getUserException();
		__r.unmarshalArguments(createDaemonController_types, __args, 2);
		return (XDaemonController) __arg1.value;
      }

    protected static final OMarshalType[] login_types = new OMarshalType[] { new OMarshalType((short)18, (short)1, null), new OMarshalType((short)18, (short)1, null), new OMarshalType((short)15, (short)2, null) };
    protected static final OMarshalType[] getSequenceOfDaemons_types = new OMarshalType[] { new OMarshalType((short)19, (short)2, Daemon.m_marshalFunction) };
    protected static final OMarshalType[] createDaemonController_types = new OMarshalType[] { new OMarshalType((short)18, (short)1, null), new OMarshalType((short)20, (short)2, XDaemonController.m_marshalFunction) };

}
