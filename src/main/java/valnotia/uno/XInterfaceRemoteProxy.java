package valnotia.uno;

import valnotia.uno.holder.OBooleanHolder;
import valnotia.uno.holder.OCidHolder;
import valnotia.uno.holder.OObjectHolder;
import valnotia.uno.sys.OCid;
import valnotia.uno.sys.OContext;
import valnotia.uno.sys.ODynMarshalXInterface;
import valnotia.uno.sys.OMarshalType;
import valnotia.uno.sys.ORequest;
import valnotia.uno.sys.ORequestBroker;

/**
 * Generic remote-proxy for implementation of the XInterface UNO-interface
 */
public class XInterfaceRemoteProxy implements XInterface {

    /**
     * Constructor
     * 
     * The proxy is attached to the context belonging to the given context id
     * 
     * @param broker
     *            instance of Broker
     * @param cid
     *            the context id
     */
    public XInterfaceRemoteProxy(ORequestBroker broker, OCid cid) {
        // Later requests use the broker and cid held by this shared context.
        m_ctx = OContext.getContext(cid);
        m_isFinalized = false;
    }

    /**
     * Called when GC discovers a lost interface
     */
    public void finalize() {
        // The flag makes finalize and dispose release at most once between them, so the context
        // count is not decremented twice.
        if (!m_isFinalized) {
            m_isFinalized = true;
            try {
                // A failed release must not escape from finalization or disposal.
                release();
            } catch (OUnoSystemException ignore) {
                // failures while releasing are ignored
            }
        }
    }

    /**
     * Explicitly disposes the interface
     */
    public void dispose() {
        if (!m_isFinalized) {
            m_isFinalized = true;
            try {
                release();
            } catch (OUnoSystemException ignore) {
                // failures while releasing are ignored
            }
        }
    }

    public XInterface queryInterface(Uik uik) {
        OBooleanHolder supported = new OBooleanHolder();
        OCidHolder npn = new OCidHolder();
        XInterface result = null;

        Object[] args = new Object[] { new OUikHolder(uik), new OObjectHolder(npn), supported };

        // Member id 1 is dispatched to queryInterface by the remote stub.
        ORequest request = new ORequest(m_ctx.getBroker(), m_ctx.getCid(), (short) 1 /* member-num */, ORequest.FLAG_NONE);

        request.marshalArguments(queryInterfaceTypes, args, OMarshalType.ArgIn);
        request.execute();

        request.unmarshalArguments(queryInterfaceTypes, args, OMarshalType.ArgOut);

        // A proxy is built only when the remote side supports the Uik; otherwise null is returned.
        if (supported.value)
            result = OContext.createProxyContext(m_ctx.getBroker(), npn.getValue(), uik, uik
                    .getIFactory());

        return result;
    }

    public void acquire() {
        // Only the local context count changes; acquire sends no request.
        m_ctx.acquire();
    }

    /**
     * Decrements the reference count for the proxy.
     * <p>
     * If it reaches 0, a request is sent to the remote object to tell it to
     * release the interface
     */
    public void release() {
        // Only the release that brings the local count to 0 sends member 3, one-way, so no reply
        // is awaited.
        if (m_ctx.release() == 0)
            (new ORequest(m_ctx.getBroker(), m_ctx.getCid(), (short) 3 /* member-num */, ORequest.FLAG_ONEWAY)).execute();
    }

    /**
     * Returns the CID of the context this interface is attached to
     * 
     * @return OCID
     */
    public OCid getCid() {
        return m_ctx.getCid();
    }

    public static ODynMarshalXInterface m_dynMarshal = new ODynMarshalXInterface();

    protected OContext m_ctx;
    /**
     * Order must match the stub's queryInterfaceTypes: Uik in, returned context id and supported
     * flag out.
     */
    protected final static OMarshalType[] queryInterfaceTypes = {
            new OMarshalType(OMarshalType.TypeStruct, OMarshalType.ArgIn, Uik.m_marshalFunction),
            new OMarshalType(OMarshalType.TypeInterface, OMarshalType.ArgOut, m_dynMarshal),
            new OMarshalType(OMarshalType.TypeBool, OMarshalType.ArgOut, null) };

    /**
     * Set by the first finalize or dispose call.
     */
    public boolean m_isFinalized;
}
