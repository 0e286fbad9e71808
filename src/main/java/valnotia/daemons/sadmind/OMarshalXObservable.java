/*
 * Carries an XObservable reference over a request as a single cid, using the same static one-entry
 * type table for both directions. Outgoing objects get a stub context whose cid is sent; an
 * incoming cid becomes a proxy context typed by XObservable's UIK.
 */
package valnotia.daemons.sadmind;

import valnotia.uno.XInterface;
import valnotia.uno.holder.OCidHolder;
import valnotia.uno.holder.OObjectHolder;
import valnotia.uno.sys.IMarshalFunction;
import valnotia.uno.sys.OCid;
import valnotia.uno.sys.OContext;
import valnotia.uno.sys.OMarshalType;
import valnotia.uno.sys.ORequest;

class OMarshalXObservable implements IMarshalFunction
{
	public void marshal( ORequest request, OObjectHolder obj, boolean bMarshal )
	{
		OCidHolder cidHolder = new OCidHolder();
		Object[] args = { cidHolder };
		if ( bMarshal ) {
			if ( obj.value == null ) {
				cidHolder.value = OCid.invalidCid;
			}
			else {
				cidHolder.value = OContext.createStubContext( request.getBroker() , ( XInterface ) obj.value , XObservable.m_XObservableFactory ).getCid(); 
			}
			request.marshalArguments( XObservable_types , args , OMarshalType.ArgIn | OMarshalType.ArgOut );
		}
		else {
			request.unmarshalArguments( XObservable_types , args , OMarshalType.ArgIn | OMarshalType.ArgOut );
			// invalidCid stands for a null reference, matching the marshal branch, so neither a
			// stub nor a proxy is created for it.
			if ( cidHolder.value == OCid.invalidCid )	
				obj.value = null;
			else {
				obj.value = OContext.createProxyContext( request.getBroker() , cidHolder.getValue() , XObservable.UIK , XObservable.m_XObservableFactory );
			}
		}
	}

	protected static OMarshalType XObservable_types[] = {
		new OMarshalType( OMarshalType.TypeCid , (short) ( OMarshalType.ArgIn | OMarshalType.ArgOut ) , null )
	}; 
}
