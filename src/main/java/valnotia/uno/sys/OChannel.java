/*
 * Carries requests between this server and the other side over one connection. Both constructors
 * make the CDR encoder and decoder from the server, and open() builds an OStreamTransport and an
 * OUnoProtocol on the connection with them. The connection is either passed in when it has already
 * been accepted, or made later by connect(). putRequest sends a request's head and data as one
 * packet, and getRequest blocks until a non-empty packet arrives and wraps its bytes in an
 * ORequest. m_connected is set only by open() and cleared by disconnect() or when getRequest ends.
 * After that, putRequest throws and getRequest returns null.
 */
package valnotia.uno.sys;

import java.io.IOException;
import java.net.Socket;

import valnotia.uno.OServer;
import valnotia.uno.OUnoSystemException;
import valnotia.uno.sys.connection.OTcpConnection;
import valnotia.uno.sys.marshal.OBuffer;
import valnotia.uno.sys.marshal.OBufferHeap;
import valnotia.uno.sys.marshal.OCdrDecoder;
import valnotia.uno.sys.marshal.OCdrEncoder;
import valnotia.uno.sys.marshal.ODecodeException;
import valnotia.uno.sys.marshal.OPacket;
import valnotia.uno.sys.protocol.OUnoProtocol;
import valnotia.uno.sys.transport.OStreamTransport;

/** The channel of a server: sends requests to the other side and receives
	its requests, over a connection.
*/
public class OChannel
{
	/**
	 * Public, so others can take buffers from it too; getRequest uses it to wrap each received
	 * byte array.
	 */
	public OBufferHeap m_bufferHeap = new OBufferHeap();

	protected IConnection m_connection;
	protected OStreamTransport m_transport;
	protected IProtocol m_protocol;
	protected OCdrEncoder m_encoder;
	protected OCdrDecoder m_decoder;
	protected boolean m_connected;

	/** a channel that connects later, by connect() */
	public OChannel( OServer server )
	{
		// Made before any connection exists so that open() can pass the same encoder and decoder
		// to both the transport and the protocol.
		m_encoder = new OCdrEncoder( server );
		m_decoder = new OCdrDecoder( server );
	}

	/** a channel over an accepted connection */
	public OChannel( OServer server , IConnection connection )
	{
		this( server );
		open( connection );
	}

	/** connects to uno://host:port */
	public boolean connect( OUrl url , IConnectionCallback callback )
	{
		try
		{
			// Both a failing socket and a port that is not a number end in the catches below and
			// return false; the 0 passed as flags is not read by OTcpConnection.
			IConnection connection = new OTcpConnection( new Socket( url.getNode() , Integer.parseInt( url.getPort() ) ) , 0 );
			// The callback is registered before open() builds the transport on this connection.
			if( callback != null )
				connection.registerCallback( callback );
			open( connection );
		}
		catch( IOException e )
		{
			return false;
		}
		catch( RuntimeException e )
		{
			return false;
		}
		// True here, because open() has set it.
		return m_connected;
	}

	protected void open( IConnection connection )
	{
		m_connection = connection;
		m_transport = new OStreamTransport( connection , null , m_encoder , m_decoder , m_bufferHeap );
		m_protocol = new OUnoProtocol( m_transport , m_encoder , m_decoder );
		m_connected = true;
	}

	public OCdrEncoder getEncoder()
	{
		return m_encoder;
	}

	public OCdrDecoder getDecoder()
	{
		return m_decoder;
	}

	public boolean isConnected()
	{
		return m_connected;
	}

	/** sends the request's head and data as one packet */
	public void putRequest( ORequest request )
	{
		if( ! m_connected )
			throw new OUnoSystemException( "connection closed" );
		// The packet starts with the head buffer, and the data is pushed behind it.
		OPacket packet = new OPacket( OPacket.PacketTypeNormal , request.m_head );
		packet.pushBack( request.m_data );
		try
		{
			m_protocol.sendPacket( packet );
		}
		catch( OTransportException e )
		{
			// A send failure becomes an OUnoSystemException, but m_connected stays true; only
			// getRequest or disconnect clear it.
			throw new OUnoSystemException( "Send packet failed." );
		}
	}

	/** receives the next request
		@return the request, or null when the connection has ended
	*/
	public ORequest getRequest( ORequestBroker broker , int timeout )
	{
		try
		{
			// Empty packets are skipped, so the loop keeps waiting until real data arrives or the
			// connection ends.
			while( m_connected )
			{
				OPacket packet = new OPacket( OPacket.PacketTypeNormal );
				m_protocol.recvPacket( packet );
				if( packet.isEmpty() )
					continue;
				byte data[] = new byte[packet.getLength()];
				int pos = 0;
				// Joins buffers m_front to m_back inclusive in order, each at the end of the one
				// before; buffers of 12 and 30 bytes land at offsets 0 and 12.
				for( int i = packet.m_front ; i <= packet.m_back ; i++ )
				{
					OBuffer b = packet.m_buffers[i];
					System.arraycopy( b.getData() , 0 , data , pos , b.getSize() );
					pos += b.getSize();
				}
				// setData copies the array again into a fresh buffer, which becomes the request's
				// buffer.
				return new ORequest( broker , m_bufferHeap.getBuffer( data , 0 , data.length ) );
			}
		}
		catch( OTransportException e ) {}
		catch( ODecodeException e ) {}
		catch( OUnoSystemException e ) {}
		// Reached on a transport, decode or system exception, or once m_connected is false: the
		// channel is marked disconnected and the connection closed before null is returned.
		m_connected = false;
		if( m_connection != null )
			m_connection.close();
		return null;
	}

	/** tells the other side that the connection ends */
	public synchronized void terminateTransport()
	{
		// No transport exists until open() has run.
		if( m_transport == null )
			return;
		try
		{
			m_transport.terminateTransport();
		}
		catch( OUnoSystemException e ) {}
	}

	public void disconnect()
	{
		// The other side is told first, while the connection is still open, and only then is the
		// socket closed.
		terminateTransport();
		m_connected = false;
		if( m_connection != null )
			m_connection.close();
	}

	public String getLocalHostName()
	{
		if( m_connection == null )
			return null;
		return m_connection.getLocalUrl().getNode();
	}

	public void enterBlockMode( int connectionId )
	{
		// The block-mode calls do nothing until open() has created the protocol.
		if( m_protocol != null )
			m_protocol.enterBlockMode( connectionId );
	}

	public void leaveBlockMode()
	{
		if( m_protocol != null )
			m_protocol.leaveBlockMode();
	}

	public void flushBlock()
	{
		if( m_protocol != null )
			m_protocol.flushBlock();
	}
}
