package valnotia.uno.holder;

public final class OByteArrayHolder extends OArrayHolder
{
	public OByteArrayHolder() {
	}

	public OByteArrayHolder(byte[] value)
		{
			this.value = value;
		}

	public byte[] getValue()
		{
			return (byte[]) value;
		}

	public int getType()
		{
			return 3;
		}
}
