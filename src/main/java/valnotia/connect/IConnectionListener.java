package valnotia.connect;

import java.util.EventListener;

/**
 * This interface declares a listener interface for connection
 * events.
 * @see ConnectionEvent
 */

public interface IConnectionListener extends EventListener
{
  /**
   * This method is called by the connection object if the connection
   * status changes.
   * @param t A connection event
   * @see ConnectionEvent
   */
  public void connectionStatus( ConnectionEvent t );
}
