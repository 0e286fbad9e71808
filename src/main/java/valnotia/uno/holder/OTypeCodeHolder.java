package valnotia.uno.holder;

/**
 * Mutable box for one OTypeCode reference; value stays null until it is set.
 */
public final class OTypeCodeHolder
{
	public OTypeCodeHolder() {
	}

	public OTypeCodeHolder(OTypeCode initialValue)
		{
			value = initialValue;
		}

	public OTypeCode value;
}
