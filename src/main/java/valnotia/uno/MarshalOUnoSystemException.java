/*
 * Converts an OUnoSystemException to and from a request as two strings, the exception's toString
 * form followed by its text, using the shared types table; doMarshal selects the direction.
 */
package valnotia.uno;

import valnotia.uno.holder.OObjectHolder;
import valnotia.uno.holder.OStringHolder;
import valnotia.uno.sys.IMarshalFunction;
import valnotia.uno.sys.OMarshalType;
import valnotia.uno.sys.ORequest;

/**
 * marshal exceptions of the type valnotia.uno.OUnoSystemException
 */
class MarshalOUnoSystemException implements IMarshalFunction {
    public static Class getSystemExceptionClass() {
        try {
            return Class.forName("valnotia.uno.OUnoSystemException");
        } catch (ClassNotFoundException e) {
            throw new OUnoSystemException("class valnotia.uno.OUnoSystemException not found");
        }
    }

    public void marshal(ORequest request, OObjectHolder object, boolean doMarshal) {
        if (doMarshal) {
            Object args[] = new Object[2];
            // The first string is Throwable.toString, so for a plain OUnoSystemException it is the
            // class name followed by ": OUnoSystemException", because its constructor always sets
            // that message.
            args[0] = new OStringHolder(object.value.toString());
            args[1] = new OStringHolder(((OUnoSystemException) object.value).m_text);
            request.marshalArguments(types, args, OMarshalType.ArgIn | OMarshalType.ArgOut);
        } else {
            OStringHolder nameHolder = new OStringHolder();
            OStringHolder textHolder = new OStringHolder();
            Object args[] = new Object[2];
            args[0] = (Object) nameHolder;
            args[1] = (Object) textHolder;
            request.unmarshalArguments(types, args, OMarshalType.ArgIn | OMarshalType.ArgOut);
            // The name string is read only so the two arguments stay aligned; the rebuilt
            // exception gets the text alone and takes its message from its own constructor.
            object.value = new OUnoSystemException(textHolder.value);
        }
    }

    protected static OMarshalType types[] = { new OMarshalType(OMarshalType.TypeString, (short) ( OMarshalType.ArgIn | OMarshalType.ArgOut ), null),
            new OMarshalType(OMarshalType.TypeString, (short) ( OMarshalType.ArgIn | OMarshalType.ArgOut ), null) };

}
