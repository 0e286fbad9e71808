package valnotia.uno.sys;

import valnotia.uno.sys.marshal.OPacket;

/** The protocol a channel speaks over its transport.
*/
public interface IProtocol
{
	public void sendPacket( OPacket packet ) throws OTransportException;

	public void recvPacket( OPacket packet ) throws OTransportException;

	public void enterBlockMode( int connectionId );

	public void leaveBlockMode();

	public void flushBlock();
}
