/*
 * Typed holder for a ResultOfVerification. The constructor stores it in the inherited value field,
 * and getValue casts it back.
 */
package valnotia.daemons.sadmind;

import valnotia.uno.holder.OObjectHolder;

public class OResultOfVerificationHolder extends OObjectHolder
{
	public ResultOfVerification getValue()
	{
		return ( ResultOfVerification ) value;
	}

    public OResultOfVerificationHolder()
    {
    }

    public OResultOfVerificationHolder( ResultOfVerification initialValue )
    {
		value = initialValue;
	}
}
