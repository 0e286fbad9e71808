/*
 * Moves a User structure through an ORequest field by field. Marshalling wraps each of the seven
 * fields in an int or string holder and passes them to marshalArguments in a fixed order.
 * Unmarshalling creates empty holders in that same order, lets unmarshalArguments fill them, then
 * copies the values into a User. Both branches and the User_types table share one field order, so
 * all three must change together.
 */
package valnotia.daemons.sofficed;

import valnotia.uno.holder.OIntHolder;
import valnotia.uno.holder.OObjectHolder;
import valnotia.uno.holder.OStringHolder;
import valnotia.uno.sys.IMarshalFunction;
import valnotia.uno.sys.OMarshalType;
import valnotia.uno.sys.ORequest;

class OMarshalUser implements IMarshalFunction {

    public void marshal (ORequest aRequest, OObjectHolder aHolder_,
        boolean bMarshal) {
        if(bMarshal) {
            User rObject = (User)aHolder_.value;
            // uniqueID goes first, matching the TypeULong entry at index zero of User_types.
            OIntHolder aHolderOfTheRequest = new OIntHolder(rObject.
                uniqueID);
            OStringHolder aHolder_0 = new OStringHolder(rObject.sNameOfUser);
            OStringHolder aHolder_1 = new OStringHolder(rObject.
                sNameOfWorkstation);
            OStringHolder aHolder_2 = new OStringHolder(rObject.sTimeOfLogin);
            OIntHolder aHolder_3 = new OIntHolder(rObject.lProcessCPU);
            OIntHolder aHolder_4 = new OIntHolder(rObject.lSystemCPU);
            OIntHolder aHolder_5 = new OIntHolder(rObject.lMemory);
            Object[] arguments = {
                aHolderOfTheRequest, aHolder_0, aHolder_1, aHolder_2, aHolder_3,
                aHolder_4, aHolder_5} ;
            aRequest.marshalArguments(User_types, arguments, OMarshalType.ArgIn | OMarshalType.ArgOut);
        }
        else {
            // An empty holder gets a fresh User; an existing User is filled in place.
            if(aHolder_.value == null)
                aHolder_.value = new User();
            User aObject = (User)aHolder_.value;
            // These empty holders are output slots for unmarshalArguments, so their positions must
            // match the marshal branch.
            OIntHolder aHolder = new OIntHolder();
            OStringHolder aHolder_0 = new OStringHolder();
            OStringHolder aHolder_1 = new OStringHolder();
            OStringHolder aHolder_2 = new OStringHolder();
            OIntHolder aHolder_3 = new OIntHolder();
            OIntHolder aHolder_4 = new OIntHolder();
            OIntHolder aHolder_5 = new OIntHolder();
            Object[] arguments = {
                aHolder, aHolder_0, aHolder_1, aHolder_2, aHolder_3, aHolder_4,
                aHolder_5} ;
            aRequest.unmarshalArguments(User_types, arguments, OMarshalType.ArgIn | OMarshalType.ArgOut
                );
            // Index 0 is uniqueID, 1 to 3 are the strings, and 4 to 6 are the CPU and memory
            // counts.
            aObject.uniqueID = aHolder.value;
            aObject.sNameOfUser = aHolder_0.value;
            aObject.sNameOfWorkstation = aHolder_1.value;
            aObject.sTimeOfLogin = aHolder_2.value;
            aObject.lProcessCPU = aHolder_3.value;
            aObject.lSystemCPU = aHolder_4.value;
            aObject.lMemory = aHolder_5.value;
        }
    }

    /**
     * One descriptor per argument slot, each flagged ArgIn|ArgOut: ULong for uniqueID, String for
     * name, workstation and login time, then ULong for both CPU figures and memory.
     */
    protected static OMarshalType[] User_types = {
        new OMarshalType(OMarshalType.TypeULong, (short) ( OMarshalType.ArgIn | OMarshalType.ArgOut ), null), 
        new OMarshalType(OMarshalType.TypeString, (short) ( OMarshalType.ArgIn | OMarshalType.ArgOut ), null), 
        new OMarshalType(OMarshalType.TypeString, (short) ( OMarshalType.ArgIn | OMarshalType.ArgOut ), null), 
        new OMarshalType(OMarshalType.TypeString, (short) ( OMarshalType.ArgIn | OMarshalType.ArgOut ), null), 
        new OMarshalType(OMarshalType.TypeULong, (short) ( OMarshalType.ArgIn | OMarshalType.ArgOut ), null), 
        new OMarshalType(OMarshalType.TypeULong, (short) ( OMarshalType.ArgIn | OMarshalType.ArgOut ), null), 
        new OMarshalType(OMarshalType.TypeULong, (short) ( OMarshalType.ArgIn | OMarshalType.ArgOut ), null)};
}
