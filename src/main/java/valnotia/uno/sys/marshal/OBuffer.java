package valnotia.uno.sys.marshal;

/** A byte array with a size (the valid bytes), a read and a write position.
*/
public class OBuffer
{
	protected byte		m_data[];
	protected int		m_size;
	protected int		m_readPos;
	protected int		m_writePos;

	public OBuffer()
	{
		this( 0 );
	}

	public OBuffer( int size )
	{
		m_data = new byte[size];
		m_size = size;
	}

	public byte[] getData()
	{
		return m_data;
	}

	/** takes len bytes of src from off in, to be read from the start */
	public void setData( byte src[] , int off , int len )
	{
		m_data = new byte[len];
		System.arraycopy( src , off , m_data , 0 , len );
		m_size = len;
		reset();
	}

	public int getSize()
	{
		return m_size;
	}

	public void setSize( int size )
	{
		if( size > m_data.length )
			ensureFreeSpace( size - m_writePos );
		m_size = size;
	}

	public int getReadPos()
	{
		return m_readPos;
	}

	public int getWritePos()
	{
		return m_writePos;
	}

	public void incReadPos( int n )
	{
		m_readPos += n;
	}

	public void incWritePos( int n )
	{
		m_writePos += n;
	}

	public void reset()
	{
		m_readPos = 0;
		m_writePos = 0;
	}

	public void ensureFreeSpace( int n )
	{
		if( m_writePos + n > m_data.length )
		{
			byte data[] = new byte[Math.max( m_writePos + n , 2 * m_data.length )];
			System.arraycopy( m_data , 0 , data , 0 , m_data.length );
			m_data = data;
		}
	}

	public void write( byte b )
	{
		ensureFreeSpace( 1 );
		m_data[m_writePos++] = b;
	}

	/** @return the next byte, unsigned */
	public int read()
	{
		if( m_readPos >= m_size )
			throw new ODecodeException();
		return m_data[m_readPos++] & 0xff;
	}
}
