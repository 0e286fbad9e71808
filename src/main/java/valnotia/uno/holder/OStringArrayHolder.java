/*
 * Holds a String array in the inherited value field; getType gives TypeString, the code of its
 * elements.
 */
package valnotia.uno.holder;

import valnotia.uno.sys.OMarshalType;

public final class OStringArrayHolder extends OArrayHolder
{
	public OStringArrayHolder() {
	}

	public OStringArrayHolder(String[] value)
		{
			this.value = value;
		}

	public String[] getValue()
		{
			return (String[]) value;
		}

	public int getType()
		{
			return OMarshalType.TypeString;
		}

}
