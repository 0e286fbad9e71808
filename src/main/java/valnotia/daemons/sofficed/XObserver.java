/*
 * Callback interface with two notifications: a login carrying a User struct and a logout carrying
 * an int ID. The static fields tie it to a Uik built with its factory, a marshaller and its
 * interface Class.
 */
package valnotia.daemons.sofficed;

import valnotia.uno.Uik;
import valnotia.uno.XInterface;

public interface XObserver extends XInterface {
	public static final OXObserverFactory m_XObserverFactory = new OXObserverFactory();
	public static final Uik UIK = new Uik(435351520,(short)-17955,(short)4562,-1419313056,144144726,XObserver.m_XObserverFactory);
	public static final OMarshalXObserver m_marshalFunction = new OMarshalXObserver();

	public static final Class CLASS = OXObserverFactory.getInterfaceClass();

	public void userLoggedIn(User aUser);

	public void userLoggedOut(int nUniqueID);
}
