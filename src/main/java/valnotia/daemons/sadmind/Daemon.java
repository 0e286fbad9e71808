/*
 * Holds a daemon's unique ID and name as public fields, with a shared OMarshalDaemon and a Class
 * handle looked up by name when the class loads.
 */
package valnotia.daemons.sadmind;

import valnotia.uno.OUnoSystemException;

public class Daemon
{
    public String sUniqueID;
    public String sNameOfDaemon;

    public Daemon()
    {
        // The no-argument form starts both fields as empty strings rather than null, while the
        // two-argument form stores its arguments as given.
        sUniqueID = new String();
        sNameOfDaemon = new String();
    }


    public Daemon ( String uniqueID, String nameOfDaemon )
    {
        sUniqueID = uniqueID;
        sNameOfDaemon = nameOfDaemon;
    }
	
	public static OMarshalDaemon m_marshalFunction = new OMarshalDaemon();

    public static Class getStructClass()
    {
        try {
            return Class.forName( "valnotia.daemons.sadmind.Daemon" );
        }
        catch ( ClassNotFoundException e ) {
            throw new OUnoSystemException( "valnotia.daemons.sadmind.Daemon" );
        }
    }

    public static Class CLASS = getStructClass();
}
