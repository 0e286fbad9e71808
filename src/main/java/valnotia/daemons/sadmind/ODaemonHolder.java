/*
 * Typed holder for a Daemon, which is kept in the inherited value field and cast back on read.
 */
package valnotia.daemons.sadmind;

import valnotia.uno.holder.OObjectHolder;

public class ODaemonHolder extends OObjectHolder
{
	public Daemon getValue()
	{
		return ( Daemon ) value;
	}

    public ODaemonHolder()
    {
    }

    public ODaemonHolder( Daemon initialValue )
    {
		value = initialValue;
	}
}
