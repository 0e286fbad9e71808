/*
 * OServerStub is the local "self" server that answers one incoming connection. connect does
 * nothing. acceptConnection builds the channel and broker from the IConnection, then asks the peer
 * for its server id with request 2 and records it against id 1. createInstance is answered by the
 * local environment rather than by a remote call. Two Hashtables translate server ids between the
 * peer's numbering and local numbering. mapIncomingServerId creates a new local id on first sight
 * of a remote one.
 */
package valnotia.uno.sys.server;

import java.util.Hashtable;

import valnotia.uno.IExitListener;
import valnotia.uno.OEnvironment;
import valnotia.uno.OServer;
import valnotia.uno.OUnoSystemException;
import valnotia.uno.Uik;
import valnotia.uno.XFactory;
import valnotia.uno.holder.OIntHolder;
import valnotia.uno.holder.OObjectHolder;
import valnotia.uno.sys.IConnection;
import valnotia.uno.sys.OChannel;
import valnotia.uno.sys.OContext;
import valnotia.uno.sys.OMarshalType;
import valnotia.uno.sys.ORequest;
import valnotia.uno.sys.ORequestBroker;
import valnotia.uno.sys.OSemaphore;

public class OServerStub extends OServer
{
    protected OSemaphore       m_requestSem;
    protected OChannel         m_channel;

    protected ORequestBroker   m_broker;

    protected OEnvironment     m_environ;

    protected int              m_myServerId;
    protected Hashtable        m_incomingMap;
    protected Hashtable        m_outgoingMap;

    public OServerStub( OEnvironment env , OSemaphore requestSem )
    {
        super( "self" , env );
        m_requestSem = requestSem;
        m_environ = env;
        // The id stays 0 until acceptConnection reads it from the peer.
        m_myServerId = 0;

        m_incomingMap = new Hashtable();
        m_outgoingMap = new Hashtable();
    }

    public boolean   isDisconnectAble  (  )
    {
        return false;
    }

    public boolean   isConnected  (  )
    {
        if( m_broker == null )
        {
            return false;
        }

        return m_broker.isConnected();
    }

    public boolean   connect  (  )
    {
        // No channel is opened here; acceptConnection creates it.
        return true;
    }

    public boolean   disconnect  (  )
    {
        try
        {
            if( m_broker != null )
            {
                OContext.invalidateContexts( m_broker );
            }

            if( m_channel != null )
            {
                m_channel.disconnect();
                m_channel = null;
            }

            if( m_broker != null )
            {
                m_broker.destroy();
                m_broker = null;
            }
        }
        catch( OUnoSystemException e )
        {
            // As in connect's counterpart, a teardown exception triggers the exit listener with 0,
            // if one is set, and true is still returned.
            IExitListener listener = m_environ.getExitListener();
            if( listener != null )
            {
                listener.exit( 0 );
            }
        }
        return true;
    }

    /**
     * Block mode has no effect on the stub.
     */
    public void    enterBlockMode  ( int connectionId )
    {
    }

    public void    leaveBlockMode  (  )
    {
    }

    public void    flushBlock  (  )
    {
    }

    public boolean   dispatch  ( int millisecond )
    {
        if( m_broker == null )
        {
            return false;
        }

        return m_broker.dispatch( millisecond );
    }

    public boolean   isRequestPending  (  )
    {
        if( m_broker == null )
        {
            return false;
        }

        return m_broker.isRequestPending();
    }

    public boolean   sendRequest  ( ORequest request, int syncType )
    {
        if( m_broker == null )
        {
            return false;
        }

        return m_broker.putRequest( request, syncType );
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

    public boolean   createInstance  ( String implName, Uik type, OObjectHolder rInst )
    {
        // The second argument passed to the environment is null.
        return m_environ.createInstance( implName , null , type , rInst );
    }

    public boolean   acceptConnection  ( IConnection connection )
    {
        // Only the first connection is taken; while m_channel is set, later calls return false.
        if( m_channel == null )
        {
            m_channel = new OChannel( this , connection );
            // A "java" local URL gets a broker with the flag true, and the broker's callback is
            // then registered on the connection. Other protocols get false and no callback.
            if( connection.getLocalUrl().getProtocol().equals( "java" ) )
            {
                m_broker = new ORequestBroker( this , m_channel , m_requestSem , true );
                connection.registerCallback( m_broker.getConnectionCallback() );
            }
            else
            {
                m_broker = new ORequestBroker( this , m_channel , m_requestSem , false );
            }

            // bootstrap connection
            OIntHolder myServerId = new OIntHolder();

            Object args[] = new Object[1];
            args[0] = myServerId;

            // Request 2 marshals no in-arguments; after execute, the single unsigned long
            // out-value from queryServerIdTypes fills myServerId.
            ORequest req = new ORequest( m_broker , ( short )2 , 0 );
            req.execute();
            req.unmarshalArguments( queryServerIdTypes , args , OMarshalType.ArgOut );

            m_myServerId = myServerId.value;
            // The received id is paired with 1. If the peer returns 7, incoming maps 7 to 1 and
            // outgoing maps 1 to 7.
            addToServerIdMap( m_myServerId , 1 );

            return true;
        }
        return false;
    }

    public boolean   killConnection  (  )
    {
        if( m_channel == null )
        {
            return false;
        }
        // Unlike disconnect, this closes only the channel: it drops the broker reference without
        // destroying it or invalidating its contexts, and returns false if no broker was set.
        m_channel.disconnect();
        m_channel = null;
        if( m_broker == null )
        {
            return false;
        }
        m_broker = null;
        return true;
    }

    public int getServerId ( )
    {
        return m_myServerId;
    }

    public void addToServerIdMap( int incomingMapTo , int outgoingMapTo )
    {
        // The two tables are kept as inverses of each other, so every pair is stored in both
        // directions.
        m_incomingMap.put( new Integer( incomingMapTo ) , new Integer( outgoingMapTo ) );
        m_outgoingMap.put( new Integer( outgoingMapTo ) , new Integer( incomingMapTo ) );
    }

    public int mapOutgoingServerId( int serverId )
    {
        // An id with no outgoing entry maps to 0.
        Integer value = ( Integer) m_outgoingMap.get( new Integer( serverId ) );
        if( value == null )
        {
            return 0;
        }

        return value.intValue();
    }

    public int mapIncomingServerId( int serverId )
    {
        // allow 0 id to pass through;
        if( serverId == 0 )
        {
            return 0;
        }

        Integer value = ( Integer) m_incomingMap.get( new Integer( serverId ) );
        if( value != null )
        {
            // identifier already mapped
            return value.intValue();
        }

        // map a new identifer
        int newServerId = OContext.getNewServerId();
        // Example: if remote id 5 is new and OContext hands out 12, incoming stores 5 to 12 and
        // outgoing stores 12 to 5. Later calls with 5 return 12 from the lookup above.
        m_incomingMap.put( new Integer( serverId ) , new Integer( newServerId ) );
        m_outgoingMap.put( new Integer( newServerId ) , new Integer( serverId ) );

        return newServerId;
    }


    /**
     * Layout of the bootstrap reply: a single unsigned long out-argument.
     */
    public final static OMarshalType queryServerIdTypes[] = new OMarshalType[]
    {
        new OMarshalType( OMarshalType.TypeULong , OMarshalType.ArgOut , null )
    };
}
