/*
 * Frames packets on a connection's byte streams: each frame starts with a header of total length,
 * header length and a type/flag octet, optionally followed by header properties. sendPacket
 * prepends that header and writes the joined buffers in one write. recvPacket reads a header,
 * checks its lengths and fills the caller's packet; when the block-begin property is present, it
 * splits the packets inside that block. terminateTransport sends a frame with flag 4 once, and the
 * shared m_isTerminated flag, which I/O failures also set, stops it from sending again.
 */
package valnotia.uno.sys.transport;

import java.io.IOException;
import java.io.OutputStream;

import valnotia.uno.OUnoSystemException;
import valnotia.uno.sys.BlockingInputStream;
import valnotia.uno.sys.IConnection;
import valnotia.uno.sys.ITransport;
import valnotia.uno.sys.OSemaphore;
import valnotia.uno.sys.OTransportException;
import valnotia.uno.sys.marshal.OBuffer;
import valnotia.uno.sys.marshal.OBufferHeap;
import valnotia.uno.sys.marshal.OCdrDecoder;
import valnotia.uno.sys.marshal.OCdrEncoder;
import valnotia.uno.sys.marshal.OPacket;

public class OStreamTransport implements ITransport
{
    protected IConnection    m_connection;
    protected OutputStream   m_oStream;
    protected BlockingInputStream   m_iStream;

    protected OCdrDecoder    m_decoder;
    protected OCdrEncoder    m_encoder;

    protected int            m_blockMode;
    /**
     * Reused for block reads; it starts at 32768 bytes and is replaced by a larger array when a
     * block needs more.
     */
    protected byte           m_recvBuffer[];

    protected boolean        m_isTerminated;
    
    protected OSemaphore     m_blockBeginSem;


    protected OBuffer        m_sendHeader;
    protected OBuffer        m_recvHeader;
    /**
     * Has no fixed size; it is resized for extra header properties and also repointed into
     * m_recvBuffer to parse the headers inside a block.
     */
    protected OBuffer        m_recvHeader2;


    protected OBufferHeap    m_bufferHeap;

    /**
     * Minimum header length; received headers declaring less than this are rejected.
     */
    protected final static int STANDARDHEADERLEN = 12;

    // flag values
    protected final static int BlockBeginFlag = 0x10000000;

    public OStreamTransport(
            IConnection connection ,
            OSemaphore blockBeginSem ,
            OCdrEncoder encoder ,
            OCdrDecoder decoder ,
            OBufferHeap heap )
    {
        m_bufferHeap = heap;

        m_connection = connection;
        m_encoder = encoder;
        m_decoder = decoder;

        m_blockMode = 0;
        m_recvBuffer = new byte[32768];

        m_recvHeader = m_bufferHeap.getBuffer( STANDARDHEADERLEN );
        m_recvHeader2 = m_bufferHeap.getBuffer();
        m_sendHeader = m_bufferHeap.getBuffer( STANDARDHEADERLEN );

        try
        {
            m_oStream = m_connection.getOutputStream();
            m_iStream = new BlockingInputStream( m_connection.getInputStream() );
        }
        catch( IOException ioEx )
        {
            throw new OUnoSystemException( "Initializing remote connection failed." );
        }
    }

    protected void finalize()
    {
        if( m_recvHeader != null )
        {
            m_bufferHeap.putBuffer( m_recvHeader );
        }

        if( m_recvHeader2 != null )
        {
            m_bufferHeap.putBuffer( m_recvHeader2 );
        }
    }

    public void close()
    {
        m_connection.close();
    }

    public synchronized void sendPacket( OPacket packet ) throws OTransportException
    {
        m_sendHeader.reset();
        try
        {
            // The total length counts the header, so a 30-byte payload gives len 42.
            int len = STANDARDHEADERLEN + packet.getLength();
            int headerLen = STANDARDHEADERLEN;
            byte type = packet.getType();

            m_encoder.encodeULong( m_sendHeader , len );
            m_encoder.encodeULong( m_sendHeader , headerLen );
            m_encoder.encodeOctet( m_sendHeader , type );

            // push the header buffer to the front
            packet.pushFront( m_sendHeader );

            if( m_blockMode > 0 )
            {
                // in block mode the packet is not written
            }
            else
            {
                byte pData[] = new byte[len];
                int iPos = 0;
                // Joins the buffers from m_front to m_back inclusive into one array, so the whole
                // frame goes out in a single write of len bytes.
                for( int i = packet.m_front ; i <= packet.m_back ; i++ )
                {
                    System.arraycopy( packet.m_buffers[i].getData() , 0 , pData , iPos , packet.m_buffers[i].getSize() );
                    iPos+=packet.m_buffers[i].getSize();
                }

                m_oStream.write( pData , 0 , len );
            }
        }
        catch( IOException e )
        {
            // Marks the transport dead, so a later terminateTransport returns without writing
            // anything.
            m_isTerminated = true;
            throw new OUnoSystemException( new StringBuffer( "Send packet failed. " ).append( e ).toString() );
        }

    }

    public void recvPacket( OPacket packet ) throws OTransportException
    {
        try
        {
            int len , headerLen;
            byte flags;
            int knownLen = 0;

            boolean isBlock = false;

            // len header
            m_recvHeader.reset();
            m_iStream.read( m_recvHeader.getData() , m_recvHeader.getSize() );

            len = m_decoder.decodeULong( m_recvHeader );
            headerLen = m_decoder.decodeULong( m_recvHeader );
            flags = m_decoder.decodeOctet( m_recvHeader );

            // Rejects a header shorter than the standard one, or one whose total length is smaller
            // than its header length, so the payload length computed below is never negative.
            if( headerLen - STANDARDHEADERLEN < 0 ||
                    len - headerLen < 0 )
            {
                throw new OTransportException();
            }

            // read in the additional header properties
            if( headerLen - STANDARDHEADERLEN > 0 )
            {
                m_recvHeader2.setSize( headerLen - STANDARDHEADERLEN );
                m_recvHeader2.reset();
                m_iStream.read( m_recvHeader2.getData() , headerLen - STANDARDHEADERLEN );

                int property = m_decoder.decodeULong( m_recvHeader2 );
                // The block property carries the announced block length; subtracting the header
                // already read leaves knownLen as the number of bytes still to read.
                if( ( property & BlockBeginFlag ) > 0 )
                {
                    knownLen = m_decoder.decodeULong( m_recvHeader2 );
                    knownLen -= headerLen;
                    isBlock = true;
                }
            }

            // handle terminal flags
            if( ( flags  & 4 ) > 0 )
            {
                throw new OTransportException(); // connection has been terminated
            }

            // put the payload into the packet
            if( isBlock )
            {
                // read in the rest of the block
                if( knownLen >= m_recvBuffer.length )
                {
                    m_recvBuffer = new byte[knownLen];
                }

                m_iStream.read( m_recvBuffer , knownLen );

                // split in the individual packets
                int iPos = 0;

                // only the payload of the first message is used, not its header
                len -= headerLen;
                // Example: knownLen 40 and a first frame with len 20 and headerLen 16 give a
                // 4-byte fragment at positions 0–3. The next header, at position 4 with len 36 and
                // headerLen 12, moves iPos to 16 and len to 24. That appends 24 more bytes, ends
                // at 40 and stops the loop.
                do
                {
                    // A frame whose length equals its header length adds no fragment, but the loop
                    // still moves on to the next header.
                    if( len > 0 )
                    {
                        // append message fragments to the packet
                        packet.pushBack( m_bufferHeap.getBuffer( m_recvBuffer , iPos , len ) );
                        iPos += len;
                    }

                    if( iPos < knownLen )
                    {
                        // Each header inside the block is decoded in place from the block bytes
                        // rather than read from the stream.
                        m_recvHeader2.setData( m_recvBuffer , iPos , STANDARDHEADERLEN );
                        len = m_decoder.decodeULong( m_recvHeader2 );
                        headerLen = m_decoder.decodeULong( m_recvHeader2 );
                        flags = m_decoder.decodeOctet( m_recvHeader2 );

                        if( headerLen - STANDARDHEADERLEN < 0 ||
                                len - headerLen < 0 )
                        {
                            throw new OTransportException();
                        }

                        iPos += headerLen;
                        len -= headerLen;
                    }
                }
                while( iPos < knownLen );
            }

            else
            {
                // A header-only frame leaves the packet unchanged.
                if( len - headerLen <= 0 )
                {
                    return;
                }
                OBuffer payload = m_bufferHeap.getBuffer( len - headerLen );
                // payload
                m_iStream.read( payload.getData() , payload.getSize() );
                // Unlike the block path, which appends with pushBack, the payload here is pushed
                // to the front of the packet.
                packet.pushFront( payload );
            }
        }
        catch( IOException e )
        {
            System.out.println( new StringBuffer( "terminating tranport " ).append( e ).toString() );
            m_isTerminated = true;
            // Stream failures come out as OTransportException, just like malformed headers.
            throw new OTransportException();
        }
    }

    public synchronized void    terminateTransport  (  )
    {
        try
        {
            // The flag makes this a one-time action, and it also stops it after a failed send or
            // receive.
            if( m_isTerminated )
            {
                return;
            }

            m_isTerminated = true;
            OBuffer b = m_bufferHeap.getBuffer( STANDARDHEADERLEN );
            m_encoder.encodeULong( b , STANDARDHEADERLEN );
            m_encoder.encodeULong( b , STANDARDHEADERLEN );
            // Sends a header-only frame with flag 4, which recvPacket on the other side treats as
            // termination.
            m_encoder.encodeOctet( b , ( byte)4 );
            // Only the bytes actually encoded are written, not the whole STANDARDHEADERLEN
            // capacity.
            b.setSize( b.getWritePos() );

            m_oStream.write( b.getData() , 0 , b.getSize() );
            m_bufferHeap.putBuffer( b );
        }
        catch( IOException e )
        {
            throw new OUnoSystemException( new StringBuffer( "Terminating remote connection failed. " ).append( e ).toString() );
        }
    }

    // block mode is not supported by this transport
    public void    enterBlockMode  ( int mode )
    {
    }

    public void    leaveBlockMode  (  )
    {
    }

    public void    flushBlock  (  )
    {
    }
}
