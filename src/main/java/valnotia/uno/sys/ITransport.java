/*
 * The transport layer below a protocol: it sends and receives packets, ends the transport, and
 * offers a block mode that callers enter, leave and flush.
 */
package valnotia.uno.sys;

import valnotia.uno.sys.marshal.OPacket;

/** Sends and receives packets over a connection.
*/
public interface ITransport
{
	public void sendPacket( OPacket packet ) throws OTransportException;

	public void recvPacket( OPacket packet ) throws OTransportException;

	public void terminateTransport();

	public void enterBlockMode( int mode );

	public void leaveBlockMode();

	public void flushBlock();
}
