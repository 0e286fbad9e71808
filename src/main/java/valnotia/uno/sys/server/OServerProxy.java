/*
 * OServerProxy is a client-side OServer that reaches a remote server through an OChannel and hands
 * requests to an ORequestBroker built on that channel. connect opens the channel from m_url and
 * sets up the broker; disconnect tears both down and clears them. Most other methods pass through
 * to the broker or channel, and return false or null while no connection is set up. createInstance
 * sends request 1 to the remote side, using the static types table, and turns the returned
 * identifier into a local proxy context. Server ids pass through unmapped.
 */
package valnotia.uno.sys.server;

import valnotia.uno.IExitListener;
import valnotia.uno.OEnvironment;
import valnotia.uno.OServer;
import valnotia.uno.OUikHolder;
import valnotia.uno.OUnoSystemException;
import valnotia.uno.Uik;
import valnotia.uno.XFactory;
import valnotia.uno.holder.OBooleanHolder;
import valnotia.uno.holder.OCidHolder;
import valnotia.uno.holder.OObjectHolder;
import valnotia.uno.holder.OStringHolder;
import valnotia.uno.sys.OChannel;
import valnotia.uno.sys.OContext;
import valnotia.uno.sys.ODynMarshalXInterface;
import valnotia.uno.sys.OMarshalType;
import valnotia.uno.sys.ORequest;
import valnotia.uno.sys.ORequestBroker;
import valnotia.uno.sys.OSemaphore;
import valnotia.uno.sys.OUrl;

public class OServerProxy extends OServer
{
    protected OSemaphore       m_requestSem;
    protected OChannel         m_channel;

    protected ORequestBroker   m_requestBroker;

    protected int              m_myServerId;

    public OServerProxy( String name , OEnvironment environ , OSemaphore requestSem )
    {
        super( name , environ );
        m_requestSem = requestSem;
        // Each proxy draws a fresh id from OContext at construction, and getServerId returns it
        // unchanged.
        m_myServerId = OContext.getNewServerId();
    }

    public boolean   isDisconnectAble  (  )
    {
        return false;
    }

    public boolean   isConnected  (  )
    {
        if( m_requestBroker == null )
        {
            return false;
        }

        return m_requestBroker.isConnected();
    }

    public boolean   connect  (  )
    {
        boolean bSuccess = false;
        m_channel = new OChannel( this );
        OUrl url = new OUrl( m_url );
        // For "native" the broker is built first, with the flag set to true, so that its
        // connection callback can be handed to channel.connect. Other protocols connect with a
        // null callback and build the broker with false only after the channel connects.
        if( url.getProtocol().equals( "native" ) )
        {
            m_requestBroker = new ORequestBroker( this , m_channel , m_requestSem , true );
            bSuccess = m_channel.connect( url , m_requestBroker.getConnectionCallback() );
        }
        else
        {
            if( m_channel.connect( url , null ) )
            {
                m_requestBroker = new ORequestBroker( this , m_channel , m_requestSem , false );
                bSuccess = true;
            }
        }

        // On failure both references are cleared, so isConnected, dispatch and sendRequest return
        // false until a later connect succeeds.
        if( ! bSuccess )
        {
            m_channel.disconnect();
            m_channel = null;
            m_requestBroker = null;
        }

        return bSuccess;
    }

    public boolean   disconnect  (  )
    {
        try
        {
            // Contexts bound to the broker are invalidated while the broker still exists, before
            // the channel is closed and the broker destroyed.
            if( m_requestBroker != null )
            {
                OContext.invalidateContexts( m_requestBroker );
            }

            if( m_channel != null )
            {
                m_channel.disconnect();
                m_channel = null;
            }

            if( m_requestBroker != null )
            {
                m_requestBroker.destroy();
                m_requestBroker = null;
            }
        }
        catch( OUnoSystemException e )
        {
            // A system exception during teardown calls the environment's exit listener with 0, if
            // one is set; the method still returns true.
            IExitListener listener = m_environ.getExitListener();
            if( listener != null )
            {
                listener.exit( 0 );
            }
        }
        return true;
    }

    public void    enterBlockMode  ( int connectionId )
    {
        // Block-mode calls are ignored while no channel exists.
        if( m_channel != null )
        {
            m_channel.enterBlockMode( connectionId );
        }
    }

    public void    leaveBlockMode  (  )
    {
        if( m_channel != null )
        {
            m_channel.leaveBlockMode(  );
        }

    }

    public void    flushBlock  (  )
    {
        if( m_channel != null )
        {
            m_channel.flushBlock(  );
        }
    }


    public boolean   dispatch  ( int millisecond )
    {
        if( m_requestBroker == null )
        {
            return false;
        }

        return m_requestBroker.dispatch( millisecond );
    }

    public boolean   dispatchAll  ( int millisecond )
    {
        if( m_requestBroker == null )
        {
            return false;
        }

        return m_requestBroker.dispatchAll( millisecond );
    }

    public boolean   isRequestPending  (  )
    {
        if( m_requestBroker == null )
        {
            return false;
        }

        return m_requestBroker.isRequestPending();
    }

    public boolean   sendRequest  ( ORequest request, int syncType )
    {
        if( m_requestBroker == null )
        {
            return false;
        }

        return m_requestBroker.putRequest( request, syncType );
    }

    public String getLocalHostName( )
    {
        if( m_channel == null )
        {
            return null;
        }

        return m_channel.getLocalHostName();
    }

    public boolean   registerFactory  ( String implName, XFactory factory )
    {
        return false;
    }

    public boolean   deregisterFactory  ( String implName, XFactory factory )
    {
        return false;
    }

    /**
     * Create a Instance by calling the remote createInstance factory.
     * After a successful call, the parameter rInst contains
     * the object to identfy the created instance, otherwise it is left unchanged.
     * @param rInst The Holder in which to put the created interface.
     * @return boolean Success
     */
    public boolean   createInstance  ( String implName, Uik type, OObjectHolder rInst )
    {
        // The four args line up position by position with the static types table: name and Uik go
        // in, and the interface identifier and success flag come out.
        OCidHolder  cidHolder = new OCidHolder();
        OBooleanHolder     retHolder = new OBooleanHolder();

        Object args[] = new Object[4];
        args[0] = new OStringHolder( implName );
        args[1] = new OUikHolder( type );
        args[2] = new OObjectHolder( cidHolder );
        args[3] = retHolder;

        // Request 1 is built on the current broker, which is not checked here, so connect must
        // have succeeded first.
        ORequest request = new ORequest( m_requestBroker , ( short )1, 0 );
        request.marshalArguments( types, args , OMarshalType.ArgIn );
        request.execute();
        // Out values are written back into the same holders, so cidHolder and retHolder hold the
        // remote results after this line.
        request.unmarshalArguments( types, args , OMarshalType.ArgOut );

        // rInst is set only when the remote side reports success, and is otherwise left as it was.
        if( retHolder.value )
        {

            rInst.value = OContext.createProxyContext( m_requestBroker , cidHolder.getValue() , type , type.getIFactory() );
        }

        return retHolder.value;
    }

    public int  getServerId (  )
    {
        return m_myServerId;
    }

    /**
     * Nothing is recorded, since both map methods return their argument unchanged.
     */
    public void addToServerIdMap( int incomingMapTo , int outgoingMapTo )
    {
    }

    public int mapIncomingServerId( int serverId )
    {
        return serverId;
    }

    public int mapOutgoingServerId( int serverId )
    {
        return serverId;
    }


    /**
     * Shared by all proxies; it marshals the interface out-argument of createInstance.
     */
    protected static ODynMarshalXInterface m_dynMarshal = new ODynMarshalXInterface();
    /**
     * Entry order must match the args array in createInstance: string in, Uik struct in, interface
     * out, bool out.
     */
    protected static OMarshalType types[] = new OMarshalType[]
    {
        new OMarshalType( OMarshalType.TypeString , OMarshalType.ArgIn , null ) ,
        new OMarshalType( OMarshalType.TypeStruct , OMarshalType.ArgIn , Uik.m_marshalFunction ) ,
        new OMarshalType( OMarshalType.TypeInterface , OMarshalType.ArgOut , m_dynMarshal ) ,
        new OMarshalType( OMarshalType.TypeBool , OMarshalType.ArgOut , null )
    };

}
