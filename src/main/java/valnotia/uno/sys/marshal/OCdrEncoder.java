/*
 * Serializes Java values into an OBuffer as a tagged binary stream: each scalar encoder reserves
 * room, writes a one-byte type tag from OCdrTypes, then the value's bytes most significant first.
 * Array encoders start with a header built from two scalar calls: an enum-tagged array type code
 * and a ULong-tagged element count. The untagged element bytes follow. Strings carry a 16-bit
 * length followed by UTF-16 code units. encodeCid combines the ULong, Byte and ULong-array
 * encodings and is the one method that uses the server reference.
 */
package valnotia.uno.sys.marshal;

import valnotia.uno.OServer;
import valnotia.uno.sys.OCid;

public class OCdrEncoder
{
	/**
	 * Byte-order code from OCdrTypes, ByteOrderBigEndian unless the second constructor supplies
	 * another.
	 */
	protected byte		m_byteOrder;
	/**
	 * Server reference read by encodeCid, which uses it to map a single-element server id before
	 * writing it.
	 */
	protected OServer	m_server;

	public OCdrEncoder(OServer server)
	{
		m_server = server;
		m_byteOrder = OCdrTypes.ByteOrderBigEndian;
	}

	public OCdrEncoder(OServer server, byte byteOrder)
	{
		m_server = server;
		m_byteOrder = byteOrder;
	}

	/**
	 * Writes the TypeShort tag and two bytes, high byte first; the & 0xff masks strip
	 * sign-extended bits, so -2 (0xFFFE) comes out as the tag, then 0xFF, 0xFE.
	 */
	public void encodeShort(OBuffer buffer, short value)
	{
		buffer.ensureFreeSpace(3);			
		buffer.write(OCdrTypes.TypeShort);
		buffer.write((byte)((value>>8)&0xff));	
		buffer.write((byte)(value & 0xff));
	}

	public void encodeLong(OBuffer buffer, int value)
	{
		buffer.ensureFreeSpace(5);			
		buffer.write(OCdrTypes.TypeLong);
		buffer.write((byte)((value>>24)&0xff));	
		buffer.write((byte)((value>>16)&0xff));	
		buffer.write((byte)((value>>8)&0xff));	
		buffer.write((byte)(value & 0xff));				
	}

	public void encodeHyper(OBuffer buffer, long value)
	{
		// One tag byte plus eight value bytes; the shifts step down from 56, so the most
		// significant byte is written first.
		buffer.ensureFreeSpace(9);			
		buffer.write(OCdrTypes.TypeHyper);
		buffer.write((byte)((value>>56)&0xff));
		buffer.write((byte)((value>>48)&0xff));
		buffer.write((byte)((value>>40)&0xff));
		buffer.write((byte)((value>>32)&0xff));	
		buffer.write((byte)((value>>24)&0xff));
		buffer.write((byte)((value>>16)&0xff));
		buffer.write((byte)((value>>8)&0xff));
		buffer.write((byte)(value & 0xff));			
	}

	/**
	 * Same bytes as encodeShort apart from the tag; the Java short is taken as raw 16 bits, so
	 * 65535 is passed in as (short)-1 and written as 0xFF, 0xFF.
	 */
	public void encodeUShort(OBuffer buffer, short value)
	{
		buffer.ensureFreeSpace(3);			
		buffer.write(OCdrTypes.TypeUShort);
		buffer.write((byte)((value>>8)&0xff));	
		buffer.write((byte)(value & 0xff));
	}

	public void encodeULong(OBuffer buffer, int value)
	{
		buffer.ensureFreeSpace(5);			
		buffer.write(OCdrTypes.TypeULong);
		buffer.write((byte)((value>>24)&0xff));	
		buffer.write((byte)((value>>16)&0xff));	
		buffer.write((byte)((value>>8)&0xff));	
		buffer.write((byte)(value & 0xff));				
	}

	public void encodeUHyper(OBuffer buffer, long value)
	{
		buffer.ensureFreeSpace(9);			
		buffer.write(OCdrTypes.TypeUHyper);
		buffer.write((byte)((value>>56)&0xff));	
		buffer.write((byte)((value>>48)&0xff));	
		buffer.write((byte)((value>>40)&0xff));	
		buffer.write((byte)((value>>32)&0xff));	
		buffer.write((byte)((value>>24)&0xff));	
		buffer.write((byte)((value>>16)&0xff));	
		buffer.write((byte)((value>>8)&0xff));	
		buffer.write((byte)(value & 0xff));				
	}

	/**
	 * floatToIntBits yields the IEEE 754 bit pattern, which is then written like an int: 1.0f
	 * gives 0x3F800000, so the tag is followed by 3F 80 00 00.
	 */
	public void encodeFloat(OBuffer buffer, float value)
	{
		int			cast;
		cast = Float.floatToIntBits(value);
		
		buffer.ensureFreeSpace(5);			
		buffer.write(OCdrTypes.TypeFloat);
		buffer.write((byte)((cast>>24)&0xff));	
		buffer.write((byte)((cast>>16)&0xff));	
		buffer.write((byte)((cast>>8)&0xff));	
		buffer.write((byte)(cast & 0xff));				
	}

	/**
	 * Uses doubleToLongBits, then the same eight-byte order as encodeHyper.
	 */
	public void encodeDouble(OBuffer buffer, double value)
	{
		long		cast;
		cast = Double.doubleToLongBits(value);
		
		buffer.ensureFreeSpace(9);			
		buffer.write(OCdrTypes.TypeDouble);
		buffer.write((byte)((cast>>56)&0xff));	
		buffer.write((byte)((cast>>48)&0xff));	
		buffer.write((byte)((cast>>40)&0xff));	
		buffer.write((byte)((cast>>32)&0xff));	
		buffer.write((byte)((cast>>24)&0xff));	
		buffer.write((byte)((cast>>16)&0xff));	
		buffer.write((byte)((cast>>8)&0xff));	
		buffer.write((byte)(cast & 0xff));				
	}

	public void encodeChar(OBuffer buffer, char value)
	{
		buffer.ensureFreeSpace(2);			
		buffer.write(OCdrTypes.TypeChar);
		// The cast keeps only the low eight bits of the char, so 'A' (0x0041) becomes the single
		// byte 0x41.
		buffer.write((byte)value);
	}

	public void encodeByte(OBuffer buffer, byte value)
	{
		buffer.ensureFreeSpace(2);			
		buffer.write(OCdrTypes.TypeByte);
		buffer.write(value);
	}

	public void encodeString(OBuffer buffer, String value)
	{
		short		size = 0;
		short		i;
		char		c;

		// A null string is written as length 0 with no characters, so the loop below never touches
		// value.
		if (value != null)
			size = (short)value.length();

		// Reserves the tag, two length bytes and two bytes per UTF-16 unit: "ab" needs 3 + 4 = 7.
		buffer.ensureFreeSpace(3 + 2*size);
		
		buffer.write(OCdrTypes.TypeString);

		buffer.write((byte)((size>>8)&0xff));	
		buffer.write((byte)(size & 0xff));		

		// Each char is written as its 16-bit code unit, high byte first, so a surrogate pair goes
		// out as two separate units.
		for (i=0; i < size; i++)
		{
			c = value.charAt(i);
		
			buffer.write((byte)((c>>8)&0xff));	
			buffer.write((byte)(c & 0xff));		
		}								
	}

	public void encodeBoolean(OBuffer buffer, boolean value)
	{
		buffer.ensureFreeSpace(2);			
		buffer.write(OCdrTypes.TypeBoolean);

		if (value == true)
			buffer.write((byte)0x01);
		else 
			buffer.write((byte)0x00);
	}

	/**
	 * Writes the tag and only the low 16 bits of value, high byte first; the array encoders reuse
	 * this method to emit their type code.
	 */
	public void encodeEnum(OBuffer buffer, int value)
	{
		buffer.ensureFreeSpace(5);			
		buffer.write(OCdrTypes.TypeEnum);
		buffer.write((byte)((value>>8)&0xff));	
		buffer.write((byte)(value & 0xff));		
	}

	public void encodeOctet(OBuffer buffer, byte value)
	{
		buffer.ensureFreeSpace(2);			
		buffer.write(OCdrTypes.TypeOctet);
		buffer.write(value);
	}

	/**
	 * After the TypeCid tag comes the object id as a tagged ULong, then the server id length as a
	 * tagged Byte, then the server id itself.
	 */
	public void encodeCid(OBuffer buffer, OCid value)
	{
		buffer.ensureFreeSpace(1);			
		buffer.write(OCdrTypes.TypeCid);	
 
		encodeULong(buffer,  value.m_oid);

		encodeByte(buffer, (byte)value.m_sidLen);

		// With a length of 1, the short id is passed through mapOutgoingServerId and sent as one
		// ULong; any other length sends the first m_sidLen entries of m_longSid as a ULong array.
		if ( value.m_sidLen == 1)
			encodeULong(buffer, (int)m_server.mapOutgoingServerId((int)value.m_shortSid));
		else
			encodeULongArray(buffer, value.m_longSid, value.m_sidLen);
	}


	/**
	 * Header example for size 2: TypeEnum (16), 0x00, 0x86, then TypeULong (10), 0, 0, 0, 2, then
	 * four data bytes. The & 0xff turns the negative byte constant into 134, so encodeEnum writes
	 * a high byte of 0x00 rather than 0xFF.
	 */
	public void encodeShortArray(OBuffer buffer, short[] values, int size)
	{
		encodeEnum(buffer, OCdrTypes.TypeShortArray & 0xff);
		encodeULong(buffer, size);

		// Element space is reserved only after the header, because the header calls reserve their
		// own room; the loop writes no per-element tags.
		buffer.ensureFreeSpace(2 * size);

		// Only the first size elements are written, so values may be longer than size.
		for (int i = 0; i < size; ++i)
		{
			buffer.write((byte)((values[i] >> 8) & 0xff));
			buffer.write((byte)(values[i] & 0xff));
		}
	}

	public void encodeLongArray(OBuffer buffer, int[] values, int size)
	{
		encodeEnum(buffer, OCdrTypes.TypeLongArray & 0xff);
		encodeULong(buffer, size);

		buffer.ensureFreeSpace(4 * size);

		for (int i = 0; i < size; ++i)
		{
			buffer.write((byte)((values[i]>>24)&0xff));	
			buffer.write((byte)((values[i]>>16)&0xff));	
			buffer.write((byte)((values[i]>>8)&0xff));	
			buffer.write((byte)(values[i] & 0xff));			
		}
	} 

	public void encodeHyperArray(OBuffer buffer, long[] values, int size)
	{
		encodeEnum(buffer, OCdrTypes.TypeHyperArray & 0xff);
		encodeULong(buffer, size);

		buffer.ensureFreeSpace(8 * size);

		for (int i = 0; i < size; ++i)
		{
			buffer.write((byte)((values[i]>>56)&0xff));
			buffer.write((byte)((values[i]>>48)&0xff));
			buffer.write((byte)((values[i]>>40)&0xff));
			buffer.write((byte)((values[i]>>32)&0xff));	
			buffer.write((byte)((values[i]>>24)&0xff));
			buffer.write((byte)((values[i]>>16)&0xff));
			buffer.write((byte)((values[i]>>8)&0xff));
			buffer.write((byte)(values[i] & 0xff));			
		}
	} 

	public void encodeUShortArray(OBuffer buffer, short[] values, int size)
	{
		encodeEnum(buffer, OCdrTypes.TypeUShortArray & 0xff);
		encodeULong(buffer, size);

		buffer.ensureFreeSpace(2 * size);

		for (int i = 0; i < size; ++i)
		{
			buffer.write((byte)((values[i] >> 8) & 0xff));
			buffer.write((byte)(values[i] & 0xff));
		}
	}

	/**
	 * encodeCid also calls this for server ids whose length is not 1.
	 */
	public void encodeULongArray(OBuffer buffer, int[] values, int size)
	{
		encodeEnum(buffer, OCdrTypes.TypeULongArray & 0xff);
		encodeULong(buffer, size);

		buffer.ensureFreeSpace(4 * size);

		for (int i = 0; i < size; ++i)
		{
			buffer.write((byte)((values[i]>>24)&0xff));	
			buffer.write((byte)((values[i]>>16)&0xff));	
			buffer.write((byte)((values[i]>>8)&0xff));	
			buffer.write((byte)(values[i] & 0xff));			
		}
	} 

	public void encodeUHyperArray(OBuffer buffer, long[] values, int size)
	{
		encodeEnum(buffer, OCdrTypes.TypeUHyperArray & 0xff);
		encodeULong(buffer, size);

		buffer.ensureFreeSpace(8 * size);

		for (int i = 0; i < size; ++i)
		{
			buffer.write((byte)((values[i]>>56)&0xff));
			buffer.write((byte)((values[i]>>48)&0xff));
			buffer.write((byte)((values[i]>>40)&0xff));
			buffer.write((byte)((values[i]>>32)&0xff));	
			buffer.write((byte)((values[i]>>24)&0xff));
			buffer.write((byte)((values[i]>>16)&0xff));
			buffer.write((byte)((values[i]>>8)&0xff));
			buffer.write((byte)(values[i] & 0xff));				
		}
	} 

	public void encodeFloatArray(OBuffer buffer, float[] values, int size)
	{
		int	c;

		encodeEnum(buffer, OCdrTypes.TypeFloatArray & 0xff);
		encodeULong(buffer, size);

		buffer.ensureFreeSpace(4 * size);

		for (int i = 0; i < size; ++i)
		{
			c = Float.floatToIntBits(values[i]);

			buffer.write((byte)((c>>24)&0xff));	
			buffer.write((byte)((c>>16)&0xff));	
			buffer.write((byte)((c>>8)&0xff));	
			buffer.write((byte)(c & 0xff));			
		}
	} 

	public void encodeDoubleArray(OBuffer buffer, double[] values, int size)
	{
		long c;

		encodeEnum(buffer, OCdrTypes.TypeDoubleArray & 0xff);
		encodeULong(buffer, size);

		buffer.ensureFreeSpace(8 * size);

		for (int i = 0; i < size; ++i)
		{
			c = Double.doubleToLongBits(values[i]);

			buffer.write((byte)((c>>56)&0xff));	
			buffer.write((byte)((c>>48)&0xff));	
			buffer.write((byte)((c>>40)&0xff));	
			buffer.write((byte)((c>>32)&0xff));	
			buffer.write((byte)((c>>24)&0xff));	
			buffer.write((byte)((c>>16)&0xff));	
			buffer.write((byte)((c>>8)&0xff));	
			buffer.write((byte)(c & 0xff));			
		}
	} 

	/**
	 * One byte per element, taking the low eight bits of each char as encodeChar does.
	 */
	public void encodeCharArray(OBuffer buffer, char[] values, int size)
	{
		encodeEnum(buffer, OCdrTypes.TypeCharArray & 0xff);
		encodeULong(buffer, size);

		buffer.ensureFreeSpace(size);

		for (int i = 0; i < size; ++i)
			buffer.write((byte)values[i]);
	} 

	public void encodeByteArray(OBuffer buffer, byte[] values, int size)
	{
		encodeEnum(buffer, OCdrTypes.TypeByteArray & 0xff);
		encodeULong(buffer, size);

		// Space must be reserved before getData and getWritePos are read, because the copy writes
		// straight into the buffer's backing array.
		buffer.ensureFreeSpace(size);

		if (size > 0)
			System.arraycopy(values, 0, buffer.getData(), buffer.getWritePos(), size);

		// arraycopy bypasses write, so the write position is advanced by hand; with size 0 nothing
		// is copied and the position stays where it was.
		buffer.incWritePos(size);
	}
	 
	public void encodeStringArray(OBuffer buffer, String[] values, int size)
	{
		short		stringSize;
		int			i;
		short		j;
		char		c;

		// Elements carry no TypeString tag; each is a 16-bit length followed by its UTF-16 units.
		// Unlike encodeString, a null element is not accepted: values[i].length() throws
		// NullPointerException.
		encodeEnum(buffer, OCdrTypes.TypeStringArray & 0xff);
		encodeULong(buffer, size);

		for (i = 0; i < size; i++)
		{
			stringSize = (short)values[i].length();

			// Room is reserved per string, just before that string is written.
			buffer.ensureFreeSpace(2 + 2*stringSize);	

			buffer.write((byte)((stringSize>>8)&0xff));	
			buffer.write((byte)(stringSize & 0xff));		

			for (j=0; j < stringSize; j++)
			{
				c = values[i].charAt(j);
		
				buffer.write((byte)((c>>8)&0xff));	
				buffer.write((byte)(c & 0xff));		
			}
		}									
	} 

	/**
	 * Each boolean becomes one byte, 0x01 or 0x00.
	 */
	public void encodeBooleanArray(OBuffer buffer, boolean[] values, int size)
	{
		encodeEnum(buffer, OCdrTypes.TypeBooleanArray & 0xff);
		encodeULong(buffer, size);

		buffer.ensureFreeSpace(size);

		for (int i = 0; i < size; ++i)
		{
			if (values[i] == true)
				buffer.write((byte)0x01);
			else 
				buffer.write((byte)0x00);
		}
	} 

	/**
	 * Two bytes per value, keeping only the low 16 bits as encodeEnum does.
	 */
	public void encodeEnumArray(OBuffer buffer, int[] values, int size)
	{
		encodeEnum(buffer, OCdrTypes.TypeEnumArray & 0xff);
		encodeULong(buffer, size);

		buffer.ensureFreeSpace(2 * size);

		for (int i = 0; i < size; ++i)
		{
			buffer.write((byte)((values[i] >> 8) & 0xff));
			buffer.write((byte)(values[i]  & 0xff));		
		}
	} 

	/**
	 * Writes element by element where encodeByteArray copies in bulk; apart from the type code,
	 * both produce the same bytes.
	 */
	public void encodeOctetArray(OBuffer buffer, byte[] values, int size)
	{
		encodeEnum(buffer, OCdrTypes.TypeOctetArray & 0xff);
		encodeULong(buffer, size);

		buffer.ensureFreeSpace(size);

		for (int i = 0; i < size; ++i)
			buffer.write((byte)values[i]);
	} 

   protected void finalize()
   {
   		// NOP
	}
}
