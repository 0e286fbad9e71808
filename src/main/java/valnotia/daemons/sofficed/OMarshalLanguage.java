/*
 * Marshal function that converts Language values to and from Integer inside a holder, replacing
 * the holder's value in place.
 */
package valnotia.daemons.sofficed;

import valnotia.uno.holder.OObjectHolder;
import valnotia.uno.sys.IMarshalFunction;
import valnotia.uno.sys.ORequest;

class OMarshalLanguage implements IMarshalFunction {

    public void marshal (ORequest aRequest, OObjectHolder aHolder,
        boolean bMarshal) {
        // Unmarshalling a number outside 0 to 2 stores null in the holder.
        if(bMarshal)
            aHolder.value = new Integer(((Language)aHolder.value).getValue());
        else
            aHolder.value = Language.fromInt(((Integer)aHolder.value).intValue());
    }
}
