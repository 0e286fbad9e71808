/*
 * Typed holder whose getValue casts the inherited value field to XObserver, failing with
 * ClassCastException if another type was stored.
 */
package valnotia.daemons.sofficed;

import valnotia.uno.holder.OObjectHolder;

public final class OXObserverHolder extends OObjectHolder {

    public XObserver getValue() {
        return (XObserver)value;
    }

    public OXObserverHolder() {
        super();
    }

    public OXObserverHolder(XObserver initialValue) {
        this.value = initialValue;
    }
}
