package valnotia.uno;

import valnotia.uno.holder.OObjectArrayHolder;

/**
 * the holder class for arrays of object references
 * of the type XFactory
 */
public final class OXFactoryArrayHolder extends OObjectArrayHolder {
    public XFactory[] getValue() {
        return (XFactory[]) value;
    }

    public int getType() {
        return 20;
    }

    public OXFactoryArrayHolder() {
    }

    public OXFactoryArrayHolder(XFactory factories[]) {
        value = factories;
    }

    public void createArray(int i) {
        value = new XFactory[i];
    }
}
