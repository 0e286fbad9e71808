package valnotia.uno;

import valnotia.uno.holder.OObjectArrayHolder;
import valnotia.uno.sys.OMarshalType;

/**
 * the holder class for arrays of object references
 * of the type XFactory
 */
public final class OXFactoryArrayHolder extends OObjectArrayHolder {
    public XFactory[] getValue() {
        return (XFactory[]) value;
    }

    public int getType() {
        return OMarshalType.TypeInterface;
    }

    public OXFactoryArrayHolder() {
    }

    public OXFactoryArrayHolder(XFactory factories[]) {
        value = factories;
    }

    /**
     * Allocates a typed XFactory array so that getValue's cast succeeds. The elements start as
     * null.
     */
    public void createArray(int size) {
        value = new XFactory[size];
    }
}
