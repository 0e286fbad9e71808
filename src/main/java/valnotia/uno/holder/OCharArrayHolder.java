/*
 * Holds a char array in the inherited value field; getType gives TypeChar, the code of each
 * element.
 */
package valnotia.uno.holder;

import valnotia.uno.sys.OMarshalType;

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
			return OMarshalType.TypeChar;
		}
}
