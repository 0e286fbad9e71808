package valnotia.uno;

import java.util.Hashtable;

/**
 * A class representing a unique ID.
 * <p>
 * An UId consists of 5 numbers: int, short, short, int, int
 * 
 * @see XInterface
 * 
 */
public class Uik {
    public Uik() {
    }

    /**
     * Defines a Uik with all values 0
     */
    public static Uik nullUik = new Uik(0, (short) 0, (short) 0, 0, 0);

    public int m_Data1;
    public short m_Data2, m_Data3;
    public int m_Data4, m_Data5;

    /**
     * Constructs a Uik with all parameters
     * 
     * @param Data1
     *            32 bit int
     * @param Data2
     *            16 bit short
     * @param Data3
     *            16 bit short
     * @param Data4
     *            32 bit int
     * @param Data5
     *            32 bit int
     */
    public Uik(int Data1, short Data2, short Data3, int Data4, int Data5) {
        m_Data1 = Data1;
        m_Data2 = Data2;
        m_Data3 = Data3;
        m_Data4 = Data4;
        m_Data5 = Data5;
    }

    /**
     * Constructs a Uik and registers the given interface factory for it
     */
    public Uik(int Data1, short Data2, short Data3, int Data4, int Data5, IInterfaceFactory aFactory) {
        m_Data1 = Data1;
        m_Data2 = Data2;
        m_Data3 = Data3;
        m_Data4 = Data4;
        m_Data5 = Data5;
        register(this, aFactory);
    }

    /**
     * Copy Constructor
     * <p>
     * Creates another Uik with the same values
     */
    public Uik(Uik uik) {
        m_Data1 = uik.m_Data1;
        m_Data2 = uik.m_Data2;
        m_Data3 = uik.m_Data3;
        m_Data4 = uik.m_Data4;
        m_Data5 = uik.m_Data5;
    }

    /**
     * Compares two Uiks
     * 
     * @param uik
     *            the UId which should be compared
     * @return true, if the all values are equal
     */
    public boolean isEqual(Uik uik) {
        if (m_Data1 == uik.m_Data1 && m_Data2 == uik.m_Data2 && m_Data3 == uik.m_Data3 && m_Data4 == uik.m_Data4
                && m_Data5 == uik.m_Data5)
            return true;
        else
            return false;
    }

    public IInterfaceFactory getIFactory() {
        return (IInterfaceFactory) m_iFactoryMap.get(this);
    }

    /**
     * Equal function for checking uiks
     * 
     * @param obj
     *            the uik to be compared when hashtables want to check
     * @return true, if all values are equal
     */
    public boolean equals(Object obj) {
        Uik t = (Uik) obj;
        if (m_Data1 == t.m_Data1 && m_Data2 == t.m_Data2 && m_Data3 == t.m_Data3 && m_Data4 == t.m_Data4
                && m_Data5 == t.m_Data5)
            return true;
        else
            return false;
    }

    /**
     * Hash Function for creating a hashcode out of a Uik
     * 
     * @return the bit-wise xor of all values
     */
    public int hashCode() {
        return m_Data1 ^ m_Data2 ^ m_Data3 ^ m_Data4 ^ m_Data5;
    }

    protected static void register(Uik uik, IInterfaceFactory factory) {
        m_iFactoryMap.put(uik, factory);
    }

    public static OMarshalUik m_marshalFunction = new OMarshalUik();
    protected static Hashtable m_iFactoryMap = new Hashtable();

}
