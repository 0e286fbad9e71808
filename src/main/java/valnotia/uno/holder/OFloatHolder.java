package valnotia.uno.holder;

/**
 * Mutable box for one float, so a callee can hand a value back through the public field.
 */
public final class OFloatHolder
{
	public float value;

	public OFloatHolder() {
	}

	public OFloatHolder(float initialValue)
		{
			value = initialValue;
		}
}
