/*
 * Pairs an interface object with its factory so the pair can key a hash map. Two keys are equal
 * only when both fields refer to the very same instances.
 */
package valnotia.uno.sys;

import valnotia.uno.IInterfaceFactory;
import valnotia.uno.XInterface;

class StubKey
{
	protected IInterfaceFactory m_factory;
	protected XInterface m_xInterface;

	public StubKey( XInterface xInterface, IInterfaceFactory nimp )
	{
		m_factory = nimp;
		m_xInterface = xInterface;
	}

	// implementation of Object
	public boolean equals( Object key)
	{
		boolean ret;
		if( key == this )
			ret = true;
		else
		if(key instanceof StubKey )
		{
			ret = false;
			StubKey key2 = (( StubKey )key );
			if( m_factory == key2.m_factory &&
					m_xInterface == key2.m_xInterface )
				ret = true;
		}
		else
			ret = false;

		return ret;
	}

	public int hashCode()
	{
		// Combines the two hash codes with XOR. Both fields must be non-null, or this throws a
		// NullPointerException.
		return m_factory.hashCode() ^ m_xInterface.hashCode();
	}
}
