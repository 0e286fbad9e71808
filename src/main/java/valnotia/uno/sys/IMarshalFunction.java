package valnotia.uno.sys;

import valnotia.uno.holder.OObjectHolder;

/** Marshals (doMarshal true) or unmarshals a value of one type for a request.
*/
public interface IMarshalFunction
{
	public void marshal( ORequest request , OObjectHolder object , boolean doMarshal );
}
