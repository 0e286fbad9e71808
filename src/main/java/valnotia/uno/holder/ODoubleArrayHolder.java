/*
 * Holds a double array in the inherited value field; getType gives TypeDouble, the code of its
 * elements.
 */
package valnotia.uno.holder;

import valnotia.uno.sys.OMarshalType;

public final class ODoubleArrayHolder extends OArrayHolder
{
	public ODoubleArrayHolder() {
	}

	public ODoubleArrayHolder(double[] value)
		{
			this.value = value;
		}

	public double[] getValue()
		{
			return (double[]) value;
		}

	public int getType()
		{
			return OMarshalType.TypeDouble;
		}
}
