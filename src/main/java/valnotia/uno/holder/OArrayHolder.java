/*
 * Abstract base for array holders, each concrete subclass supplying an integer type code.
 */
package valnotia.uno.holder;

abstract public class OArrayHolder extends OObjectHolder
{

	public OArrayHolder()
		{
		}

    abstract public int getType();


}
