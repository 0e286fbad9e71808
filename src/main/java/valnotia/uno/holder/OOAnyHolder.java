package valnotia.uno.holder;

public final class OOAnyHolder
{
	public OOAnyHolder() {
	}

	public OOAnyHolder(OAny s)
		{
			value = s;
		}

	public OAny value;
}
