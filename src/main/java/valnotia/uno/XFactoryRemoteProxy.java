package valnotia.uno;

import valnotia.uno.holder.OBooleanHolder;
import valnotia.uno.holder.OCidHolder;
import valnotia.uno.holder.OStringHolder;
import valnotia.uno.sys.OCid;
import valnotia.uno.sys.OContext;
import valnotia.uno.sys.OMarshalType;
import valnotia.uno.sys.ORequest;
import valnotia.uno.sys.ORequestBroker;

public class XFactoryRemoteProxy extends XInterfaceRemoteProxy implements XFactory {

    public XFactoryRemoteProxy(ORequestBroker broker, OCid cid) {
        super(broker, cid);
    }

    public boolean instancedObject(String TypeName, XInterface Parent, Uik iid, OXInterfaceHolder newObject) {
        OBooleanHolder result = new OBooleanHolder();
        OCidHolder npn = new OCidHolder();
        Object[] args = new Object[] { new OStringHolder(TypeName), new OXInterfaceHolder(Parent), new OUikHolder(iid),
                npn, result };
        // member id 4 is dispatched to instancedObject by the remote stub
        ORequest request = new ORequest(m_ctx.getBroker(), m_ctx.getCid(), (short) 4, 0);
        request.marshalArguments(instancedObjectTypes, args, 1);
        request.execute();
        request.unmarshalArguments(instancedObjectTypes, args, 2);
        if (result.value)
            newObject.value = OContext.createProxyContext(request.getBroker(), npn.getValue(), iid, iid
                    .getIFactory());
        return result.value;
    }

    protected final static OMarshalType[] instancedObjectTypes = {
            new OMarshalType((short) 18, (short) 1, null),
            new OMarshalType((short) 20, (short) 1, XInterface.m_marshalFunction),
            new OMarshalType((short) 17, (short) 1, Uik.m_marshalFunction),
            new OMarshalType((short) 20, (short) 2, m_dynMarshal),
            new OMarshalType((short) 15, (short) 2, null) };
}
