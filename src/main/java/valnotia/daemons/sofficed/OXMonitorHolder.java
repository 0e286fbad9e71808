/*
 * Typed holder whose getValue casts the inherited value field to XMonitor, failing with
 * ClassCastException if another type was stored.
 */
package valnotia.daemons.sofficed;

import valnotia.uno.holder.OObjectHolder;

public final class OXMonitorHolder extends OObjectHolder {

    public XMonitor getValue() {
        return (XMonitor)value;
    }

    public OXMonitorHolder() {
        super();
    }

    public OXMonitorHolder(XMonitor initialValue) {
        this.value = initialValue;
    }
}
