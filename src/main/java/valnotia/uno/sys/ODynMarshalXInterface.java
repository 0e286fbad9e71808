/*
 * Passes one interface reference through ORequest as a single Cid argument, wrapping the holder's
 * value in a one-element array and calling marshalArguments or unmarshalArguments according to
 * doMarshal.
 */
package valnotia.uno.sys;

import valnotia.uno.holder.OObjectHolder;

public class ODynMarshalXInterface implements IMarshalFunction
{
	protected static OMarshalType[] types = { new OMarshalType( OMarshalType.TypeCid , (short) ( OMarshalType.ArgIn | OMarshalType.ArgOut ) , null ) };

	public void marshal( ORequest dispatch , OObjectHolder object , boolean doMarshal )
	{
		Object[] objectArray = new Object[1];
		objectArray[0] = object.value;
		if( doMarshal )
			dispatch.marshalArguments( types , objectArray , OMarshalType.ArgIn );
		else
			dispatch.unmarshalArguments( types , objectArray , OMarshalType.ArgOut );
	}
}
