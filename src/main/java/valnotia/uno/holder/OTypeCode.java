/*
 * Class with no fields or behavior; it has only a public no-argument constructor.
 */
package valnotia.uno.holder;

public class OTypeCode
{

	public OTypeCode()
	{
	}
}
