package valnotia.uno.holder;

/**
 * Mutable box for one boolean, so a callee can hand a value back through the public field.
 */
public final class OBooleanHolder
{
	public boolean value;

	public OBooleanHolder() {
	}

	public OBooleanHolder(boolean initialValue)
		{
			value = initialValue;
		}
}
