package valnotia.uno.holder;

/**
 * Mutable box for one OAny reference, so a callee can hand a value back through the public field.
 */
public final class OOAnyHolder
{
	public OOAnyHolder() {
	}

	public OOAnyHolder(OAny initialValue)
		{
			value = initialValue;
		}

	public OAny value;
}
