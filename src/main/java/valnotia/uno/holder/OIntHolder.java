package valnotia.uno.holder;

/**
 * Mutable box for one int, so a callee can hand a value back through the public field.
 */
public final class OIntHolder
{
	public int value;

	public OIntHolder() {
	}

	public OIntHolder(int initialValue)
		{
			value = initialValue;
		}
}
