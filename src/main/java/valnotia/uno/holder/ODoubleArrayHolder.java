package valnotia.uno.holder;

public final class ODoubleArrayHolder extends OArrayHolder
{
	public ODoubleArrayHolder() {
	}

	public ODoubleArrayHolder(double[] value)
		{
			this.value = value;
		}

	public double[] getValue()
		{
			return (double[]) value;
		}

	public int getType()
		{
			return 14;
		}
}
