/*
 * Carries a UserConfiguration across an ORequest as five arguments. The marshal branch wraps the
 * four strings and the language in holders and passes them with UserConfiguration_types to
 * marshalArguments. The unmarshal branch does the reverse: it fills new holders and copies their
 * values into the object. Holder order, field order and descriptor order must stay aligned.
 */
package valnotia.daemons.sofficed;

import valnotia.uno.holder.OObjectHolder;
import valnotia.uno.holder.OStringHolder;
import valnotia.uno.sys.IMarshalFunction;
import valnotia.uno.sys.OMarshalType;
import valnotia.uno.sys.ORequest;

class OMarshalUserConfiguration implements IMarshalFunction {

    public void marshal (ORequest aRequest, OObjectHolder aHolder_,
        boolean bMarshal) {
        if(bMarshal) {
            UserConfiguration rObject = (UserConfiguration)aHolder_.value;
            OStringHolder aHolderOfTheRequest = new OStringHolder(rObject.
                sUserID);
            OStringHolder aHolder_0 = new OStringHolder(rObject.sUserName);
            OStringHolder aHolder_1 = new OStringHolder(rObject.sOfficeDir);
            OStringHolder aHolder_2 = new OStringHolder(rObject.sProfile);
            // The language uses an object holder because its descriptor is an enum with its own
            // marshal function.
            OObjectHolder aHolder_3 = new OObjectHolder(rObject.
                eLanguage);
            Object[] arguments = {
                aHolderOfTheRequest, aHolder_0, aHolder_1, aHolder_2, aHolder_3}
                ;
            aRequest.marshalArguments(UserConfiguration_types, arguments, OMarshalType.ArgIn | OMarshalType.ArgOut
                );
        }
        else {
            // If the holder has no object, a new UserConfiguration is created; otherwise the given
            // one is overwritten.
            if(aHolder_.value == null)
                aHolder_.value = new UserConfiguration();
            UserConfiguration aObject = (UserConfiguration)aHolder_.value;
            OStringHolder aHolder = new OStringHolder();
            OStringHolder aHolder_0 = new OStringHolder();
            OStringHolder aHolder_1 = new OStringHolder();
            OStringHolder aHolder_2 = new OStringHolder();
            OObjectHolder aHolder_3 = new OObjectHolder();
            Object[] arguments = {
                aHolder, aHolder_0, aHolder_1, aHolder_2, aHolder_3} ;
            aRequest.unmarshalArguments(UserConfiguration_types, arguments, OMarshalType.ArgIn | OMarshalType.ArgOut
                );
            aObject.sUserID = aHolder.value;
            aObject.sUserName = aHolder_0.value;
            aObject.sOfficeDir = aHolder_1.value;
            aObject.sProfile = aHolder_2.value;
            // The cast throws ClassCastException unless the enum slot ends up holding a Language.
            aObject.eLanguage = (Language)aHolder_3.value;
        }
    }

    /**
     * Four strings for user ID, user name, office directory and profile, then the enum eLanguage,
     * whose conversion goes to Language.m_marshalFunction.
     */
    protected static OMarshalType[] UserConfiguration_types = {
        new OMarshalType(OMarshalType.TypeString, (short) ( OMarshalType.ArgIn | OMarshalType.ArgOut ), null), 
        new OMarshalType(OMarshalType.TypeString, (short) ( OMarshalType.ArgIn | OMarshalType.ArgOut ), null), 
        new OMarshalType(OMarshalType.TypeString, (short) ( OMarshalType.ArgIn | OMarshalType.ArgOut ), null), 
        new OMarshalType(OMarshalType.TypeString, (short) ( OMarshalType.ArgIn | OMarshalType.ArgOut ), null), 
        new OMarshalType(OMarshalType.TypeEnum, (short) ( OMarshalType.ArgIn | OMarshalType.ArgOut ), Language.m_marshalFunction)};
}
