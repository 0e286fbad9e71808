/*
 * Data struct for a named property with a TypeOfProperty and a string value, carrying a shared
 * OMarshalProperty and a Class handle resolved by name when the class loads.
 */
package valnotia.daemons.sadmind;

import valnotia.uno.OUnoSystemException;

public class Property
{
    public String sName;
    public TypeOfProperty eType;
    public String sValue;

    public Property()
    {
        sName = new String();
        // The no-argument form leaves no field null, because both strings start empty and the type
        // comes from TypeOfProperty.getDefault.
        eType = TypeOfProperty.getDefault();
        sValue = new String();
    }


    public Property ( String name, TypeOfProperty type, String value )
    {
        sName = name;
        eType = type;
        sValue = value;
    }
	
	public static OMarshalProperty m_marshalFunction = new OMarshalProperty();

    public static Class getStructClass()
    {
        try {
            return Class.forName( "valnotia.daemons.sadmind.Property" );
        }
        catch ( ClassNotFoundException e ) {
            throw new OUnoSystemException( "valnotia.daemons.sadmind.Property" );
        }
    }

    public static Class CLASS = getStructClass();
}
