package valnotia.daemons.sadmind;

import valnotia.uno.Uik;
import valnotia.uno.XInterface;

public interface XPasswordManager extends XInterface
{

	public boolean login( String aName , String aPassword ) ;

	public void changePassword( String aNewPassword ) ;
	/**
	 * Must stay above UIK, whose constructor receives it during static initialization.
	 */
	static OXPasswordManagerFactory m_XPasswordManagerFactory = new OXPasswordManagerFactory() ;

	public final static Uik UIK = new Uik(
/* timelow */  1942864400,
/*timemid */  (short)-5131,
/*timehigh*/  (short)4562,
/*  clock */  -1415118752,
/*   node */  144144726,
	m_XPasswordManagerFactory ) ;

	public static OMarshalXPasswordManager m_marshalFunction = new OMarshalXPasswordManager() ;
	/**
	 * Comes from the factory's static method rather than from a class literal.
	 */
	public static Class CLASS = OXPasswordManagerFactory.getInterfaceClass() ;
}
