/*
 * Array holder whose elements are themselves arrays, so getType reports TypeSequence rather than
 * an element type.
 */
package valnotia.uno.holder;

import valnotia.uno.sys.OMarshalType;

public class OArrayArrayHolder extends OArrayHolder
{
	public OArrayArrayHolder()
		{
			value = null;
		}

	public OArrayArrayHolder(java.lang.Object[] value)
		{
			this.value = value;
		}

	public int getType()
		{
			return OMarshalType.TypeSequence;
		}

}
