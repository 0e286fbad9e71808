/*
 * Forwards each XInterface call unchanged to the reference held in m_reference.
 */
package valnotia.uno;

public class XInterfaceNative implements XInterface {
    /**
     * Leaves m_reference null, so every call throws NullPointerException until the field is set.
     */
    public XInterfaceNative() {
    }

    public XInterfaceNative(XInterface ref) {
        m_reference = ref;
    }

    public XInterface queryInterface(Uik aUik) {
        return m_reference.queryInterface(aUik);
    }

    public void acquire() {
        m_reference.acquire();
    }

    public void release() {
        m_reference.release();
    }

    protected XInterface m_reference;
}
