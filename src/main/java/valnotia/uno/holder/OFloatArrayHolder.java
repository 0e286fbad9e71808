/*
 * Holds a float array in the inherited value field; getType gives TypeFloat, the code of each
 * element.
 */
package valnotia.uno.holder;

import valnotia.uno.sys.OMarshalType;

public final class OFloatArrayHolder extends OArrayHolder
{
	public OFloatArrayHolder() {
	}

	public OFloatArrayHolder(float[] value)
		{
			this.value = value;
		}

	public float[] getValue()
		{
			return (float[]) value;
		}

	public int getType()
		{
			return OMarshalType.TypeFloat;
		}
}
