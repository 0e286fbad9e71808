/*
 * Final holder for an XPasswordManager interface object, and getValue casts the inherited value
 * field back to that interface.
 */
package valnotia.daemons.sadmind;

import valnotia.uno.holder.OObjectHolder;

public final class OXPasswordManagerHolder extends OObjectHolder
{
    public XPasswordManager getValue()
    {
		return ( XPasswordManager ) value;	
	}

    public OXPasswordManagerHolder()
    {
    }

    public OXPasswordManagerHolder( XPasswordManager interfaceObject )
    {
		value = interfaceObject;
	}
}
