package valnotia.connect;

import java.util.EventObject;

/**
 *  A event object sent to connection event listeners
 *  @see IConnectionListener
 */
 
public class ConnectionEvent extends EventObject
{
  /**
   * This event is sent if the connection was closed.
   */
  public static final int CONNECTION_CLOSED = 1;

  /**
   * Constructor
   * @param source Object that sent the event
   * @param code   The type of the event
   */
  public ConnectionEvent( Object source, int code )
  {
    super( source );
    this.m_code = code;
  }
  
  /**
   *  @return The code that describes the event
   */
  public int getCode()
  {
    return m_code;
  }

  protected int m_code;
}
