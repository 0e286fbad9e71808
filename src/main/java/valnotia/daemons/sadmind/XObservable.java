/*
 * Base interface for observable objects: addObserver returns an int, removeObserver takes an int
 * number, and getIDOfObservable gives an int identifier.
 */
package valnotia.daemons.sadmind;

import valnotia.uno.Uik;
import valnotia.uno.XInterface;

public interface XObservable extends XInterface
{

	public static OXObservableFactory m_XObservableFactory =  new OXObservableFactory();
	/**
	 * Keep after the factory field, which this constructor call receives.
	 */
	public static Uik UIK  = new Uik( -888855552, (short)-29863, (short)4562, -1420951456, 144144726,  m_XObservableFactory);
	int addObserver(XObserver observer);
	void removeObserver(int number);
    int getIDOfObservable();

	public static OMarshalXObservable m_marshalFunction = new OMarshalXObservable();
	public static Class CLASS = OXObservableFactory.getInterfaceClass();
}
