/*
 * Keeps the reference in the value field inherited from OObjectHolder.
 */
package valnotia.uno;

import valnotia.uno.holder.OObjectHolder;

/**
 * Holder for an XFactory reference
 */
public final class OXFactoryHolder extends OObjectHolder {
    public OXFactoryHolder() {
    }

    public OXFactoryHolder(XFactory value) {
        this.value = value;
    }

    public XFactory getValue() {
        // Casting null yields null, so an empty holder returns null.
        return (XFactory) value;
    }
}
