package valnotia.uno.holder;

/**
 * Mutable box for one short, so a callee can hand a value back through the public field.
 */
public final class OShortHolder
{
	public short value;

    public OShortHolder() {
	}

	public OShortHolder(short initialValue) {
		value = initialValue;

	}
}
