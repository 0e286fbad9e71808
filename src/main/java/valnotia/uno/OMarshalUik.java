/*
 * Writes a Uik to a request as five values and reads one back into a new Uik, with doMarshal
 * selecting the direction. The holders in args and the entries in types line up one to one, so
 * field order, holder type and wire type must change together.
 */
package valnotia.uno;

import valnotia.uno.holder.OIntHolder;
import valnotia.uno.holder.OObjectHolder;
import valnotia.uno.holder.OShortHolder;
import valnotia.uno.sys.IMarshalFunction;
import valnotia.uno.sys.OMarshalType;
import valnotia.uno.sys.ORequest;

class OMarshalUik implements IMarshalFunction {
    public void marshal(ORequest request, OObjectHolder object, boolean doMarshal) {
        if (doMarshal) {
            Uik uik = (Uik) object.value;
            Object args[] = new Object[5];
            args[0] = new OIntHolder(uik.m_Data1);
            args[1] = new OShortHolder(uik.m_Data2);
            args[2] = new OShortHolder(uik.m_Data3);
            args[3] = new OIntHolder(uik.m_Data4);
            args[4] = new OIntHolder(uik.m_Data5);
            // Sent in order m_Data1 to m_Data5, as int, short, short, int and int holders.
            request.marshalArguments(types, args, OMarshalType.ArgIn | OMarshalType.ArgOut);
        } else {
            // Unmarshalling always replaces object.value with a fresh Uik, dropping whatever the
            // holder held, and fills it from the holders after the read.
            object.value = new Uik();
            Uik uik = (Uik) object.value;
            OIntHolder data1 = new OIntHolder();
            OShortHolder data2 = new OShortHolder();
            OShortHolder data3 = new OShortHolder();
            OIntHolder data4 = new OIntHolder();
            OIntHolder data5 = new OIntHolder();
            Object args[] = new Object[5];
            args[0] = (Object) data1;
            args[1] = (Object) data2;
            args[2] = (Object) data3;
            args[3] = (Object) data4;
            args[4] = (Object) data5;
            request.unmarshalArguments(types, args, OMarshalType.ArgIn | OMarshalType.ArgOut);
            uik.m_Data1 = data1.value;
            uik.m_Data2 = data2.value;
            uik.m_Data3 = data3.value;
            uik.m_Data4 = data4.value;
            uik.m_Data5 = data5.value;
        }
    }

    /**
     * The int fields use TypeULong and the short fields TypeUShort, each marked both in and out to
     * match the flags passed to the request.
     */
    protected static OMarshalType types[] = { new OMarshalType(OMarshalType.TypeULong, (short) ( OMarshalType.ArgIn | OMarshalType.ArgOut ), null),
            new OMarshalType(OMarshalType.TypeUShort, (short) ( OMarshalType.ArgIn | OMarshalType.ArgOut ), null), new OMarshalType(OMarshalType.TypeUShort, (short) ( OMarshalType.ArgIn | OMarshalType.ArgOut ), null),
            new OMarshalType(OMarshalType.TypeULong, (short) ( OMarshalType.ArgIn | OMarshalType.ArgOut ), null), new OMarshalType(OMarshalType.TypeULong, (short) ( OMarshalType.ArgIn | OMarshalType.ArgOut ), null) };

}
