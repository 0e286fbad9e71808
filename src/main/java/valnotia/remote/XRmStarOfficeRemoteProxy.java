/*
 * Client-side proxy for a remote XRmStarOffice: calling Start packs its ten arguments into holders
 * and builds a request for method id 4 on the broker and object id held in the inherited context.
 * It marshals the arguments as inputs and executes the request, then asks for the user exception
 * and unmarshals outputs with the same type table. Start_types is shared with
 * XRmStarOfficeRemoteStub, which reads the arguments back in the same order.
 */
package valnotia.remote;

import valnotia.uno.OXInterfaceHolder;
import valnotia.uno.XInterface;
import valnotia.uno.XInterfaceRemoteProxy;
import valnotia.uno.holder.OIntHolder;
import valnotia.uno.holder.OStringHolder;
import valnotia.uno.sys.OCid;
import valnotia.uno.sys.OMarshalType;
import valnotia.uno.sys.ORequest;
import valnotia.uno.sys.ORequestBroker;

public class XRmStarOfficeRemoteProxy extends XInterfaceRemoteProxy implements XRmStarOffice
{
	public XRmStarOfficeRemoteProxy( ORequestBroker broker , OCid cid )
    {
        super( broker , cid ) ;
    }

	public void Start( XInterface aClientFactory , String aUrl , String aUser , String aPassword ,
			String aFileServer , String aClientType , String aAppName , String aParameter ,
			int nParameter , int nVersion )
	{
		// The holder order must match Start_types entry for entry: the interface first, then seven
		// strings, then two ints.
		Object[] __arguments = new Object[10] ;
		__arguments[0] = new OXInterfaceHolder( aClientFactory ) ;
		__arguments[1] = new OStringHolder( aUrl ) ;
		__arguments[2] = new OStringHolder( aUser ) ;
		__arguments[3] = new OStringHolder( aPassword ) ;
		__arguments[4] = new OStringHolder( aFileServer ) ;
		__arguments[5] = new OStringHolder( aClientType ) ;
		__arguments[6] = new OStringHolder( aAppName ) ;
		__arguments[7] = new OStringHolder( aParameter ) ;
		__arguments[8] = new OIntHolder( nParameter ) ;
		__arguments[9] = new OIntHolder( nVersion ) ;
		// Id 4 is the id XRmStarOfficeRemoteStub.dispatch routes to Start; ids 1 to 3 are the
		// XInterface methods.
		ORequest __req = new ORequest( m_ctx.getBroker() , m_ctx.getCid() ,(short)4, ORequest.FLAG_NONE) ;
		__req.marshalArguments( Start_types , __arguments , OMarshalType.ArgIn ) ;
		__req.execute() ;
		__req.getUserException() ;
		__req.unmarshalArguments( Start_types , __arguments , OMarshalType.ArgOut ) ;
	}

    /**
     * One entry per parameter of Start; Java ints travel as TypeLong, and only the interface entry
     * has a marshal function.
     */
    protected final static OMarshalType[] Start_types = new OMarshalType[]
    {
    	new OMarshalType(OMarshalType.TypeInterface,OMarshalType.ArgIn,XInterface.m_marshalFunction),
    	new OMarshalType(OMarshalType.TypeString,OMarshalType.ArgIn,null),
    	new OMarshalType(OMarshalType.TypeString,OMarshalType.ArgIn,null),
    	new OMarshalType(OMarshalType.TypeString,OMarshalType.ArgIn,null),
    	new OMarshalType(OMarshalType.TypeString,OMarshalType.ArgIn,null),
    	new OMarshalType(OMarshalType.TypeString,OMarshalType.ArgIn,null),
    	new OMarshalType(OMarshalType.TypeString,OMarshalType.ArgIn,null),
    	new OMarshalType(OMarshalType.TypeString,OMarshalType.ArgIn,null),
    	new OMarshalType(OMarshalType.TypeLong,OMarshalType.ArgIn,null),
    	new OMarshalType(OMarshalType.TypeLong,OMarshalType.ArgIn,null),
    } ;
}
