package valnotia.uno.holder;

public final class OIntArrayHolder extends OArrayHolder
	{
		public OIntArrayHolder() {
		}


		public OIntArrayHolder(int[] value)
			{
				this.value = value;
			}

		public int[] getValue()
			{
			  return (int[]) value;
			}

		public int getType()
			{
				return 9;
			}
}
