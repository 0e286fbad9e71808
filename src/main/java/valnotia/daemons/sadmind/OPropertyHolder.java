/*
 * Typed holder for a Property, where getValue casts the inherited value field and throws
 * ClassCastException on any other type.
 */
package valnotia.daemons.sadmind;

import valnotia.uno.holder.OObjectHolder;

public class OPropertyHolder extends OObjectHolder
{
	public Property getValue()
	{
		return ( Property ) value;
	}

    public OPropertyHolder()
    {
    }

    public OPropertyHolder( Property initialValue )
    {
		value = initialValue;
	}
}
