package valnotia.uno;

import valnotia.uno.holder.OObjectHolder;
import valnotia.uno.holder.OStringHolder;
import valnotia.uno.sys.IMarshalFunction;
import valnotia.uno.sys.OMarshalType;
import valnotia.uno.sys.ORequest;

class MarshalOUnoUserException implements IMarshalFunction {
    public static Class getUserExceptionClass() {
        try {
            return Class.forName("valnotia.uno.OUnoUserException");
        } catch (ClassNotFoundException classnotfoundexception) {
            throw new OUnoSystemException("class valnotia.uno.OUnoUserException not found");
        }
    }

    public void marshal(ORequest orequest, OObjectHolder oobjectholder, boolean flag) {
        if (flag == true) {
            Object args[] = new Object[1];
            args[0] = (Object) new OStringHolder(((OUnoUserException) oobjectholder.value).m_name);
            orequest.marshalArguments(types, args, 3);
        } else {
            OStringHolder nameHolder = new OStringHolder();
            Object args[] = new Object[1];
            args[0] = (Object) nameHolder;
            orequest.unmarshalArguments(types, args, 3);
            if (oobjectholder.value == null)
                oobjectholder.value = new OUnoUserException(nameHolder.value);
            else
                ((OUnoUserException) oobjectholder.value).m_name = nameHolder.value;
        }
    }

    protected static OMarshalType types[] = { new OMarshalType((short) 18, (short) 3, null) };

}
