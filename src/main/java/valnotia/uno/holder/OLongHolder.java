package valnotia.uno.holder;

public final class OLongHolder
{
	public long value;

	public OLongHolder() {
	}

	public OLongHolder(long s)
		{
			value = s;
		}
}
