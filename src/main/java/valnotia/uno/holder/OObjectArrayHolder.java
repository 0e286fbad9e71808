/*
 * Abstract holder that stores an Object array in the inherited value field.
 */
package valnotia.uno.holder;

public abstract class OObjectArrayHolder extends OArrayHolder
{

	public OObjectArrayHolder() {
		super();
	}

	public OObjectArrayHolder(java.lang.Object[] value)
		{
			this.value = value;
		}

	abstract public void createArray(int size);
}
