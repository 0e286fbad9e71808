package valnotia.uno;

/**
 * UNO-java-defines XInterface as the uppermost interface
 */
public interface XInterface {
    static OXInterfaceFactory m_XInterfaceFactory = new OXInterfaceFactory();
    static OMarshalXInterface m_marshalFunction = new OMarshalXInterface();

    final static Uik UIK = new Uik(-500718703, (short) 13270, (short) 4561, -1430388576, 614290832,
            m_XInterfaceFactory);
    final static Class CLASS = OXInterfaceFactory.getInterfaceClass();

    /**
     * If the object supports the interface, it returns the queried interface.
     * <p>
     * native -> delegates to the wrapped object <br>
     * remote-proxy -> sends a request asking the object if it supports the
     * interface. If it does, a remote-proxy is created and returned
     * 
     * @param aUik
     *            id of requested interface
     * @return null, if the object does not support the requested interface
     */
    XInterface queryInterface(Uik aUik);

    /**
     * Increments the reference count
     */
    void acquire();

    /**
     * Decrements the reference count
     * 
     * <dl>
     * <dt><b>Remote-Proxy</b></dt>
     * <dd>If the count reaches 0, sends a release request to the remote
     * side.</dd>
     * </dl>
     */
    void release();
}
