/*
 * Server side of XFactory: dispatch routes members 1 to 3 to the shared XInterfaceRemoteStub
 * helpers and member 4 to instancedObject. That method unmarshals the call, runs it on the wrapped
 * local factory and registers a stub context for any object created. It then replies with that
 * context id and the success flag.
 */
package valnotia.uno;

import valnotia.uno.holder.OBooleanHolder;
import valnotia.uno.holder.OCidHolder;
import valnotia.uno.holder.OObjectHolder;
import valnotia.uno.holder.OStringHolder;
import valnotia.uno.sys.OCid;
import valnotia.uno.sys.OContext;
import valnotia.uno.sys.OMarshalType;
import valnotia.uno.sys.ORequest;

public class XFactoryRemoteStub implements IDispatchAble {

    public XFactoryRemoteStub(XFactory ref) {
        m_reference = ref;
    }

    /**
     * Returns false for any id outside 1 to 4, leaving the request unhandled here.
     */
    public boolean dispatch(short memberId, ORequest request) throws OUnoUserException {
        switch (memberId) {
        case 1: // queryInterface
            XInterfaceRemoteStub.queryInterface(request, m_reference);
            break;
        case 2: // acquire
            XInterfaceRemoteStub.acquire(request, m_reference);
            break;
        case 3: // release
            XInterfaceRemoteStub.release(request, m_reference);
            break;
        case 4: // instancedObject
            instancedObject(request, m_reference);
            break;
        default:
            return false;
        }
        return true;
    }

    public static void instancedObject(ORequest request, XFactory ref) {
        OStringHolder typeName = new OStringHolder();
        OXInterfaceHolder parent = new OXInterfaceHolder();
        OUikHolder iid = new OUikHolder();
        OObjectHolder npn = new OCidHolder();
        OXInterfaceHolder obj = new OXInterfaceHolder();
        OBooleanHolder result = new OBooleanHolder();
        // Slot order must match instancedObjectTypes; npn sits inside an extra OObjectHolder, as
        // in XInterfaceRemoteStub.queryInterface.
        Object[] args = new Object[] { typeName, parent, iid, new OObjectHolder(npn), result };
        request.unmarshalArguments(instancedObjectTypes, args, OMarshalType.ArgIn);
        // The created object stays in obj and is never marshalled; only the context id of the stub
        // made for it travels back.
        result.value = ref.instancedObject(typeName.value, parent.getValue(), iid.getValue(), obj);
        // If the factory returns false, npn carries OCid.invalidCid instead, and the proxy,
        // reading false, creates no proxy.
        if (result.value)
            npn.value = OContext
                    .createStubContext(request.getBroker(), obj.getValue(), iid.getValue().getIFactory()).getCid();
        else
            npn.value = OCid.invalidCid;

        // Writes the ArgOut slots and executes the request to return them.
        request.marshalArguments(instancedObjectTypes, args, OMarshalType.ArgOut);
        request.execute();
    }

    protected XFactory m_reference;

    protected final static OMarshalType[] instancedObjectTypes = {
            new OMarshalType(OMarshalType.TypeString, OMarshalType.ArgIn, null),
            new OMarshalType(OMarshalType.TypeInterface, OMarshalType.ArgIn, XInterface.m_marshalFunction),
            new OMarshalType(OMarshalType.TypeStruct, OMarshalType.ArgIn, Uik.m_marshalFunction),
            new OMarshalType(OMarshalType.TypeInterface, OMarshalType.ArgOut, XInterfaceRemoteStub.m_dynMarshal),
            new OMarshalType(OMarshalType.TypeBool, OMarshalType.ArgOut, null) };
}
