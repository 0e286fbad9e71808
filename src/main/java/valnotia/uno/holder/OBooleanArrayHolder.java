/*
 * Holds a boolean array in the inherited value field; getType gives TypeBool, the code of its
 * elements.
 */
package valnotia.uno.holder;

import valnotia.uno.sys.OMarshalType;

public final class OBooleanArrayHolder extends OArrayHolder
{
	public OBooleanArrayHolder() {
	}

	public OBooleanArrayHolder(boolean[] value)
		{
			this.value = value;
		}

	public boolean[] getValue()
		{
		  	return (boolean[]) value;
		}

	public int getType()
		{
			return OMarshalType.TypeBool;
		}
}
