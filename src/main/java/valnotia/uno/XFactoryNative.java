/*
 * Wraps a local XFactory, forwarding instancedObject to it and calling release when garbage
 * collected.
 */
package valnotia.uno;

public class XFactoryNative extends XInterfaceNative implements XFactory {

    public XFactoryNative(XFactory ref) {
        super(ref);
        m_reference = ref;
    }

    public boolean instancedObject(String typeName, XInterface parent, Uik iid, OXInterfaceHolder newObject) {
        return m_reference.instancedObject(typeName, parent, iid, newObject);
    }

    protected void finalize() {
        release();
    }

    /**
     * Typed reference to the wrapped factory, so forwarding needs no cast.
     */
    protected XFactory m_reference;
}
