package valnotia.uno;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

import valnotia.uno.sys.OUrl;
import valnotia.uno.sys.connection.OTcpConnection;

/**
 * This class provides an interface for a broker mechanism to create new connections. 
 * It listen to the given port and create new OEnvironment objects when it is accepted 
 * by a client.
 */
public class OBroker {
    /**
     * The port comes from the URL, and Integer.decode also accepts hex or octal forms. Port 0
     * falls back to m_defaultPort. Binding the server socket here throws IOException if the port
     * cannot be bound.
     */
    public OBroker(OEnvironment environ, String url) throws IOException {
        m_environ = environ;
        m_url = new OUrl(url);
        m_port = Integer.decode(m_url.getPort()).intValue();
        if (m_port == 0)
            m_port = m_defaultPort;
        m_serverSocket = new ServerSocket(m_port);
    }

    /**
     * Blocks in accept(). Any IOException yields null instead of an environment, and each accepted
     * socket gets its own child OEnvironment.
     */
    public OEnvironment waitForConnect(int millisecond) {
        try {
            Socket socket = m_serverSocket.accept();
            OTcpConnection connection = new OTcpConnection(socket, 1);
            return new OEnvironment(m_environ, connection);
        } catch (IOException e) {
            return null;
        }
    }

    protected OUrl m_url;
    protected int m_port;
    protected OEnvironment m_environ;
    protected ServerSocket m_serverSocket;
    static short m_defaultPort;
}
