/*
 * Data struct pairing a short error code with a generic description, carrying a shared
 * OMarshalResultOfVerification and a Class handle resolved by name during static initialization.
 */
package valnotia.daemons.sadmind;

import valnotia.uno.OUnoSystemException;

public class ResultOfVerification
{
    public short nErrorCode;
    public String sGenericDescription;

    public ResultOfVerification()
    {
        // The defaults are code 0 and an empty description, while the two-argument form stores its
        // arguments as given.
        nErrorCode = 0;
        sGenericDescription = new String();
    }


    public ResultOfVerification ( short errorCode, String genericDescription )
    {
        nErrorCode = errorCode;
        sGenericDescription = genericDescription;
    }
	
	public static OMarshalResultOfVerification m_marshalFunction = new OMarshalResultOfVerification();

    public static Class getStructClass()
    {
        try {
            return Class.forName( "valnotia.daemons.sadmind.ResultOfVerification" );
        }
        catch ( ClassNotFoundException e ) {
            throw new OUnoSystemException( "valnotia.daemons.sadmind.ResultOfVerification" );
        }
    }

    /**
     * Static fields initialize in textual order, so m_marshalFunction already exists when this
     * lookup runs.
     */
    public static Class CLASS = getStructClass();
}
