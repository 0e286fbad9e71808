package valnotia.uno;

import valnotia.uno.holder.OObjectHolder;

/**
 * the holder class for an struct
 * of the type Uik
 */
public final class OUikHolder extends OObjectHolder {
    public Uik getValue() {
        return (Uik) value;
    }

    public OUikHolder() {
    }

    public OUikHolder(Uik uik) {
        value = uik;
    }
}
