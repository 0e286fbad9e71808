package valnotia.uno.holder;

public final class OByteHolder
{

	public OByteHolder() {
	}

	public OByteHolder(byte s)
		{
			value = s;
		}

	public byte value;
}
