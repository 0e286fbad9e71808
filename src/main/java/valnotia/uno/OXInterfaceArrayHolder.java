/*
 * Holds an XInterface array for marshalling, allocating it typed and reporting the interface
 * marshal type for its elements.
 */
package valnotia.uno;

import valnotia.uno.holder.OObjectArrayHolder;
import valnotia.uno.sys.OMarshalType;

/**
 * Holder for an array of XInterface references
 */
public final class OXInterfaceArrayHolder extends OObjectArrayHolder {
    public XInterface[] getValue() {
        return (XInterface[]) value;
    }

    public int getType() {
        return OMarshalType.TypeInterface;
    }

    public OXInterfaceArrayHolder() {
    }

    public OXInterfaceArrayHolder(XInterface[] value) {
        this.value = value;
    }

    /**
     * Allocating XInterface[] rather than Object[] keeps the cast in getValue valid.
     */
    public void createArray(int length) {
        value = new XInterface[length];
    }
}
