/*
 * Passes an XFactory reference across a request as a single cid: outgoing objects get a stub
 * context on the request's broker, and incoming cids become proxy contexts typed as XFactory.
 */
package valnotia.uno;

import valnotia.uno.holder.OCidHolder;
import valnotia.uno.holder.OObjectHolder;
import valnotia.uno.sys.IMarshalFunction;
import valnotia.uno.sys.OCid;
import valnotia.uno.sys.OContext;
import valnotia.uno.sys.OMarshalType;
import valnotia.uno.sys.ORequest;

class OMarshalXFactory implements IMarshalFunction {
    public void marshal(ORequest request, OObjectHolder object, boolean doMarshal) {
        OCidHolder cidHolder = new OCidHolder();
        Object args[] = new Object[1];
        args[0] = (Object) cidHolder;
        if (doMarshal) {
            // A null reference travels as OCid.invalidCid; otherwise a stub context is built with
            // the XFactory interface factory and only its cid is sent.
            if (object.value == null)
                cidHolder.value = OCid.invalidCid;
            else
                cidHolder.value = OContext.createStubContext(request.getBroker(), (XInterface) object.value,
                        XFactory.m_XFactoryFactory).getCid();
            request.marshalArguments(types, args, OMarshalType.ArgIn | OMarshalType.ArgOut);
        } else {
            request.unmarshalArguments(types, args, OMarshalType.ArgIn | OMarshalType.ArgOut);
            // An incoming invalidCid yields null; any other cid is turned into a proxy context on
            // the same broker for XFactory.UIK.
            if (cidHolder.getValue() == OCid.invalidCid)
                object.value = null;
            else
                object.value = OContext.createProxyContext(request.getBroker(), cidHolder.getValue(),
                        XFactory.UIK, XFactory.m_XFactoryFactory);
        }
    }

    protected static OMarshalType types[] = { new OMarshalType(OMarshalType.TypeCid, (short) ( OMarshalType.ArgIn | OMarshalType.ArgOut ), null) };

}
