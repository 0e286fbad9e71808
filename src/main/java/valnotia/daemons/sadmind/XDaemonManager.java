/*
 * Declares the entry interface that takes a login, lists the known daemons, and creates an
 * XDaemonController for a daemon named by string; it is observable too.
 */
package valnotia.daemons.sadmind;

import valnotia.uno.Uik;

public interface XDaemonManager extends XObservable
{
	public static OXDaemonManagerFactory m_XDaemonManagerFactory =  new OXDaemonManagerFactory();
	/**
	 * Declared after its factory so that the factory is not null when passed here.
	 */
	public static Uik UIK  = new Uik( -501577038, (short)-31027, (short)4562, -1421213600, 144144726,  m_XDaemonManagerFactory);
    boolean login(String username, String password);
	Daemon[] getSequenceOfDaemons();
	XDaemonController createDaemonController(String daemon);
	public static OMarshalXDaemonManager m_marshalFunction = new OMarshalXDaemonManager();
	public static Class CLASS = OXDaemonManagerFactory.getInterfaceClass();
}
