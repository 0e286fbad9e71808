/*
 * Defines a three-valued integer-backed enumeration with a default, an int-to-constant lookup, a
 * shared marshal function and a cached class object. OMarshalAdminType converts constants to
 * Integer and back through fromInt.
 */
package valnotia.daemons.sofficed;

import valnotia.uno.OUnoSystemException;

public final class AdminType extends valnotia.uno.Enum {

    protected AdminType (int i) {
        super(i);
    }

    public static  AdminType getDefault() {
        return AdminType.UNAUTHORIZED;
    }

    public static AdminType UNAUTHORIZED = new AdminType(0);

    public static AdminType LOOKUPONLY = new AdminType(1);

    public static AdminType SUPERADMIN = new AdminType(2);

    /**
     * Returns the constant whose constructor argument equals i; any other value, such as 3 or -1,
     * falls through the switch and returns null.
     */
    static AdminType fromInt(int i) {
        switch (i) {
            case 0:
                return AdminType.UNAUTHORIZED;
            case 1:
                return AdminType.LOOKUPONLY;
            case 2:
                return AdminType.SUPERADMIN;
        }
        return null;
    }

    public static OMarshalAdminType m_marshalFunction =  new OMarshalAdminType();

    public static Class getEnumClass() {
        try {
            return Class.forName("valnotia.daemons.sofficed.AdminType");
        }
        catch (ClassNotFoundException cNFE) {
            throw new OUnoSystemException("valnotia.daemons.sofficed.AdminType");
        }
    }

    public static Class CLASS = getEnumClass();
}
