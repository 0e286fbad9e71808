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
        } catch (ClassNotFoundException classnotfoundexception) {
            throw new OUnoSystemException("class valnotia.uno.OUnoSystemException not found");
        }
    }

    public void marshal(ORequest orequest, OObjectHolder oobjectholder, boolean flag) {
        if (flag == true) {
            Object args[] = new Object[2];
            args[0] = (Object) new OStringHolder(oobjectholder.value.toString());
            args[1] = (Object) new OStringHolder(((OUnoSystemException) oobjectholder.value).m_text);
            orequest.marshalArguments(types, args, 3);
        } else {
            OStringHolder nameHolder = new OStringHolder();
            OStringHolder textHolder = new OStringHolder();
            Object args[] = new Object[2];
            args[0] = (Object) nameHolder;
            args[1] = (Object) textHolder;
            orequest.unmarshalArguments(types, args, 3);
            oobjectholder.value = new OUnoSystemException(textHolder.value);
        }
    }

    protected static OMarshalType types[] = { new OMarshalType((short) 18, (short) 3, null),
            new OMarshalType((short) 18, (short) 3, null) };

}
