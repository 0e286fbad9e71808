/*
 * Final holder for an XDaemonController interface object, which is kept in the inherited value
 * field and cast back to that interface by getValue.
 */
package valnotia.daemons.sadmind;

import valnotia.uno.holder.OObjectHolder;

public final class OXDaemonControllerHolder extends OObjectHolder
{
    public XDaemonController getValue()
    {
		return ( XDaemonController ) value;	
	}

    public OXDaemonControllerHolder()
    {
    }

    public OXDaemonControllerHolder( XDaemonController interfaceObject )
    {
		value = interfaceObject;
	}
}
