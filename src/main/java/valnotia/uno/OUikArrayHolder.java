package valnotia.uno;

import valnotia.uno.holder.OArrayHolder;
import valnotia.uno.sys.OMarshalType;

/**
 * the holder class for arrays of structs 
 * of the type Uik
 */
public final class OUikArrayHolder extends OArrayHolder {
    public OUikArrayHolder() {
    }

    public OUikArrayHolder(Uik uiks[]) {
        value = uiks;
    }

    public Uik[] getValue() {
        return (Uik[]) value;
    }

    /**
     * The elements are Uik structs, so the marshal type is TypeStruct.
     */
    public int getType() {
        return OMarshalType.TypeStruct;
    }
}
