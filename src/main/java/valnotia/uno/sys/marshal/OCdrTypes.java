/*
 * Holds the byte codes shared by the marshaling code: byte-order markers and the one-byte type
 * tags that OCdrEncoder writes ahead of each value or array.
 */
package valnotia.uno.sys.marshal;

public class OCdrTypes
{
	/**
	 * Byte-order codes; OCdrEncoder starts at ByteOrderBigEndian when none is given.
	 */
	public static final byte		ByteOrderUnknown = 0;
	public static final byte		ByteOrderBigEndian = 1;
	public static final byte		ByteOrderLittleEndian  = 2;

	/**
	 * Scalar type tags, each written as the first byte of a tagged value; for example TypeLong (9)
	 * comes before a four-byte int.
	 */
	public static final byte		TypeVoid = 1;
	public static final byte		TypeOctet = 2;
	public static final byte		TypeByte = 3;
	public static final byte		TypeChar = 4;
	public static final byte		TypeInt = 5;
	public static final byte		TypeUInt = 6;
	public static final byte		TypeShort = 7;
	public static final byte		TypeUShort = 8;
	public static final byte		TypeLong = 9;
	public static final byte		TypeULong = 10;
	public static final byte		TypeHyper = 11;
	public static final byte		TypeUHyper = 12;
	public static final byte		TypeFloat = 13;
	public static final byte		TypeDouble = 14;
	public static final byte		TypeBoolean = 15;
	public static final byte		TypeEnum = 16;
	public static final byte		TypeStruct = 17;
	public static final byte		TypeString = 18;
	public static final byte		TypeSequence = 19;
	public static final byte		TypeInterface = 20;
	public static final byte		TypeCid = 21;
	public static final byte		TypeAny = 22;
	public static final byte		TypeException =23;
	public static final byte		TypeIllegal = 127;
	
	/**
	 * Array tags run in the same order as the scalar tags from TypeOctet on, each equal to its
	 * scalar tag plus 0x7F: TypeOctet 2 gives 0x81 and TypeException 23 gives 0x96. As Java bytes
	 * they are negative, which is why the encoder masks them with & 0xff.
	 */
	public static final byte		TypeOctetArray = (byte)0x81;
	public static final byte		TypeByteArray = (byte)0x82;
	public static final byte		TypeCharArray = (byte)0x83;
	public static final byte		TypeIntArray = (byte)0x84;
	public static final byte		TypeUIntArray = (byte)0x85;
	public static final byte		TypeShortArray = (byte)0x86;
	public static final byte		TypeUShortArray = (byte)0x87;
	public static final byte		TypeLongArray = (byte)0x88;
	public static final byte		TypeULongArray = (byte)0x89;
	public static final byte		TypeHyperArray = (byte)0x8a;
	public static final byte		TypeUHyperArray = (byte)0x8b;
	public static final byte		TypeFloatArray = (byte)0x8c;
	public static final byte		TypeDoubleArray = (byte)0x8d;
	public static final byte		TypeBooleanArray = (byte)0x8e;
	public static final byte		TypeEnumArray = (byte)0x8f;
	public static final byte		TypeStructArray = (byte)0x90;
	public static final byte		TypeStringArray = (byte)0x91;
	public static final byte		TypeSequenceArray = (byte)0x92;
	public static final byte		TypeInterfaceArray = (byte)0x93;
	public static final byte		TypeCidArray = (byte)0x94;
	public static final byte		TypeAnyArray = (byte)0x95;
	public static final byte		TypeExceptionArray = (byte)0x96;

}
