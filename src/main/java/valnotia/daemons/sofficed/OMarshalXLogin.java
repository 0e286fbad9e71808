/*
 * Passes an XLogin reference across a request as a single cid. When marshalling, a stub context is
 * created for the local object with the request's broker and XLogin.m_XLoginFactory, and its cid
 * is sent. When unmarshalling, the received cid becomes a proxy context built with XLogin.UIK and
 * the same factory.
 */
package valnotia.daemons.sofficed;

import valnotia.uno.XInterface;
import valnotia.uno.holder.OCidHolder;
import valnotia.uno.holder.OObjectHolder;
import valnotia.uno.sys.IMarshalFunction;
import valnotia.uno.sys.OCid;
import valnotia.uno.sys.OContext;
import valnotia.uno.sys.OMarshalType;
import valnotia.uno.sys.ORequest;

class OMarshalXLogin implements IMarshalFunction {

    public void marshal (ORequest aRequest, OObjectHolder aHolder,
        boolean bMarshal) {
        OCidHolder aOCidHolder = new OCidHolder();
        Object[] arguments = {aOCidHolder} ;
        if(bMarshal) {
            // A null reference travels as OCid.invalidCid, so no stub is created for it.
            if(aHolder.value == null)
                aOCidHolder.value = OCid.invalidCid;
            else
                aOCidHolder.value = OContext.createStubContext(
                    aRequest.getBroker(), (XInterface)aHolder.value,
                    XLogin.m_XLoginFactory).getCid();
            aRequest.marshalArguments(XLogin_types, arguments, OMarshalType.ArgIn | OMarshalType.ArgOut
                );
        }
        else {
            aRequest.unmarshalArguments(XLogin_types, arguments, OMarshalType.ArgIn | OMarshalType.ArgOut
                );
            // invalidCid maps back to null, mirroring the null case above.
            if(aOCidHolder.value == OCid.invalidCid)
                aHolder.value = null;
            else
                aHolder.value = OContext.createProxyContext(aRequest.getBroker(),
                    aOCidHolder.getValue(), XLogin.UIK,
                    XLogin.m_XLoginFactory);
        }
    }

    protected static OMarshalType[] XLogin_types = {
        new OMarshalType(OMarshalType.TypeCid, (short) ( OMarshalType.ArgIn | OMarshalType.ArgOut ), null)};
}
