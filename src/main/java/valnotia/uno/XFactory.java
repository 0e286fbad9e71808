/*
 * Remote-callable factory interface whose instancedObject reports success and hands the new object
 * back through a holder.
 */
package valnotia.uno;

public interface XFactory extends XInterface {
    static OXFactoryFactory m_XFactoryFactory = new OXFactoryFactory();
    static OMarshalXFactory m_marshalFunction = new OMarshalXFactory();
    /**
     * Passing m_XFactoryFactory, declared above, registers it so UIK.getIFactory() returns it.
     */
    final static Uik UIK = new Uik(-500718322, (short) 13270, (short) 4561, -1430388576, 614290832,
            m_XFactoryFactory);
    final static Class CLASS = OXFactoryFactory.getInterfaceClass();

    boolean instancedObject(String typeName, XInterface parent, Uik iid, OXInterfaceHolder newObject);
}
