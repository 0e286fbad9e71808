/*
 * Converts an OUnoUserException to and from a request as one string, its name, using the types
 * table; doMarshal selects the direction.
 */
package valnotia.uno;

import valnotia.uno.holder.OObjectHolder;
import valnotia.uno.holder.OStringHolder;
import valnotia.uno.sys.IMarshalFunction;
import valnotia.uno.sys.OMarshalType;
import valnotia.uno.sys.ORequest;

class MarshalOUnoUserException implements IMarshalFunction {
    /**
     * Resolves the class by name; OUnoUserException calls this to set CLASS in its static
     * initializer.
     */
    public static Class getUserExceptionClass() {
        try {
            return Class.forName("valnotia.uno.OUnoUserException");
        } catch (ClassNotFoundException e) {
            throw new OUnoSystemException("class valnotia.uno.OUnoUserException not found");
        }
    }

    public void marshal(ORequest request, OObjectHolder object, boolean doMarshal) {
        if (doMarshal) {
            Object args[] = new Object[1];
            args[0] = new OStringHolder(((OUnoUserException) object.value).m_name);
            request.marshalArguments(types, args, OMarshalType.ArgIn | OMarshalType.ArgOut);
        } else {
            OStringHolder nameHolder = new OStringHolder();
            Object args[] = new Object[1];
            args[0] = (Object) nameHolder;
            request.unmarshalArguments(types, args, OMarshalType.ArgIn | OMarshalType.ArgOut);
            // With an empty holder a new exception is built from the name; an existing one,
            // possibly a subclass, keeps its identity and only has m_name overwritten.
            if (object.value == null)
                object.value = new OUnoUserException(nameHolder.value);
            else
                ((OUnoUserException) object.value).m_name = nameHolder.value;
        }
    }

    protected static OMarshalType types[] = { new OMarshalType(OMarshalType.TypeString, (short) ( OMarshalType.ArgIn | OMarshalType.ArgOut ), null) };

}
