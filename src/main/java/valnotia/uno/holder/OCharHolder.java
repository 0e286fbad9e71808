package valnotia.uno.holder;

/**
 * Mutable box for one char, so a callee can hand a value back through the public field.
 */
public final class OCharHolder
{
	public char value;

	public OCharHolder() {
	}

	public OCharHolder(char initialValue)
		{
			value = initialValue;
		}
}
