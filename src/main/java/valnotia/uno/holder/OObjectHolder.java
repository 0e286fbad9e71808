package valnotia.uno.holder;

/**
 * Mutable box for any object reference; value stays null until it is set.
 */
public class OObjectHolder
{
	public OObjectHolder() {
	}

	public OObjectHolder(Object initialValue)
		{
			value = initialValue;
		}

	public Object value;

}
