package valnotia.uno.holder;

/**
 * Mutable box for one byte, so a callee can hand a value back through the public field.
 */
public final class OByteHolder
{

	public OByteHolder() {
	}

	public OByteHolder(byte initialValue)
		{
			value = initialValue;
		}

	public byte value;
}
