/*
 * Receives remote calls for the three XInterface members on a wrapped object; its static helpers
 * are also used by XFactoryRemoteStub. queryInterface asks the local object about the requested
 * Uik and, if supported, replies with the id of a new stub context. acquire and release only
 * change the count of the context the request addresses.
 */
package valnotia.uno;

import valnotia.uno.holder.OBooleanHolder;
import valnotia.uno.holder.OCidHolder;
import valnotia.uno.holder.OObjectHolder;
import valnotia.uno.sys.OCid;
import valnotia.uno.sys.OContext;
import valnotia.uno.sys.ODynMarshalXInterface;
import valnotia.uno.sys.OMarshalType;
import valnotia.uno.sys.ORequest;

/**
 * This class wraps every remotely used object. It supports the unmarshalling of
 * all incoming requests regarding the 3 methods
 * <b>queryInterface,acquire,release</b> and dispatches them to the wrapped
 * object. When returning it marshals the results, for example an interface
 * reference.
 * 
 */
public class XInterfaceRemoteStub implements IDispatchAble {

    public XInterfaceRemoteStub(XInterface iref) {
        m_reference = iref;
    }

    /**
     * Returns false for any member other than 1, 2 or 3.
     */
    public boolean dispatch(short member, ORequest request) throws OUnoUserException {
        switch (member) {
        case 1: // queryInterface
            queryInterface(request, m_reference);
            break;
        case 2: // acquire
            acquire(request, m_reference);
            break;
        case 3: // release
            release(request, m_reference);
            break;
        default:
            return false;
        }

        return true;
    }

    public static void queryInterface(ORequest request, XInterface iface) {
        OUikHolder iid = new OUikHolder();
        OObjectHolder npn = new OCidHolder();
        OBooleanHolder supported = new OBooleanHolder();

        Object[] args = new Object[] { iid, new OObjectHolder(npn), supported };

        request.unmarshalArguments(queryInterfaceTypes, args, OMarshalType.ArgIn);

        XInterface iref = iface.queryInterface(iid.getValue());

        // A null answer means unsupported, and OCid.invalidCid is sent back in place of a context
        // id.
        supported.value = iref != null;
        if (supported.value) {
            // The context is built with the factory registered for the queried Uik, matching
            // createProxyContext on the proxy side.
            npn.value = OContext.createStubContext(request.getBroker(), iref, iid.getValue().getIFactory()).getCid();
        } else
            npn.value = OCid.invalidCid;
        request.marshalArguments(queryInterfaceTypes, args, OMarshalType.ArgOut);
        request.execute();
    }

    public static void acquire(ORequest request, XInterface iface) {
        // The iface argument is not consulted; the count belongs to the context named by the
        // request's cid, and no reply is executed.
        OContext.getContext(request.getCid()).acquire();
    }

    /**
     * The proxy sends member 3 with FLAG_ONEWAY once its own count reaches 0.
     */
    public static void release(ORequest request, XInterface iface) {
        OContext.getContext(request.getCid()).release();
    }

    public static ODynMarshalXInterface m_dynMarshal = new ODynMarshalXInterface();
    protected static OMarshalType[] queryInterfaceTypes;
    static {
        queryInterfaceTypes = new OMarshalType[] { new OMarshalType(OMarshalType.TypeStruct, OMarshalType.ArgIn, Uik.m_marshalFunction),
                new OMarshalType(OMarshalType.TypeInterface, OMarshalType.ArgOut, m_dynMarshal), new OMarshalType(OMarshalType.TypeBool, OMarshalType.ArgOut, null) };
    }

    protected XInterface m_reference;

}
