/*
 * Typed holder whose getValue casts the inherited value field to XLogin, failing with
 * ClassCastException if another type was stored.
 */
package valnotia.daemons.sofficed;

import valnotia.uno.holder.OObjectHolder;

public final class OXLoginHolder extends OObjectHolder {

    public XLogin getValue() {
        return (XLogin)value;
    }

    public OXLoginHolder() {
        super();
    }

    public OXLoginHolder(XLogin initialValue) {
        this.value = initialValue;
    }
}
