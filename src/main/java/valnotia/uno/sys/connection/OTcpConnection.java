/*
 * Adapts a connected TCP socket to IConnection. The streams come straight from the socket, the
 * local URL is built from the socket's local host name and port with the scheme "uno", and close()
 * ignores IOException.
 */
package valnotia.uno.sys.connection;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

import valnotia.uno.sys.IConnection;
import valnotia.uno.sys.IConnectionCallback;
import valnotia.uno.sys.OUrl;

/** A connection over a TCP socket.
*/
public class OTcpConnection implements IConnection
{
	protected Socket m_socket;
	/**
	 * Only stored; no method of this class calls it.
	 */
	protected IConnectionCallback m_callback;

	public OTcpConnection( Socket socket , int flags )
	{
		m_socket = socket;
		try
		{
			// Disables Nagle's algorithm so that small request packets go out at once; if that
			// fails, it is ignored and the connection is still used.
			m_socket.setTcpNoDelay( true );
		}
		catch( IOException e ) {}
	}

	public InputStream getInputStream() throws IOException
	{
		return m_socket.getInputStream();
	}

	public OutputStream getOutputStream() throws IOException
	{
		return m_socket.getOutputStream();
	}

	public OUrl getLocalUrl()
	{
		return new OUrl( m_socket.getLocalAddress().getHostName() , String.valueOf( m_socket.getLocalPort() ) , "uno" , null );
	}

	public void registerCallback( IConnectionCallback callback )
	{
		m_callback = callback;
	}

	public void close()
	{
		try
		{
			m_socket.close();
		}
		catch( IOException e ) {}
	}
}
