/*
 * Holds a long array; getType gives TypeHyper, because a Java long maps to TypeHyper, as in OAny.
 */
package valnotia.uno.holder;

import valnotia.uno.sys.OMarshalType;

public final class OLongArrayHolder extends OArrayHolder
{
	public OLongArrayHolder() {
	}

	public OLongArrayHolder(long[] value)
		{
			this.value = value;
		}

	public long[] getValue()
		{
		  	return (long[]) value;
		}

	public int getType()
		{
			return OMarshalType.TypeHyper;
		}
}
