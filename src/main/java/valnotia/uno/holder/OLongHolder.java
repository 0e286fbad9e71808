package valnotia.uno.holder;

/**
 * Mutable box for one long, so a callee can hand a value back through the public field.
 */
public final class OLongHolder
{
	public long value;

	public OLongHolder() {
	}

	public OLongHolder(long initialValue)
		{
			value = initialValue;
		}
}
