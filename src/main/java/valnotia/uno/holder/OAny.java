/*
 * Pairs a Java value with a class and an OMarshalType type code, so the value can be sent along
 * with its type. Each primitive constructor boxes its argument and sets the code directly. The
 * object-and-class constructor gets the code from the class through queryTypeCodeFromClass. The
 * typed getters cast the stored object back, and setUnsigned only changes the code.
 */
package valnotia.uno.holder;

import valnotia.uno.OUnoSystemException;
import valnotia.uno.XInterface;
import valnotia.uno.sys.OMarshalType;

/**
    Wraps a java object together with its type code, for values that must be
	transported together with their type or that can be of arbitrary type.
*/

public final class OAny {
	/**
	 * Declared class of the value, which may be a supertype of the object's runtime class; null
	 * when the OAny is empty.
	 */
	protected Class m_class;
	protected Object m_object;
	/**
	 * Set by the constructor and changed afterwards only by setUnsigned.
	 */
	protected int m_typeCode;

	/**
	 * Throws if either argument is null or the object cannot be assigned to clazz. The code comes
	 * from clazz, not from the runtime class: an Integer passed with Integer.class gives TypeLong.
	 */
	public OAny(Object object,Class clazz) {
		if (object == null || clazz == null || ! clazz.isAssignableFrom(object.getClass()) )
			throw new OUnoSystemException("initializing OAny with wrong object / class pair");
		m_class = clazz;
		m_object = object;
		m_typeCode = queryTypeCodeFromClass(m_class);
	}

    /**
     * Empty value: object and class stay null and the code is TypeVoid.
     */
    public OAny() {
		m_object = null;
		m_class = null;
		m_typeCode = OMarshalType.TypeVoid;
	}

    /**
     * A Java int gets TypeLong, while a Java long gets TypeHyper.
     */
    public OAny(int n) {
		 m_object = new Integer(n);
		 m_class = m_object.getClass();
		 m_typeCode = OMarshalType.TypeLong;
	}


    public OAny(long n) {
		m_object = new Long(n);
		m_class = m_object.getClass();
		m_typeCode = OMarshalType.TypeHyper;
	}


    public OAny(short n) {
		m_object = new Short(n);
		m_class = m_object.getClass();
		m_typeCode = OMarshalType.TypeShort;
	}

    public OAny(boolean b) {
		m_object = new Boolean(b);
		m_class = m_object.getClass();
		m_typeCode = OMarshalType.TypeBool;
	}

    public OAny(float f) {
		m_object = new Float(f);
		m_class = m_object.getClass();
		m_typeCode = OMarshalType.TypeFloat;
	}

    public OAny(double d) {
		m_object = new Double(d);
		m_class = m_object.getClass();
		m_typeCode = OMarshalType.TypeDouble;
	}

    public OAny(char c) {
		m_object = new Character(c);
		m_class = m_object.getClass();
		m_typeCode = OMarshalType.TypeChar;
	}

    public OAny(byte b) {
		m_object = new Byte(b);
		m_class = m_object.getClass();
		m_typeCode = OMarshalType.TypeByte;
	}

    /**
     * Copies s into a new String, so a null argument throws NullPointerException.
     */
    public OAny(String s) {
		m_object = new String(s);
		m_class = m_object.getClass();
		m_typeCode = OMarshalType.TypeString;
	}

	public int getTypeCode() {
		return m_typeCode;
	}

    public Class getAnyClass() {
        return m_class;
    }

    public int getAnyType() {
        return m_typeCode;
    }

	public Object getAnyValue() {
		return m_object;
	}


    /**
     * Each typed getter casts to one wrapper class. A value of another type throws
     * ClassCastException, and an empty OAny throws NullPointerException.
     */
    public int getIntValue() {
        return ((Integer) m_object).intValue();
    }

    public long getLongValue() {
        return ((Long) m_object).longValue();
    }

    public short getShortValue() {
        return ((Short) m_object).shortValue();
    }

    public boolean getBoolValue() {
        return ((Boolean) m_object).booleanValue();
    }

    public float getFloatValue() {
        return ((Float) m_object).floatValue();
    }

    public double getDoubleValue() {
        return ((Double) m_object).doubleValue();
    }

    public char getCharValue() {
        return ((Character) m_object).charValue();
    }

    public byte getByteValue() {
        return ((Byte) m_object).byteValue();
    }

    /**
     * Unlike the boxed getters, this returns null for an empty OAny instead of throwing.
     */
    public String getStringValue() {
        return ((String) m_object);
    }

	// each signed integral type code is followed by its unsigned counterpart
	public OAny setUnsigned(boolean unsigned) {
		// Only the code changes; the object and class stay the same. So OAny(5).setUnsigned(true)
		// reports TypeULong, yet getIntValue still returns 5. Any other code is left unchanged,
		// and returning this allows chained calls.
		if(unsigned) {
			switch(m_typeCode) {
			case OMarshalType.TypeLong:
				m_typeCode = OMarshalType.TypeULong;
				break;
			case OMarshalType.TypeShort:
				m_typeCode = OMarshalType.TypeUShort;	
				break;
			case OMarshalType.TypeInt:
				m_typeCode = OMarshalType.TypeUInt;
				break;
			case OMarshalType.TypeHyper:
				m_typeCode = OMarshalType.TypeUHyper;
				break;
		}
		}
		else {
			switch(m_typeCode) {
			case OMarshalType.TypeULong:
				m_typeCode = OMarshalType.TypeLong;
				break;
			case OMarshalType.TypeUShort:
				m_typeCode = OMarshalType.TypeShort;
				break;
			case OMarshalType.TypeUInt:
				m_typeCode = OMarshalType.TypeInt;
				break;
			case OMarshalType.TypeUHyper:
				m_typeCode = OMarshalType.TypeHyper;
				break;
			}
		}
		return this;
	}


	public boolean isUnsigned() {
		if (m_typeCode == OMarshalType.TypeULong ||
			m_typeCode == OMarshalType.TypeUShort ||
			m_typeCode == OMarshalType.TypeUInt ||
			m_typeCode == OMarshalType.TypeUHyper )

			return true;
		else
			return false;
	}

	/**
	 * Arrays are checked first, so every array becomes TypeSequence whatever its element type.
	 * Other classes are matched by exact name. A class with no matching name becomes TypeInterface
	 * if XInterface.CLASS is assignable from it, and TypeStruct otherwise.
	 */
	static protected int queryTypeCodeFromClass(Class cls)
	{
		if ( cls.isArray() ) {
			return OMarshalType.TypeSequence;
		}

		int ret;
		String realClassName = cls.getName();
		if (realClassName.equals("valnotia.uno.holder.OAny"))
			ret = OMarshalType.TypeAny;
		else if (realClassName.equals("java.lang.Integer"))
				ret = OMarshalType.TypeLong;
			else if (realClassName.equals("java.lang.Long"))
					ret = OMarshalType.TypeHyper;
				else if (realClassName.equals("java.lang.Short"))
						ret = OMarshalType.TypeShort;
					else if (realClassName.equals("java.lang.Boolean"))
							ret = OMarshalType.TypeBool;
						else if (realClassName.equals("java.lang.Float"))
								ret = OMarshalType.TypeFloat;
							else if (realClassName.equals("java.lang.Double"))
									ret = OMarshalType.TypeDouble;
								else  if (realClassName.equals("java.lang.Character"))
										ret = OMarshalType.TypeChar;
									else  if (realClassName.equals("java.lang.Byte"))
											ret = OMarshalType.TypeByte;
										else if (realClassName.equals("java.lang.String"))
												ret = OMarshalType.TypeString;
											else if (XInterface.CLASS.isAssignableFrom(cls))
													ret = OMarshalType.TypeInterface;
												else
													ret = OMarshalType.TypeStruct;
		return ret;
	}

} // finished class OAny
