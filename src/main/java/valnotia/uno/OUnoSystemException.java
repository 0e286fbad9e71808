/*
 * Unchecked exception carrying a text; its message is fixed, so getName, which returns toString,
 * gives the class name followed by ": OUnoSystemException".
 */
package valnotia.uno;

import valnotia.uno.sys.IMarshalFunction;

public class OUnoSystemException extends RuntimeException {
    /**
     * Leaves both the message and m_text null.
     */
    public OUnoSystemException() {
    }

    public OUnoSystemException(String text) {
        super("OUnoSystemException");
        m_text = text;
    }

    public String getName() {
        return toString();
    }

    public String getText() {
        return m_text;
    }

    public static IMarshalFunction m_marshalFunction = new MarshalOUnoSystemException();

    public static Class CLASS;

    protected String m_text;

    static {
        CLASS = MarshalOUnoSystemException.getSystemExceptionClass();
    }
}
