package valnotia.uno;

import valnotia.uno.holder.OIntHolder;
import valnotia.uno.holder.OObjectHolder;
import valnotia.uno.holder.OShortHolder;
import valnotia.uno.sys.IMarshalFunction;
import valnotia.uno.sys.OMarshalType;
import valnotia.uno.sys.ORequest;

class OMarshalUik implements IMarshalFunction {
    public void marshal(ORequest orequest, OObjectHolder oobjectholder, boolean flag) {
        if (flag == true) {
            Uik uik = (Uik) oobjectholder.value;
            Object args[] = new Object[5];
            args[0] = (Object) new OIntHolder(uik.m_Data1);
            args[1] = (Object) new OShortHolder(uik.m_Data2);
            args[2] = (Object) new OShortHolder(uik.m_Data3);
            args[3] = (Object) new OIntHolder(uik.m_Data4);
            args[4] = (Object) new OIntHolder(uik.m_Data5);
            orequest.marshalArguments(types, args, 3);
        } else {
            oobjectholder.value = new Uik();
            Uik uik = (Uik) oobjectholder.value;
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
            orequest.unmarshalArguments(types, args, 3);
            uik.m_Data1 = data1.value;
            uik.m_Data2 = data2.value;
            uik.m_Data3 = data3.value;
            uik.m_Data4 = data4.value;
            uik.m_Data5 = data5.value;
        }
    }

    protected static OMarshalType types[] = { new OMarshalType((short) 10, (short) 3, null),
            new OMarshalType((short) 8, (short) 3, null), new OMarshalType((short) 8, (short) 3, null),
            new OMarshalType((short) 10, (short) 3, null), new OMarshalType((short) 10, (short) 3, null) };

}
