/*
 * Holds an OAny array in the inherited value field; getType gives TypeAny, since each element
 * carries its own type.
 */
package valnotia.uno.holder;

import valnotia.uno.sys.OMarshalType;

public final class OOAnyArrayHolder extends OArrayHolder
{
	public OOAnyArrayHolder() {
	}

	public OOAnyArrayHolder(OAny[] value)
		{
			this.value = value;
		}

	public OAny[] getValue() {
			return (OAny[]) value;
		}

	public int getType()
		{
			return OMarshalType.TypeAny;
		}
}
