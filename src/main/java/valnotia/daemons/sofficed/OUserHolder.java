/*
 * Typed holder for a User: getValue casts the inherited value field, so storing another type fails
 * only on read.
 */
package valnotia.daemons.sofficed;

import valnotia.uno.holder.OObjectHolder;

public class OUserHolder extends OObjectHolder {

    public User getValue() {
        return (User)value;
    }

    public OUserHolder() {
        super();
    }

    public OUserHolder(User initialValue) {
        this.value = initialValue;
    }
}
