/*
 * Converts a Property's name, type and value to and from request arguments, with the boolean flag
 * choosing the direction. Both directions use one static type table whose positions line up with
 * the argument arrays: string, enum, string.
 */
package valnotia.daemons.sadmind;

import valnotia.uno.holder.OObjectHolder;
import valnotia.uno.holder.OStringHolder;
import valnotia.uno.sys.IMarshalFunction;
import valnotia.uno.sys.OMarshalType;
import valnotia.uno.sys.ORequest;

class OMarshalProperty implements IMarshalFunction
{
	public void marshal( ORequest request, OObjectHolder obj, boolean bMarshal )
	{
		if ( bMarshal ) {
			Property pData = ( Property ) obj.value;
			Object[] args={
				new OStringHolder( pData.sName ),
				new OObjectHolder( pData.eType ),
				new OStringHolder( pData.sValue ) };

			request.marshalArguments( Property_types, args, OMarshalType.ArgIn | OMarshalType.ArgOut );
		}
		else {
			if ( obj.value == null ) {
				obj.value = new Property();
			}
			Property pData = ( Property ) obj.value;
			OStringHolder p0 = new OStringHolder();
			OObjectHolder p1 = new OObjectHolder();
			OStringHolder p2 = new OStringHolder();
			Object[] args={p0 ,p1 ,p2 };

			request.unmarshalArguments( Property_types, args, OMarshalType.ArgIn | OMarshalType.ArgOut );

			pData.sName = p0.value;
			// The middle slot is an Object holder, so its value is cast to TypeOfProperty; the
			// type table pairs that slot with TypeOfProperty's marshal function.
			pData.eType = ( TypeOfProperty ) p1.value;
			pData.sValue = p2.value;
		}
	}

	/**
	 * Only the enum entry carries a marshal function, and the two string entries pass null.
	 */
	protected static OMarshalType Property_types[]={
		new OMarshalType( OMarshalType.TypeString, (short) ( OMarshalType.ArgIn | OMarshalType.ArgOut ), null ),
		new OMarshalType( OMarshalType.TypeEnum, (short) ( OMarshalType.ArgIn | OMarshalType.ArgOut ), TypeOfProperty.m_marshalFunction ),
		new OMarshalType( OMarshalType.TypeString, (short) ( OMarshalType.ArgIn | OMarshalType.ArgOut ), null ),
	};
}
