/*
 * Defines the six kinds of property value, single boolean, ulong and string plus a list form of
 * each, as fixed shared instances with codes 0 to 5 and TYPE_BOOLEAN as the default. fromInt maps
 * a received code back to its shared instance.
 */
package valnotia.daemons.sadmind;

import valnotia.uno.OUnoSystemException;

public final class TypeOfProperty extends valnotia.uno.Enum
{
    protected TypeOfProperty(int __value)
    {
        super(__value);
    }

    public static TypeOfProperty getDefault()
    {
        return TYPE_BOOLEAN;
    }

    public static TypeOfProperty TYPE_BOOLEAN = new TypeOfProperty(0);
    public static TypeOfProperty TYPE_ULONG = new TypeOfProperty(1);
    public static TypeOfProperty TYPE_STRING = new TypeOfProperty(2);
    public static TypeOfProperty TYPE_LIST_OF_BOOLEAN = new TypeOfProperty(3);
    public static TypeOfProperty TYPE_LIST_OF_ULONG = new TypeOfProperty(4);
    public static TypeOfProperty TYPE_LIST_OF_STRING = new TypeOfProperty(5);

    /**
     * Only 0–5 are mapped; any other code, such as 6, returns null, so a decoded type must be
     * null-checked before use.
     */
    static TypeOfProperty fromInt(int __value)
    {
        switch (__value) {
            case 0: return TYPE_BOOLEAN;
            case 1: return TYPE_ULONG;
            case 2: return TYPE_STRING;
            case 3: return TYPE_LIST_OF_BOOLEAN;
            case 4: return TYPE_LIST_OF_ULONG;
            case 5: return TYPE_LIST_OF_STRING;
            default: return null;
        }
    }

    public static OMarshalTypeOfProperty m_marshalFunction = new OMarshalTypeOfProperty();

    /**
     * A failed lookup by name is rethrown as OUnoSystemException with the class name as its
     * message.
     */
    public static Class getEnumClass()
    {
            try {
                return java.lang.Class.forName("valnotia.daemons.sadmind.TypeOfProperty");
            } catch (ClassNotFoundException e) {
                throw  new OUnoSystemException("valnotia.daemons.sadmind.TypeOfProperty");
            }
    }

    public static Class CLASS = getEnumClass();
}
