package valnotia.uno.holder;

import valnotia.uno.OUnoSystemException;
import valnotia.uno.XInterface;

/**
    Wraps a java object together with its type code, for values that must be
	transported together with their type or that can be of arbitrary type.
*/

public final class OAny {
	protected Class m_class;
	protected Object m_object;
	protected int m_typeCode;

	public OAny(Object object,Class clazz) {
		if (object == null || clazz == null || ! clazz.isAssignableFrom(object.getClass()) )
			throw new OUnoSystemException("initializing OAny with wrong object / class pair");
		m_class = clazz;
		m_object = object;
		m_typeCode = queryTypeCodeFromClass(m_class);
	}

    public OAny() {
		m_object = null;
		m_class = null;
		m_typeCode = 1;
	}

    public OAny(int n) {
		 m_object = new Integer(n);
		 m_class = m_object.getClass();
		 m_typeCode = 9;
	}


    public OAny(long n) {
		m_object = new Long(n);
		m_class = m_object.getClass();
		m_typeCode = 11;
	}


    public OAny(short n) {
		m_object = new Short(n);
		m_class = m_object.getClass();
		m_typeCode = 7;
	}

    public OAny(boolean b) {
		m_object = new Boolean(b);
		m_class = m_object.getClass();
		m_typeCode = 15;
	}

    public OAny(float f) {
		m_object = new Float(f);
		m_class = m_object.getClass();
		m_typeCode = 13;
	}

    public OAny(double d) {
		m_object = new Double(d);
		m_class = m_object.getClass();
		m_typeCode = 14;
	}

    public OAny(char c) {
		m_object = new Character(c);
		m_class = m_object.getClass();
		m_typeCode = 4;
	}

    public OAny(byte b) {
		m_object = new Byte(b);
		m_class = m_object.getClass();
		m_typeCode = 3;
	}

    public OAny(String s) {
		m_object = new String(s);
		m_class = m_object.getClass();
		m_typeCode = 18;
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

    public String getStringValue() {
        return ((String) m_object);
    }

	// each signed integral type code is followed by its unsigned counterpart
	public OAny setUnsigned(boolean unsigned) {
		if(unsigned) {
			switch(m_typeCode) {
			case 9:
				m_typeCode = 10;
				break;
			case 7:
				m_typeCode = 8;	
				break;
			case 5:
				m_typeCode = 6;
				break;
			case 11:
				m_typeCode = 12;
				break;
		}
		}
		else {
			switch(m_typeCode) {
			case 10:
				m_typeCode = 9;
				break;
			case 8:
				m_typeCode = 7;
				break;
			case 6:
				m_typeCode = 5;
				break;
			case 12:
				m_typeCode = 11;
				break;
			}
		}
		return this;
	}


	public boolean isUnsigned() {
		if (m_typeCode == 10 ||
			m_typeCode == 8 ||
			m_typeCode == 6 ||
			m_typeCode == 12 )

			return true;
		else
			return false;
	}

	static protected int queryTypeCodeFromClass(Class cls)
	{
		if ( cls.isArray() ) {
			return 19;
		}

		int ret;
		String realClassName = cls.getName();
		if (realClassName.equals("valnotia.uno.holder.OAny"))
			ret = 22;
		else if (realClassName.equals("java.lang.Integer"))
				ret = 9;
			else if (realClassName.equals("java.lang.Long"))
					ret = 11;
				else if (realClassName.equals("java.lang.Short"))
						ret = 7;
					else if (realClassName.equals("java.lang.Boolean"))
							ret = 15;
						else if (realClassName.equals("java.lang.Float"))
								ret = 13;
							else if (realClassName.equals("java.lang.Double"))
									ret = 14;
								else  if (realClassName.equals("java.lang.Character"))
										ret = 4;
									else  if (realClassName.equals("java.lang.Byte"))
											ret = 3;
										else if (realClassName.equals("java.lang.String"))
												ret = 18;
											else if (XInterface.CLASS.isAssignableFrom(cls))
													ret = 20;
												else
													ret = 17;
		return ret;
	}

} // finished class OAny
