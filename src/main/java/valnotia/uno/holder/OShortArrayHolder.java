/*
 * Keeps a short array in the inherited value field and reports type code 7.
 */
package valnotia.uno.holder;

public final class OShortArrayHolder extends OArrayHolder
{
	public OShortArrayHolder() {
	}


	public OShortArrayHolder(short[] value) {
		this.value = value;
	}

	public short[] getValue()
		{
			// Casting fails with ClassCastException if value holds anything but a short array.
			return (short[]) value;
		}
	public int  getType()
		{
			return 7;
		}
}
