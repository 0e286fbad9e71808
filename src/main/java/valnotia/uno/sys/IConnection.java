package valnotia.uno.sys;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** A byte stream connection to the other side.
*/
public interface IConnection
{
	public InputStream getInputStream() throws IOException;

	public OutputStream getOutputStream() throws IOException;

	public OUrl getLocalUrl();

	public void registerCallback( IConnectionCallback callback );

	public void close();
}
