/*
 * Class with no fields or behavior beyond its no-argument constructor.
 */
package valnotia.uno.holder;

public class OPrincipal
{

	public OPrincipal()
	{
	}

}
