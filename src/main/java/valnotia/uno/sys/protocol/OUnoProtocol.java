/*
 * Gives the protocol layer its packet send/receive and block-mode calls by forwarding each one
 * unchanged to the wrapped transport. The encoder and decoder passed to the constructor are stored
 * in fields for use by subclasses, since the fields are protected.
 */
package valnotia.uno.sys.protocol;

import valnotia.uno.sys.IProtocol;
import valnotia.uno.sys.ITransport;
import valnotia.uno.sys.OTransportException;
import valnotia.uno.sys.marshal.OCdrDecoder;
import valnotia.uno.sys.marshal.OCdrEncoder;
import valnotia.uno.sys.marshal.OPacket;

/*
 * This class represents the valnotia uno protocol
 */

public class OUnoProtocol implements IProtocol
{
    protected ITransport   m_transport;
    protected OCdrDecoder  m_decoder;
    protected OCdrEncoder  m_encoder;

    public OUnoProtocol( ITransport transport , OCdrEncoder encoder , OCdrDecoder decoder )
    {
        m_transport = transport;
        m_encoder = encoder;
        m_decoder = decoder;
    }

    public void    sendPacket      ( OPacket packet ) throws OTransportException
    {
        // Any OTransportException from the transport reaches the caller unchanged.
        m_transport.sendPacket( packet );
    }

    public void    recvPacket      ( OPacket packet ) throws OTransportException
    {
        m_transport.recvPacket( packet );
    }

    public void    enterBlockMode  ( int connectionId )
    {
        m_transport.enterBlockMode( connectionId );
    }

    public void    leaveBlockMode  (  )
    {
        m_transport.leaveBlockMode(  );
    }

    public void    flushBlock  (  )
    {
        m_transport.flushBlock(  );
    }
}
