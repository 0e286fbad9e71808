/*
 * Wraps an InputStream so that read() keeps reading until exactly len bytes fill data from index
 * 0, or throws EOFException if the stream ends first.
 */
package valnotia.uno.sys;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/** Reads exactly as many bytes as asked for.
*/
public class BlockingInputStream
{
	protected InputStream m_stream;

	public BlockingInputStream( InputStream stream )
	{
		m_stream = stream;
	}

	public void read( byte[] data , int len ) throws IOException
	{
		int pos = 0;
		while( pos < len )
		{
			// A single read may return fewer bytes than asked for, so pos moves on by n and the
			// next pass asks only for the rest.
			int n = m_stream.read( data , pos , len - pos );
			if( n < 0 )
				throw new EOFException();
			pos += n;
		}
	}
}
