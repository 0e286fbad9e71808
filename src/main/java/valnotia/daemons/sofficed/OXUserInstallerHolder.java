/*
 * Typed holder whose getValue casts the inherited value field to XUserInstaller, failing with
 * ClassCastException if another type was stored.
 */
package valnotia.daemons.sofficed;

import valnotia.uno.holder.OObjectHolder;

public final class OXUserInstallerHolder extends OObjectHolder {

    public XUserInstaller getValue() {
        return (XUserInstaller)value;
    }

    public OXUserInstallerHolder() {
        super();
    }

    public OXUserInstallerHolder(XUserInstaller initialValue) {
        this.value = initialValue;
    }
}
