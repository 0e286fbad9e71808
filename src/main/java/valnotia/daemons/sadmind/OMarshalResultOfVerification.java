/*
 * Converts a ResultOfVerification's error code and description to and from request arguments, with
 * the boolean flag choosing the direction. Both directions use the same static type table, so its
 * order must match the holders built in each branch.
 */
package valnotia.daemons.sadmind;

import valnotia.uno.holder.OObjectHolder;
import valnotia.uno.holder.OShortHolder;
import valnotia.uno.holder.OStringHolder;
import valnotia.uno.sys.IMarshalFunction;
import valnotia.uno.sys.OMarshalType;
import valnotia.uno.sys.ORequest;

class OMarshalResultOfVerification implements IMarshalFunction
{
	public void marshal( ORequest request, OObjectHolder obj, boolean bMarshal )
	{
		if ( bMarshal ) {
			ResultOfVerification pData = ( ResultOfVerification ) obj.value;
			Object[] args={
				new OShortHolder( pData.nErrorCode ),
				new OStringHolder( pData.sGenericDescription ) };

			request.marshalArguments( ResultOfVerification_types, args, OMarshalType.ArgIn | OMarshalType.ArgOut );
		}
		else {
			// Fills an existing result in place; a new one is created only when the holder arrives
			// empty.
			if ( obj.value == null ) {
				obj.value = new ResultOfVerification();
			}
			ResultOfVerification pData = ( ResultOfVerification ) obj.value;
			OShortHolder p0 = new OShortHolder();
			OStringHolder p1 = new OStringHolder();
			Object[] args={p0 ,p1 };

			request.unmarshalArguments( ResultOfVerification_types, args, OMarshalType.ArgIn | OMarshalType.ArgOut );

			pData.nErrorCode = p0.value;
			pData.sGenericDescription = p1.value;
		}
	}

	/**
	 * The error code travels in a short holder, while this table types it as TypeUShort.
	 */
	protected static OMarshalType ResultOfVerification_types[]={
		new OMarshalType( OMarshalType.TypeUShort, (short) ( OMarshalType.ArgIn | OMarshalType.ArgOut ), null ),
		new OMarshalType( OMarshalType.TypeString, (short) ( OMarshalType.ArgIn | OMarshalType.ArgOut ), null ),
	};
}
