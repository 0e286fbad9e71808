/*
 * Client side of a remote XFactory: instancedObject packs its arguments into a request for member
 * 4 and sends it through the broker. It then reads back the created object's context id and
 * success flag. On success it builds a local proxy for that id, using the factory registered for
 * the requested Uik.
 */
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

    public boolean instancedObject(String typeName, XInterface parent, Uik iid, OXInterfaceHolder newObject) {
        OBooleanHolder result = new OBooleanHolder();
        OCidHolder npn = new OCidHolder();
        // Slots must line up with instancedObjectTypes: three inputs, then the context id and the
        // success flag filled on return.
        Object[] args = new Object[] { new OStringHolder(typeName), new OXInterfaceHolder(parent), new OUikHolder(iid),
                npn, result };
        // member id 4 is dispatched to instancedObject by the remote stub
        ORequest request = new ORequest(m_ctx.getBroker(), m_ctx.getCid(), (short) 4, ORequest.FLAG_NONE);
        // Only ArgIn slots are written before execute; the ArgOut slots are read afterwards into
        // npn and result.
        request.marshalArguments(instancedObjectTypes, args, OMarshalType.ArgIn);
        request.execute();
        request.unmarshalArguments(instancedObjectTypes, args, OMarshalType.ArgOut);
        // On failure newObject is left untouched and false is returned.
        if (result.value)
            newObject.value = OContext.createProxyContext(request.getBroker(), npn.getValue(), iid, iid
                    .getIFactory());
        return result.value;
    }

    /**
     * The dynamic interface marshaller in slot 3 is the one inherited from XInterfaceRemoteProxy.
     */
    protected final static OMarshalType[] instancedObjectTypes = {
            new OMarshalType(OMarshalType.TypeString, OMarshalType.ArgIn, null),
            new OMarshalType(OMarshalType.TypeInterface, OMarshalType.ArgIn, XInterface.m_marshalFunction),
            new OMarshalType(OMarshalType.TypeStruct, OMarshalType.ArgIn, Uik.m_marshalFunction),
            new OMarshalType(OMarshalType.TypeInterface, OMarshalType.ArgOut, m_dynMarshal),
            new OMarshalType(OMarshalType.TypeBool, OMarshalType.ArgOut, null) };
}
