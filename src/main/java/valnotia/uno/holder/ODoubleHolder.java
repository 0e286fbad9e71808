package valnotia.uno.holder;

/**
 * Mutable box for one double, so a callee can hand a value back through the public field.
 */
public final class ODoubleHolder
{
	public double value;

	public ODoubleHolder() {
	}

	public ODoubleHolder(double initialValue)
		{
			value = initialValue;
		}
}
