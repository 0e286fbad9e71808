/*
 * Typed wrapper around the inherited value field that casts it back to UserConfiguration on read;
 * getValue throws ClassCastException if another type was stored.
 */
package valnotia.daemons.sofficed;

import valnotia.uno.holder.OObjectHolder;

public class OUserConfigurationHolder extends OObjectHolder {

    public UserConfiguration getValue() {
        return (UserConfiguration)value;
    }

    public OUserConfigurationHolder() {
        super();
    }

    public OUserConfigurationHolder(UserConfiguration initialValue) {
        this.value = initialValue;
    }
}
