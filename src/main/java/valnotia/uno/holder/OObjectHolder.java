package valnotia.uno.holder;

public class OObjectHolder
{
	public OObjectHolder() {
	}

	public OObjectHolder(Object s)
		{
			value = s;
		}

	public Object value;

}
