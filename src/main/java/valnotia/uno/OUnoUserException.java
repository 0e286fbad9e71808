/*
 * Checked exception identified by a name; the marshal function in m_marshalFunction sends and
 * receives only that name, and CLASS is resolved during static initialization.
 */
package valnotia.uno;

import valnotia.uno.sys.IMarshalFunction;

public class OUnoUserException extends Exception {
    public OUnoUserException(String name) {
        m_name = name;
    }

    public String getName() {
        return m_name;
    }

    public static IMarshalFunction m_marshalFunction = new MarshalOUnoUserException();

    public static Class CLASS;

    protected String m_name;

    static {
        CLASS = MarshalOUnoUserException.getUserExceptionClass();
    }
}
