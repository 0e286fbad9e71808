package valnotia.uno.sys.marshal;

/** Hands out buffers. A buffer is handed back while it may still be
	referenced, so none is reused.
*/
public class OBufferHeap
{
	public OBuffer getBuffer()
	{
		return new OBuffer();
	}

	public OBuffer getBuffer( int size )
	{
		return new OBuffer( size );
	}

	public OBuffer getBuffer( byte data[] , int off , int len )
	{
		OBuffer buffer = new OBuffer();
		buffer.setData( data , off , len );
		return buffer;
	}

	public void putBuffer( OBuffer buffer )
	{
	}
}
