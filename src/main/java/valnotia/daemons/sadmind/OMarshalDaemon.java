/*
 * Converts a Daemon's two string fields to and from request arguments, with the boolean flag
 * choosing the direction. Both directions pass the same static type table, so the field order in
 * it and in each argument array must match.
 */
package valnotia.daemons.sadmind;

import valnotia.uno.holder.OObjectHolder;
import valnotia.uno.holder.OStringHolder;
import valnotia.uno.sys.IMarshalFunction;
import valnotia.uno.sys.OMarshalType;
import valnotia.uno.sys.ORequest;

class OMarshalDaemon implements IMarshalFunction
{
	public void marshal( ORequest request, OObjectHolder obj, boolean bMarshal )
	{
		if ( bMarshal ) {
			Daemon pData = ( Daemon ) obj.value;
			Object[] args={
				new OStringHolder( pData.sUniqueID ),
				new OStringHolder( pData.sNameOfDaemon ) };

			request.marshalArguments( Daemon_types, args, OMarshalType.ArgIn | OMarshalType.ArgOut );
		}
		else {
			if ( obj.value == null ) {
				// An existing Daemon in the holder is filled in place; a new one is made only when
				// the holder arrives empty.
				obj.value = new Daemon();
			}
			Daemon pData = ( Daemon ) obj.value;
			OStringHolder p0 = new OStringHolder();
			OStringHolder p1 = new OStringHolder();
			Object[] args={p0 ,p1 };

			request.unmarshalArguments( Daemon_types, args, OMarshalType.ArgIn | OMarshalType.ArgOut );

			pData.sUniqueID = p0.value;
			pData.sNameOfDaemon = p1.value;
		}
	}

	protected static OMarshalType Daemon_types[]={
		new OMarshalType( OMarshalType.TypeString, (short) ( OMarshalType.ArgIn | OMarshalType.ArgOut ), null ),
		new OMarshalType( OMarshalType.TypeString, (short) ( OMarshalType.ArgIn | OMarshalType.ArgOut ), null ),
	};
}
