/*
 * Swaps a holder's TypeOfProperty for its Integer form when marshalling, and otherwise rebuilds it
 * from the Integer through TypeOfProperty.fromInt, in place.
 */
package valnotia.daemons.sadmind;

import valnotia.uno.holder.OObjectHolder;
import valnotia.uno.sys.IMarshalFunction;
import valnotia.uno.sys.ORequest;

class OMarshalTypeOfProperty implements IMarshalFunction
{
	public void marshal( ORequest request, OObjectHolder obj, boolean bMarshal )
	{
		if ( bMarshal ) {
			obj.value = new Integer( ( ( TypeOfProperty ) obj.value ).getValue() );
		}
		else {
			obj.value = TypeOfProperty.fromInt( ( Integer ) obj.value );
		}
	}
}
