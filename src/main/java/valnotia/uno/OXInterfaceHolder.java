/*
 * Keeps an XInterface in the inherited value field; unlike the XFactory holder, this class can be
 * subclassed.
 */
package valnotia.uno;

import valnotia.uno.holder.OObjectHolder;

/**
 * Holder for an XInterface reference
 */
public class OXInterfaceHolder extends OObjectHolder {
    public OXInterfaceHolder() {
    }

    public OXInterfaceHolder(XInterface value) {
        this.value = value;
    }

    public XInterface getValue() {
        return (XInterface) value;
    }
}
