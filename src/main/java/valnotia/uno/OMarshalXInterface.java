package valnotia.uno;

import valnotia.uno.holder.OCidHolder;
import valnotia.uno.holder.OObjectHolder;
import valnotia.uno.sys.IMarshalFunction;
import valnotia.uno.sys.OCid;
import valnotia.uno.sys.OContext;
import valnotia.uno.sys.OMarshalType;
import valnotia.uno.sys.ORequest;

class OMarshalXInterface implements IMarshalFunction {
    public void marshal(ORequest orequest, OObjectHolder oobjectholder, boolean flag) {
        OCidHolder cidHolder = new OCidHolder();
        Object args[] = new Object[1];
        args[0] = (Object) cidHolder;
        if (flag == true) {
            if (oobjectholder.value == null)
                cidHolder.value = OCid.invalidCid;
            else
                cidHolder.value = OContext.createStubContext(orequest.getBroker(), (XInterface) oobjectholder.value,
                        XInterface.m_XInterfaceFactory).getCid();
            orequest.marshalArguments(types, args, 3);
        } else {
            orequest.unmarshalArguments(types, args, 3);
            if (cidHolder.getValue().isInvalid())
                oobjectholder.value = null;
            else
                oobjectholder.value = OContext.createProxyContext(orequest.getBroker(), cidHolder.getValue(),
                        XInterface.UIK, XInterface.m_XInterfaceFactory);
        }
    }

    protected static OMarshalType types[] = { new OMarshalType((short) 21, (short) 3, null) };

}
