/*
 * Defines a three-valued integer-backed enumeration whose default is the constant built with 0,
 * plus an int lookup, a shared marshal function used by OMarshalLanguage, and a class object
 * resolved by name.
 */
package valnotia.daemons.sofficed;

import valnotia.uno.OUnoSystemException;

public final class Language extends valnotia.uno.Enum {

    protected Language (int i) {
        super(i);
    }

    public static  Language getDefault() {
        return Language.DEFAULT;
    }

    public static Language DEFAULT = new Language(0);

    public static Language ENGLISH = new Language(1);

    public static Language GERMAN = new Language(2);

    /**
     * Only 0, 1 and 2 map to constants; anything else returns null rather than throwing.
     */
    static Language fromInt(int i) {
        switch (i) {
            case 0:
                return Language.DEFAULT;
            case 1:
                return Language.ENGLISH;
            case 2:
                return Language.GERMAN;
        }
        return null;
    }

    public static OMarshalLanguage m_marshalFunction =  new OMarshalLanguage();

    public static Class getEnumClass() {
        try {
            return Class.forName("valnotia.daemons.sofficed.Language");
        }
        catch (ClassNotFoundException cNFE) {
            throw new OUnoSystemException("valnotia.daemons.sofficed.Language");
        }
    }

    public static Class CLASS = getEnumClass();
}
