/*
 * Final holder for an XObserver, which is stored in the inherited value field and cast back by
 * getValue.
 */
package valnotia.daemons.sadmind;

import valnotia.uno.holder.OObjectHolder;

public final class OXObserverHolder extends OObjectHolder
{
    public XObserver getValue()
    {
		return ( XObserver ) value;	
	}

    public OXObserverHolder()
    {
    }

    public OXObserverHolder( XObserver interfaceObject )
    {
		value = interfaceObject;
	}
}
