package valnotia.remote;

import valnotia.uno.Uik;
import valnotia.uno.XInterface;

/**
 * The status the remote office reports to the client.
 */
public interface XRmStatus extends XInterface
{
	public final static Uik UIK = new Uik(
/* timelow */  1950782850,
/*timemid */  (short)-7384,
/*timehigh*/  (short)4560,
/*  clock */  -1415118752,
/*   node */  878080511 ) ;
}
