package valnotia.uno.holder;

public final class OTypeCodeHolder
{
	public OTypeCodeHolder() {
	}

	public OTypeCodeHolder(OTypeCode s)
		{
			value = s;
		}

	public OTypeCode value;
}
