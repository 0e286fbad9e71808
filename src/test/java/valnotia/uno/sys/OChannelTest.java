package valnotia.uno.sys;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.junit.Test;

import valnotia.uno.OEnvironment;
import valnotia.uno.sys.marshal.OBuffer;
import valnotia.uno.sys.marshal.OCdrEncoder;
import valnotia.uno.sys.server.OServerStub;

/** The channel's reader: what ends a connection ends it, and no more. */
public class OChannelTest {

    static final OServerStub server = new OServerStub( new OEnvironment( 0 ), new OSemaphore( 1 ) );

    @Test
    public void anUndecodablePacketATerminateOrTheStreamsEndEndTheConnection() {
        byte truncatedRequest[] = { 10, 0, 0 };
        byte packets[][] = { packet( (byte) 0, truncatedRequest ), packet( (byte) 4, new byte[0] ), new byte[0] };
        for( byte incoming[] : packets ) {
            OChannel channel = channel( incoming );
            assertTrue( channel.isConnected() );
            assertNull( channel.getRequest( new ORequestBroker( server, channel, new OSemaphore( 1 ), true ), -1 ) );
            assertFalse( channel.isConnected() );
        }
    }

    /** a channel over a connection that delivers the given bytes */
    static OChannel channel( final byte incoming[] ) {
        return new OChannel( server, new IConnection() {
            InputStream in = new ByteArrayInputStream( incoming );
            public InputStream getInputStream() {
                return in;
            }
            public OutputStream getOutputStream() {
                return new ByteArrayOutputStream();
            }
            public OUrl getLocalUrl() {
                return new OUrl( "localhost", "0", "uno", null );
            }
            public void registerCallback( IConnectionCallback callback ) {
            }
            public void close() {
            }
        } );
    }

    /** a transport packet: length, header length, type, payload */
    static byte[] packet( byte type, byte payload[] ) {
        OBuffer header = new OBuffer();
        OCdrEncoder encoder = new OCdrEncoder( server );
        encoder.encodeULong( header, 12 + payload.length );
        encoder.encodeULong( header, 12 );
        encoder.encodeOctet( header, type );
        byte bytes[] = new byte[12 + payload.length];
        System.arraycopy( header.getData(), 0, bytes, 0, 12 );
        System.arraycopy( payload, 0, bytes, 12, payload.length );
        return bytes;
    }
}
