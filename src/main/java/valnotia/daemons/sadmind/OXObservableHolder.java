/*
 * Final holder for an XObservable, which is stored in the inherited value field and cast back by
 * getValue.
 */
package valnotia.daemons.sadmind;

import valnotia.uno.holder.OObjectHolder;

public final class OXObservableHolder extends OObjectHolder
{
    public XObservable getValue()
    {
		return ( XObservable ) value;	
	}

    public OXObservableHolder()
    {
    }

    public OXObservableHolder( XObservable interfaceObject )
    {
		value = interfaceObject;
	}
}
