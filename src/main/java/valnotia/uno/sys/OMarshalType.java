package valnotia.uno.sys;

/** Represents an element (type or argument) that is to be dispatched. This is used to tell the <CODE> ORequest </CODE> class which marshal function has to be called when encoding/decoding the parameters for a method call.
*/
public class OMarshalType
{
	public static final short TypeVoid		= 1;
	public static final short TypeOctet		= 2;
	public static final short TypeByte		= 3;
	public static final short TypeChar		= 4;
	public static final short TypeInt		= 5;
	public static final short TypeUInt		= 6;
	public static final short TypeShort	= 7;
	public static final short TypeUShort	= 8;
	public static final short TypeLong		= 9;
	public static final short TypeULong	= 10;
	public static final short TypeHyper	= 11;
	public static final short TypeUHyper	= 12;
	public static final short TypeFloat	= 13;
	public static final short TypeDouble	= 14;
	public static final short TypeBool		= 15;
	public static final short TypeEnum		= 16;
	public static final short TypeStruct	= 17;
	public static final short TypeString	= 18;
	public static final short TypeSequence = 19;
	public static final short TypeInterface = 20;
	public static final short TypeCid		= 21;
	public static final short TypeAny		= 22;
	public static final short TypeException = 23;

	public static final short TypeIllegal	= 127;

	public static final short ArgIn		= 0x01;
	public static final short ArgOut		= 0x02;

	public short m_type;
	public short m_inOut;
	public IMarshalFunction m_mFunction;

	public OMarshalType( short type , short inOut , IMarshalFunction mFunction )
	{
		m_type = type;
		m_inOut = inOut;
		m_mFunction = mFunction;
	}
}
