/*
 * Client-side proxy for XPasswordManager. login sends the name and password as ArgIn strings and
 * reads a Bool result back from slot 2. changePassword sends only the new password and returns
 * nothing. Both use FLAG_NONE. The ids 4 and 5 must match XPasswordManagerRemoteStub.dispatch.
 */
package valnotia.daemons.sadmind;

import valnotia.uno.XInterfaceRemoteProxy;
import valnotia.uno.holder.OBooleanHolder;
import valnotia.uno.holder.OStringHolder;
import valnotia.uno.sys.OCid;
import valnotia.uno.sys.OMarshalType;
import valnotia.uno.sys.ORequest;
import valnotia.uno.sys.ORequestBroker;

public class XPasswordManagerRemoteProxy extends XInterfaceRemoteProxy implements XPasswordManager
{
	public XPasswordManagerRemoteProxy( ORequestBroker broker , OCid cid )
    {
        super( broker , cid ) ;
    }

	public boolean login( String aName , String aPassword )
	{
		OBooleanHolder __returnHolder = new OBooleanHolder() ;
		// The slot order is name, password, then the result holder, which is the same order as
		// login_types; swapping two entries would send the values under the wrong types or
		// positions.
		Object[] __arguments = new Object[3] ;
		__arguments[0] = new OStringHolder( aName ) ;
		__arguments[1] = new OStringHolder( aPassword ) ;
		__arguments[2] = __returnHolder ;
		// FLAG_NONE is used so the Bool in slot 2 is unmarshalled into the return holder before it
		// is read.
		ORequest __req = new ORequest( m_ctx.getBroker() , m_ctx.getCid() ,(short)4, ORequest.FLAG_NONE) ;
		__req.marshalArguments( login_types , __arguments , OMarshalType.ArgIn ) ;
		__req.execute() ;
		__req.getUserException() ;
		__req.unmarshalArguments( login_types , __arguments , OMarshalType.ArgOut ) ;
		return __returnHolder.value ;
	}

	public void changePassword( String aNewPassword )
	{
		Object[] __arguments = new Object[1] ;
		__arguments[0] = new OStringHolder( aNewPassword ) ;
		// This call is not one-way even though it returns void, so the caller goes through execute
		// and the user-exception check before returning.
		ORequest __req = new ORequest( m_ctx.getBroker() , m_ctx.getCid() ,(short)5, ORequest.FLAG_NONE) ;
		__req.marshalArguments( changePassword_types , __arguments , OMarshalType.ArgIn ) ;
		__req.execute() ;
		__req.getUserException() ;
		__req.unmarshalArguments( changePassword_types , __arguments , OMarshalType.ArgOut ) ;
	}

    /**
     * Index 2, TypeBool ArgOut, is the only entry filled on return; the two strings are sent but
     * never read back.
     */
    protected final static OMarshalType[] login_types = new OMarshalType[]
    {
    	new OMarshalType(OMarshalType.TypeString,OMarshalType.ArgIn,null),
    	new OMarshalType(OMarshalType.TypeString,OMarshalType.ArgIn,null),
    	new OMarshalType(OMarshalType.TypeBool,OMarshalType.ArgOut,null),
    } ;
    protected final static OMarshalType[] changePassword_types = new OMarshalType[]
    {
    	new OMarshalType(OMarshalType.TypeString,OMarshalType.ArgIn,null),
    } ;
}
