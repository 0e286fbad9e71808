/*
 * Tests the runtime beneath the remote calls over in-memory connections. A channel fed a type-0
 * packet with a three-byte payload, a type-4 packet with no payload, or no bytes at all returns no
 * request and ends up disconnected. A request's buffer encodes a char sequence and an any sequence
 * and then decodes both back. An OSemaphore acquire that is interrupted keeps waiting until a
 * release hands it the ticket.
 */
package valnotia.uno.sys;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.junit.Test;

import valnotia.uno.OEnvironment;
import valnotia.uno.holder.OAny;
import valnotia.uno.holder.OCharArrayHolder;
import valnotia.uno.holder.OOAnyArrayHolder;
import valnotia.uno.holder.OObjectHolder;
import valnotia.uno.sys.marshal.OBuffer;
import valnotia.uno.sys.marshal.OCdrEncoder;
import valnotia.uno.sys.server.OServerStub;

/** The runtime under the calls: the channel's reader ends what ends a connection; sequences and the semaphore. */
public class OChannelTest {

    /**
     * One server stub is shared by every test and helper, built with environment 0 and a
     * one-ticket semaphore; channels and the CDR encoder take it.
     */
    static final OServerStub server = new OServerStub( new OEnvironment( 0 ), new OSemaphore( 1 ) );

    @Test
    public void anUndecodablePacketATerminateOrTheStreamsEndEndTheConnection() {
        byte truncatedRequest[] = { 10, 0, 0 };
        // Each of the three inputs gets a fresh channel, so one case's closed channel cannot
        // affect the next.
        byte packets[][] = { packet( (byte) 0, truncatedRequest ), packet( (byte) 4, new byte[0] ), new byte[0] };
        for( byte incoming[] : packets ) {
            OChannel channel = channel( incoming );
            assertTrue( channel.isConnected() );
            // getRequest is expected to return null for every case and to leave the channel no
            // longer connected.
            assertNull( channel.getRequest( new ORequestBroker( server, channel, new OSemaphore( 1 ), true ), -1 ) );
            assertFalse( channel.isConnected() );
        }
    }

    @Test
    public void sequencesOfCharsAndOfAnysComeBackAsSent() {
        ORequest request = new ORequest( new ORequestBroker( server, channel( new byte[0] ), new OSemaphore( 1 ), true ), (short) 0, 0 );
        request.encodeSequence( new OCharArrayHolder( new char[] { 'o', 'k' } ), null );
        OOAnyArrayHolder anys = new OOAnyArrayHolder( new OAny[] { new OAny( 7 ), new OAny( "eight" ) } );
        request.encodeSequence( anys, null );
        // The size is cut to the write position, so decoding sees exactly the encoded bytes of the
        // same buffer.
        request.m_data.setSize( request.m_data.getWritePos() );
        OObjectHolder chars = new OObjectHolder();
        // The chars come back as a char[] in a generic OObjectHolder, while the anys are decoded
        // into their own holder, replacing its value.
        request.decodeSequence( chars, null );
        assertArrayEquals( new char[] { 'o', 'k' }, (char[]) chars.value );
        request.decodeSequence( anys, null );
        assertEquals( "eight", anys.getValue()[1].getStringValue() );
    }

    @Test(timeout = 10000)
    public void anInterruptedAcquireStillWaitsForItsTicket() throws Exception {
        final OSemaphore semaphore = new OSemaphore( 1 );
        Thread waiting = new Thread() {
            public void run() {
                semaphore.acquire();
            }
        };
        waiting.start();
        // Polls every 10 ms until the thread is blocked in acquire, so that the interrupt hits a
        // waiting thread.
        while( waiting.getState() != Thread.State.WAITING )
            Thread.sleep( 10 );
        waiting.interrupt();
        // 200 ms after the interrupt the thread is still alive, so acquire did not return on
        // interrupt, and tryToAcquire finds no free ticket.
        waiting.join( 200 );
        assertTrue( waiting.isAlive() );
        assertFalse( semaphore.tryToAcquire() );
        // The release lets the waiting thread finish, and the last check shows that the thread
        // consumed the ticket rather than leaving it free.
        semaphore.release();
        waiting.join();
        assertFalse( semaphore.tryToAcquire() );
    }

    /** a channel over a connection that delivers the given bytes */
    static OChannel channel( final byte incoming[] ) {
        // The connection serves the given bytes through one input stream. Each getOutputStream
        // call returns a new sink whose bytes are kept nowhere, and registerCallback and close do
        // nothing.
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
        // The header holds the total length, 12 plus the payload (15 for a three-byte payload),
        // then the header length 12, then the type octet.
        encoder.encodeULong( header, 12 + payload.length );
        encoder.encodeULong( header, 12 );
        encoder.encodeOctet( header, type );
        byte bytes[] = new byte[12 + payload.length];
        // The first 12 bytes of the header buffer are copied, and the payload follows at offset
        // 12.
        System.arraycopy( header.getData(), 0, bytes, 0, 12 );
        System.arraycopy( payload, 0, bytes, 12, payload.length );
        return bytes;
    }
}
