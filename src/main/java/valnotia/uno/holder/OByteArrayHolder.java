/*
 * Holds a byte array in the inherited value field; getType gives TypeByte, the code of each
 * element.
 */
package valnotia.uno.holder;

import valnotia.uno.sys.OMarshalType;

public final class OByteArrayHolder extends OArrayHolder
{
	public OByteArrayHolder() {
	}

	public OByteArrayHolder(byte[] value)
		{
			this.value = value;
		}

	public byte[] getValue()
		{
			return (byte[]) value;
		}

	public int getType()
		{
			return OMarshalType.TypeByte;
		}
}
