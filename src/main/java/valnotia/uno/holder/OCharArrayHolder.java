package valnotia.uno.holder;

public final class OCharArrayHolder extends OArrayHolder
{
	public OCharArrayHolder() {
	}

	public OCharArrayHolder(char[] value)
		{
			this.value = value;
		}

	public char[] getValue()
		{
		  	return (char[]) value;
		}

	public int getType()
		{
			return 4;
		}
}
