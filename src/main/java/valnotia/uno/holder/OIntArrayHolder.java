/*
 * Holds an int array; getType gives TypeLong, because a Java int maps to TypeLong, as in OAny.
 */
package valnotia.uno.holder;

import valnotia.uno.sys.OMarshalType;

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
				return OMarshalType.TypeLong;
			}
}
