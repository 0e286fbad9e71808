/*
 * Base for integer enumerations: subclasses pass their value to the protected constructor and
 * getValue returns it; CLASS is loaded by name.
 */
package valnotia.uno;

public class Enum {
    protected Enum(int value) {
        m_value = value;
    }

    public int getValue() {
        return m_value;
    }

    public static Class getEnumClass() {
        try {
            return Class.forName("valnotia.uno.Enum");
        } catch (ClassNotFoundException e) {
            throw new OUnoSystemException("valnotia.uno.Enum");
        }
    }

    public static Class CLASS = getEnumClass();
    protected int m_value;
}
