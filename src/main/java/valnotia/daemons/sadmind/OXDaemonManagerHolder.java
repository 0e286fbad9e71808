/*
 * Final holder for an XDaemonManager interface object, and getValue casts the inherited value
 * field back to that interface.
 */
package valnotia.daemons.sadmind;

import valnotia.uno.holder.OObjectHolder;

public final class OXDaemonManagerHolder extends OObjectHolder
{
    public XDaemonManager getValue()
    {
		return ( XDaemonManager ) value;	
	}

    public OXDaemonManagerHolder()
    {
    }

    public OXDaemonManagerHolder( XDaemonManager interfaceObject )
    {
		value = interfaceObject;
	}
}
