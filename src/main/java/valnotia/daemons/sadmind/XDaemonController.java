/*
 * Declares the interface for driving one daemon: start, pause, restart and stop calls, a status
 * query returning StatusOfDaemon, and reading, checking and writing its Property array. Observer
 * registration comes from XObservable.
 */
package valnotia.daemons.sadmind;

import valnotia.uno.Uik;

public interface XDaemonController extends XObservable
{
	public static OXDaemonControllerFactory m_XDaemonControllerFactory =  new OXDaemonControllerFactory();
	/**
	 * UIK takes the factory declared just above; interface fields initialise in textual order, so
	 * the factory must stay before this line.
	 */
	public static Uik UIK  = new Uik( -750031360, (short)-31235, (short)4562, -1421279136, 144144726,  m_XDaemonControllerFactory);	void startDaemon();
	void pauseDaemon();
	void restartDaemon();
	void stopDaemon();
	StatusOfDaemon getStatusOfDaemon();
	Property[] getProperties();
	boolean propertyIsValid(short number, Property property, OResultOfVerificationHolder result);
	void setProperties(Property[] properties);

	public static OMarshalXDaemonController m_marshalFunction = new OMarshalXDaemonController();
	public static Class CLASS = OXDaemonControllerFactory.getInterfaceClass();
}
