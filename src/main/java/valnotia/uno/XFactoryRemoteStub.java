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
        OStringHolder TypeName = new OStringHolder();
        OXInterfaceHolder Parent = new OXInterfaceHolder();
        OUikHolder iid = new OUikHolder();
        OObjectHolder npn = new OCidHolder();
        OXInterfaceHolder obj = new OXInterfaceHolder();
        OBooleanHolder result = new OBooleanHolder();
        Object[] args = new Object[] { TypeName, Parent, iid, new OObjectHolder(npn), result };
        request.unmarshalArguments(instancedObjectTypes, args, 1);
        result.value = ref.instancedObject(TypeName.value, Parent.getValue(), iid.getValue(), obj);
        if (result.value)
            npn.value = OContext
                    .createStubContext(request.getBroker(), obj.getValue(), iid.getValue().getIFactory()).getCid();
        else
            npn.value = OCid.invalidCid;

        request.marshalArguments(instancedObjectTypes, args, 2);
        request.execute();
    }

    protected XFactory m_reference;

    protected final static OMarshalType[] instancedObjectTypes = {
            new OMarshalType((short) 18, (short) 1, null),
            new OMarshalType((short) 20, (short) 1, XInterface.m_marshalFunction),
            new OMarshalType((short) 17, (short) 1, Uik.m_marshalFunction),
            new OMarshalType((short) 20, (short) 2, XInterfaceRemoteStub.m_dynMarshal),
            new OMarshalType((short) 15, (short) 2, null) };
}
