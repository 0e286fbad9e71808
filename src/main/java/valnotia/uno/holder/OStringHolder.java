package valnotia.uno.holder;

/**
 * Mutable box for one String reference; value stays null until it is set.
 */
public final class OStringHolder
{

	public OStringHolder() {
	}

	public OStringHolder(String initialValue)
		{
			value = initialValue;
		}

	public String value;
}
