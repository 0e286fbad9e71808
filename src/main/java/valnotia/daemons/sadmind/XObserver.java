/*
 * Declares an observer interface notified with an integer event ID, and binds it to a Uik, a
 * factory and a marshaller held in static fields.
 */
package valnotia.daemons.sadmind;

import valnotia.uno.Uik;
import valnotia.uno.XInterface;

public interface XObserver extends XInterface
{

	public void update( int EventID ) ;
	/**
	 * Initialized before UIK, whose constructor receives it.
	 */
	static OXObserverFactory m_XObserverFactory = new OXObserverFactory() ;

	public final static Uik UIK = new Uik(
/* timelow */  435351520,
/*timemid */  (short)-17955,
/*timehigh*/  (short)4562,
/*  clock */  -1419313056,
/*   node */  144144726,
	m_XObserverFactory ) ;

	public static OMarshalXObserver m_marshalFunction = new OMarshalXObserver() ;
	public static Class CLASS = OXObserverFactory.getInterfaceClass() ;
}
