package valnotia.uno.sys;

/** Told by a connection that data has arrived.
*/
public interface IConnectionCallback
{
	public void dataRecieved( int nrOfBytes );
}
