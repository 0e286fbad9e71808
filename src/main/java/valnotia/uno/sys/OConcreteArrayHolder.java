package valnotia.uno.sys;

import java.lang.reflect.Array;

import valnotia.uno.XInterface;
import valnotia.uno.holder.OAny;
import valnotia.uno.holder.OArrayHolder;
import valnotia.uno.holder.OIntHolder;
import valnotia.uno.holder.OObjectHolder;
import valnotia.uno.holder.OStringHolder;

/** Holds an array of any element type, e.g. one element of a sequence of sequences.
*/
public class OConcreteArrayHolder extends OArrayHolder
{
	public OConcreteArrayHolder()
	{
	}

	public OConcreteArrayHolder( Object array )
	{
		value = array;
	}

	/** @return the sequence type of the held array's elements
	*/
	public int getType()
	{
		Class clss = value == null ? Object.class : value.getClass().getComponentType();
		if( clss.isArray() )
			return 19;
		if( clss == int.class )
			return 9;
		if( clss == String.class )
			return 18;
		if( XInterface.CLASS.isAssignableFrom( clss ) )
			return 20;
		if( valnotia.uno.Enum.CLASS.isAssignableFrom( clss ) )
			return 16;
		if( clss == OAny.class )
			return 22;
		return 17;
	}

	/** @return an array with one dimension more than the held value, of the given length
	*/
	public Object createArrayOfThis( int length )
	{
		return Array.newInstance( value.getClass() , length );
	}

	/** tells the nesting depth of an array and the name and class of its innermost elements
		@return the length of the array
	*/
	public static int getElementInfo( Object array , OIntHolder depth , OStringHolder typeName , OStringHolder typePackage , OObjectHolder elementClass )
	{
		Class clss = array.getClass();
		depth.value = 0;
		while( clss.isArray() )
		{
			depth.value++;
			clss = clss.getComponentType();
		}
		String name = clss.getName();
		int dot = name.lastIndexOf( '.' );
		typeName.value = name.substring( dot + 1 );
		typePackage.value = dot == -1 ? "" : name.substring( 0 , dot );
		elementClass.value = clss;
		return Array.getLength( array );
	}
}
