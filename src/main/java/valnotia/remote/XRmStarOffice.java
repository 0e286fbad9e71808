package valnotia.remote;

import valnotia.uno.Uik;
import valnotia.uno.XInterface;

/**
 * The remote StarOffice object of the application server: starts the user's
 * remote office, which draws its windows through the client factory.
 */
public interface XRmStarOffice extends XInterface
{

	public void Start( XInterface aClientFactory , String aUrl , String aUser , String aPassword ,
			String aFileServer , String aClientType , String aAppName , String aParameter ,
			int nParameter , int nVersion ) ;
	static OXRmStarOfficeFactory m_XRmStarOfficeFactory = new OXRmStarOfficeFactory() ;

	public final static Uik UIK = new Uik(
/* timelow */  1950782849,
/*timemid */  (short)-7384,
/*timehigh*/  (short)4560,
/*  clock */  -1415118752,
/*   node */  878080511,
	m_XRmStarOfficeFactory ) ;
}
