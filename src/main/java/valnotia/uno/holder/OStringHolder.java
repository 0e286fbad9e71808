package valnotia.uno.holder;

public final class OStringHolder
{

	public OStringHolder() {
	}

	public OStringHolder(String s)
		{
			value = s;
		}

	public String value;
}
