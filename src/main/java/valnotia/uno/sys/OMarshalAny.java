/*
 * Encodes and decodes a UNO any as a type header of four values (type class, type name, package
 * name, sequence length), written through ORequest.marshalArguments and followed by the value
 * itself through the request's encoder. Primitive and string values follow the header directly.
 * Sequences, interfaces and structs write an extra enum tag and then delegate to the marshal
 * function found in the public static m_marshalFunction field of the value's class; enums write
 * their numeric value in place of a tag. Decoding reads the header first, then picks the value
 * decoder by type class for sequences and by type name for everything else, loading user types by
 * name through loadMarshalClass.
 */
package valnotia.uno.sys;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import valnotia.uno.OUnoSystemException;
import valnotia.uno.XInterface;
import valnotia.uno.holder.OAny;
import valnotia.uno.holder.OIntHolder;
import valnotia.uno.holder.OOAnyHolder;
import valnotia.uno.holder.OObjectHolder;
import valnotia.uno.holder.OStringHolder;
import valnotia.uno.sys.marshal.ODecodeException;

class OMarshalAny
{
	/**
	 * Layout of the any type header; the order of these four entries fixes the order of
	 * objectArray in marshal, and both directions use this same list, so writer and reader stay in
	 * step.
	 */
	static protected OMarshalType[] types = {	new OMarshalType( OMarshalType.TypeEnum , (short) ( OMarshalType.ArgIn | OMarshalType.ArgOut ) , null ) ,
								new OMarshalType( OMarshalType.TypeString , (short) ( OMarshalType.ArgIn | OMarshalType.ArgOut ) , null ) ,
								new OMarshalType( OMarshalType.TypeString , (short) ( OMarshalType.ArgIn | OMarshalType.ArgOut ) , null ) ,
								new OMarshalType( OMarshalType.TypeULong , (short) ( OMarshalType.ArgIn | OMarshalType.ArgOut ) , null ) };

	/**
	 * Resolves a class named in a received header without running its static initializers, and
	 * rejects it with NoSuchFieldException unless it has a public static m_marshalFunction field
	 * whose type is an IMarshalFunction; callers then read that field, which initializes the
	 * class.
	 */
	private static Class loadMarshalClass( String name ) throws ClassNotFoundException, NoSuchFieldException
	{
		// load without initializing, and accept only types that carry a static marshal function
		Class cls = Class.forName( name , false , OMarshalAny.class.getClassLoader() );
		Field field = cls.getField( "m_marshalFunction" );
		// Throwing NoSuchFieldException here lets callers treat a field of the wrong kind exactly
		// like a missing one in their existing catch blocks.
		if( ! Modifier.isStatic( field.getModifiers() ) || ! IMarshalFunction.class.isAssignableFrom( field.getType() ) )
			throw new NoSuchFieldException( "m_marshalFunction" );
		return cls;
	}

	/**
	 * With doMarshal true, writes oAnyHolder.value into dispatch.m_data; with false, reads the
	 * next any from the stream and replaces oAnyHolder.value with a new OAny.
	 */
	public void marshal( ORequest dispatch , OOAnyHolder oAnyHolder , boolean doMarshal )
	{
		OIntHolder typeClass = new OIntHolder();
		OStringHolder typeName = new OStringHolder();
		OStringHolder typePackage = new OStringHolder();
		OIntHolder length = new OIntHolder();

		IMarshalFunction marshalFunction = null;
		Class anyType = null;
		String name = null;

		// The header array holds these same holder objects, so values set on them before
		// marshalArguments become the header, and the decode branch reads them back after
		// unmarshalArguments.
		Object[] objectArray = { typeClass , typeName , typePackage , length };

		if( doMarshal )
		{
			// marshal type clime >>>
			switch( oAnyHolder.value.getTypeCode() )
			{
			// Each primitive case follows the same order: set the header holders, write the
			// header, then encode the raw value with no extra tag; for a byte the header carries
			// type class TypeByte (3), name "byte" and an empty package.
			case OMarshalType.TypeByte: // byte
				typeClass.value = OMarshalType.TypeByte;
				typeName.value = "byte";
				typePackage.value = "";
				dispatch.marshalArguments( types , objectArray , OMarshalType.ArgIn | OMarshalType.ArgOut );
				dispatch.m_encoder.encodeByte( dispatch.m_data , oAnyHolder.value.getByteValue() );
				break;
			case OMarshalType.TypeChar: // char
				typeClass.value = OMarshalType.TypeChar;
				typeName.value = "char";
				typePackage.value = "";
				dispatch.marshalArguments( types , objectArray , OMarshalType.ArgIn | OMarshalType.ArgOut );
				dispatch.m_encoder.encodeChar( dispatch.m_data , oAnyHolder.value.getCharValue() );
				break;
			case OMarshalType.TypeShort: // short
				typeClass.value = OMarshalType.TypeShort;
				typeName.value = "short";
				typePackage.value = "";
				dispatch.marshalArguments( types , objectArray , OMarshalType.ArgIn | OMarshalType.ArgOut );
				dispatch.m_encoder.encodeShort( dispatch.m_data , oAnyHolder.value.getShortValue() );
				break;
			// Unsigned short reads the value with getShortValue, and only the encoder call differs
			// from the signed case; unsigned long and unsigned hyper below follow the same
			// pattern.
			case OMarshalType.TypeUShort: // unsigned short
				typeClass.value = OMarshalType.TypeUShort;
				typeName.value = "unsigned short";
				typePackage.value = "";
				dispatch.marshalArguments( types , objectArray , OMarshalType.ArgIn | OMarshalType.ArgOut );
				dispatch.m_encoder.encodeUShort( dispatch.m_data , oAnyHolder.value.getShortValue() );
				break;
			case OMarshalType.TypeLong: // long
				typeClass.value = OMarshalType.TypeLong;
				typeName.value = "long";
				typePackage.value = "";
				dispatch.marshalArguments( types , objectArray , OMarshalType.ArgIn | OMarshalType.ArgOut );
				dispatch.m_encoder.encodeLong( dispatch.m_data , oAnyHolder.value.getIntValue() );
				break;
			case OMarshalType.TypeULong: // unsigned long
				typeClass.value = OMarshalType.TypeULong;
				typeName.value = "unsigned long";
				typePackage.value = "";
				dispatch.marshalArguments( types , objectArray , OMarshalType.ArgIn | OMarshalType.ArgOut );
				dispatch.m_encoder.encodeULong( dispatch.m_data , oAnyHolder.value.getIntValue() );
				break;
			case OMarshalType.TypeHyper: // hyper
				typeClass.value = OMarshalType.TypeHyper;
				typeName.value = "hyper";
				typePackage.value = "";
				dispatch.marshalArguments( types , objectArray , OMarshalType.ArgIn | OMarshalType.ArgOut );
				dispatch.m_encoder.encodeHyper( dispatch.m_data , oAnyHolder.value.getLongValue() );
				break;
			case OMarshalType.TypeUHyper: // unsigned hyper
				typeClass.value = OMarshalType.TypeUHyper;
				typeName.value = "unsigned hyper";
				typePackage.value = "";
				dispatch.marshalArguments( types , objectArray , OMarshalType.ArgIn | OMarshalType.ArgOut );
				dispatch.m_encoder.encodeUHyper( dispatch.m_data , oAnyHolder.value.getLongValue() );
				break;
			case OMarshalType.TypeFloat: // float
				typeClass.value = OMarshalType.TypeFloat;
				typeName.value = "float";
				typePackage.value = "";
				dispatch.marshalArguments( types , objectArray , OMarshalType.ArgIn | OMarshalType.ArgOut );
				dispatch.m_encoder.encodeFloat( dispatch.m_data , oAnyHolder.value.getFloatValue() );
				break;
			case OMarshalType.TypeDouble: // double
				typeClass.value = OMarshalType.TypeDouble;
				typeName.value = "double";
				typePackage.value = "";
				dispatch.marshalArguments( types , objectArray , OMarshalType.ArgIn | OMarshalType.ArgOut );
				dispatch.m_encoder.encodeDouble( dispatch.m_data , oAnyHolder.value.getDoubleValue() );
				break;
			case OMarshalType.TypeBool: // boolean
				typeClass.value = OMarshalType.TypeBool;
				typeName.value = "boolean";
				typePackage.value = "";
				dispatch.marshalArguments( types , objectArray , OMarshalType.ArgIn | OMarshalType.ArgOut );
				dispatch.m_encoder.encodeBoolean( dispatch.m_data , oAnyHolder.value.getBoolValue() );
				break;
			case OMarshalType.TypeString: // string
				typeClass.value = OMarshalType.TypeString;
				typeName.value = "string";
				typePackage.value = "";
				dispatch.marshalArguments( types , objectArray , OMarshalType.ArgIn | OMarshalType.ArgOut );
				dispatch.m_encoder.encodeString( dispatch.m_data , oAnyHolder.value.getStringValue() );
				break;
			// A type code without its own case lands here and is classified by the Java class of
			// the held value instead.
			default: // object, enum, struct, void, sequence
				anyType = oAnyHolder.value.getAnyClass();
				// A null class means the any is empty, so only the header is written and no value
				// follows it.
				if( anyType == null )
				{
					// "void"
					typeClass.value = OMarshalType.TypeVoid;
					typeName.value = "void";
					typePackage.value = "";
					dispatch.marshalArguments( types , objectArray , OMarshalType.ArgIn | OMarshalType.ArgOut );
				}
				else if( anyType.isArray() )
				{
					// The sequence header carries the element type's name and package and, as its
					// length, the value returned by getElementInfo, which also reports the element
					// class used below.
					OConcreteArrayHolder sequenceHolder = new OConcreteArrayHolder( oAnyHolder.value.getAnyValue() );
					OIntHolder depth = new OIntHolder();
					OObjectHolder elementClass = new OObjectHolder();
					length.value = OConcreteArrayHolder.getElementInfo( oAnyHolder.value.getAnyValue() , depth , typeName , typePackage , elementClass );
					typeClass.value = OMarshalType.TypeSequence;
			
					dispatch.marshalArguments( types , objectArray , OMarshalType.ArgIn | OMarshalType.ArgOut );
					// marshal type clime <<<
			
					// encode sequence type
					dispatch.m_encoder.encodeEnum( dispatch.m_data , OMarshalType.TypeSequence );
			
					try
					{
						// Primitive and String elements get a null marshal function; any other
						// element class must expose m_marshalFunction, or the reflective lookup
						// fails and is reported as an OUnoSystemException.
						anyType = (Class) elementClass.value;
						IMarshalFunction sequenceMFunc = null;
						if( ! anyType.isPrimitive() && ! anyType.equals( String.class ) )
							sequenceMFunc = (IMarshalFunction) anyType.getField( "m_marshalFunction" ).get( null );
						dispatch.encodeSequence( sequenceHolder , sequenceMFunc );
					}
					catch( IllegalAccessException illegalAccessException )
					{
						throw new OUnoSystemException( "error while marshalling any" );
					}
					catch( NoSuchFieldException noSuchFieldException )
					{
						throw new OUnoSystemException( "error while marshalling any" );
					}
				}
				else
				{
					// Splits the binary class name at the last dot, e.g. pkg.sub.Point gives type
					// name Point and package pkg.sub; the decoder joins them back with a dot to
					// load the class.
					name = anyType.getName();
					try
					{
						int slash = name.lastIndexOf( '.' );
						if( slash == -1 )
						{
							// have no Package
							typeName.value = name;
							typePackage.value = "";
						}
						else
						{
							typeName.value = name.substring( slash + 1 );
							typePackage.value = name.substring( 0 , slash );
						}
						// The static field is read with a null instance; a missing field and a
						// field holding null both end in OUnoSystemException.
						marshalFunction = (IMarshalFunction) anyType.getField( "m_marshalFunction" ).get( null );
						if( marshalFunction == null )
							throw new OUnoSystemException( "marshal any type: marshal function for type '" + typeName.value + "' not found" );
			
						// object, enum, struct
						if( XInterface.CLASS.isAssignableFrom( anyType ) )
						{
							// object
							// marshal type clime >>>
							typeClass.value = OMarshalType.TypeInterface;
							// Interfaces are tested first, so a class that is both an XInterface
							// and an Enum is sent as an interface.
							dispatch.marshalArguments( types , objectArray , OMarshalType.ArgIn | OMarshalType.ArgOut );
							// marshal type clime <<<
	
							// encode interface type
							dispatch.m_encoder.encodeEnum( dispatch.m_data , OMarshalType.TypeInterface );
	
							// encode interface
							marshalFunction.marshal( dispatch , new OObjectHolder( oAnyHolder.value.getAnyValue() ) , true );
						}
						else if( valnotia.uno.Enum.CLASS.isAssignableFrom( anyType ) )
						{
							// enum
							// wrap objects in there appropriate Holders
							typeClass.value = OMarshalType.TypeEnum;
							// Enums write no separate type tag: the header is followed only by the
							// enum's numeric value, which the decoder reads with the same
							// decodeEnum call it uses for tags.
							dispatch.marshalArguments( types , objectArray , OMarshalType.ArgIn | OMarshalType.ArgOut );
							OObjectHolder enum_ = new OObjectHolder( oAnyHolder.value.getAnyValue() );
							dispatch.m_encoder.encodeEnum( dispatch.m_data , ((valnotia.uno.Enum) enum_.value).getValue() );
						}
						else
						{
							// struct
							// marshal type clime >>>
							typeClass.value = OMarshalType.TypeStruct;
							// Any other class with a marshal function is treated as a struct and
							// written by that function after a TypeStruct tag.
							dispatch.marshalArguments( types , objectArray , OMarshalType.ArgIn | OMarshalType.ArgOut );
							// marshal type clime <<<
			
							// encode struct type
							dispatch.m_encoder.encodeEnum( dispatch.m_data , OMarshalType.TypeStruct );
			
							marshalFunction.marshal( dispatch , new OObjectHolder( oAnyHolder.value.getAnyValue() ) , true );
						}
					}
					catch( NoSuchFieldException noSuchFieldException )
					{
						throw new OUnoSystemException( "marshal any type: marshal function for type '" + typeName.value + "' not found" );
					}
					catch( IllegalAccessException illegalAccessException )
					{
						throw new OUnoSystemException( "marshal any type: marshal function for type '" + typeName.value + "' not found" );
					}
				}
				break;
			}
		}
		else
		{
			// Reads the four header values in the order they were written; from here typeClass
			// selects only the sequence case, and every other case is chosen by comparing
			// typeName.
			dispatch.unmarshalArguments( types , objectArray , OMarshalType.ArgIn | OMarshalType.ArgOut );
			// unmarshal type clime <<<
			
			// unmarshal value >>>
			if( typeClass.value == OMarshalType.TypeSequence )
			{
				// sequence
				OConcreteArrayHolder sequenceHolder = new OConcreteArrayHolder();
				IMarshalFunction sequenceMFunc = null;
				anyType = null;
				try
				{
					// An empty package means the element class name had no dot; load failures of
					// any kind are ignored here, so decodeSequence then receives a null function,
					// as the encoder passes for primitive and String elements.
					if( typePackage.value.equals( "" ) )
						anyType = loadMarshalClass( typeName.value );
					else
						anyType = loadMarshalClass( typePackage.value + "." + typeName.value );
			
					// get sequence marshal function
					sequenceMFunc = (IMarshalFunction) anyType.getField( "m_marshalFunction" ).get( null );
				}
				catch( SecurityException securityException )
				{
				}
				catch( ClassNotFoundException classNotFoundException )
				{
				}
				catch( IllegalAccessException illegalAccessException )
				{
				}
				catch( NoSuchFieldException noSuchFieldException )
				{
				}
	
				// The tag after the header must be TypeSequence; anything else means the stream is
				// out of step, and decoding stops with ODecodeException.
				if( dispatch.m_decoder.decodeEnum( dispatch.m_data ) == OMarshalType.TypeSequence )
				{

					dispatch.decodeSequence( sequenceHolder , sequenceMFunc );
					// The any's type is taken from the decoded array's runtime class, not from the
					// header names.
					oAnyHolder.value = new OAny( sequenceHolder.value , sequenceHolder.value.getClass() );
				}
				else
					throw new ODecodeException();
			}
			else if( typeName.value.equals( "void" ) )
				oAnyHolder.value = new OAny();
			else if( typeName.value.equals( "octet" ) )
				oAnyHolder.value = new OAny( dispatch.m_decoder.decodeOctet( dispatch.m_data ) );
			else if( typeName.value.equals( "byte" ) )
				oAnyHolder.value = new OAny( dispatch.m_decoder.decodeByte( dispatch.m_data ) );
			else if( typeName.value.equals( "char" ) )
				oAnyHolder.value = new OAny( dispatch.m_decoder.decodeChar( dispatch.m_data ) );
			else if( typeName.value.equals( "int" ) )
				oAnyHolder.value = new OAny( dispatch.m_decoder.decodeLong( dispatch.m_data ) );
			else if( typeName.value.equals( "unsigned int" ) )
			{
				// setUnsigned marks the decoded value as coming from an unsigned wire type; the
				// other unsigned branches do the same.
				oAnyHolder.value = new OAny( dispatch.m_decoder.decodeULong( dispatch.m_data ) );
				oAnyHolder.value.setUnsigned( true );
			}
			else if( typeName.value.equals( "short" ) )
				oAnyHolder.value = new OAny( dispatch.m_decoder.decodeShort( dispatch.m_data ) );
			else if( typeName.value.equals( "unsigned short" ) )
			{
				oAnyHolder.value = new OAny( dispatch.m_decoder.decodeUShort( dispatch.m_data ) );
				oAnyHolder.value.setUnsigned( true );
			}
			else if( typeName.value.equals( "long" ) )
				oAnyHolder.value = new OAny( dispatch.m_decoder.decodeLong( dispatch.m_data ) );
			else if( typeName.value.equals( "unsigned long" ) )
			{
				oAnyHolder.value = new OAny( dispatch.m_decoder.decodeULong( dispatch.m_data ) );
				oAnyHolder.value.setUnsigned( true );
			}
			else if( typeName.value.equals( "hyper" ) )
				oAnyHolder.value = new OAny( dispatch.m_decoder.decodeHyper( dispatch.m_data ) );
			else if( typeName.value.equals( "unsigned hyper" ) )
			{
				oAnyHolder.value = new OAny( dispatch.m_decoder.decodeUHyper( dispatch.m_data ) );
				oAnyHolder.value.setUnsigned( true );
			}
			else if( typeName.value.equals( "float" ) )
				oAnyHolder.value = new OAny( dispatch.m_decoder.decodeFloat( dispatch.m_data ) );
			else if( typeName.value.equals( "double" ) )
				oAnyHolder.value = new OAny( dispatch.m_decoder.decodeDouble( dispatch.m_data ) );
			else if( typeName.value.equals( "boolean" ) )
				oAnyHolder.value = new OAny( dispatch.m_decoder.decodeBoolean( dispatch.m_data ) );
			else if( typeName.value.equals( "enum" ) )
				oAnyHolder.value = new OAny( dispatch.m_decoder.decodeEnum( dispatch.m_data ) );
			else if( typeName.value.equals( "string" ) )
				oAnyHolder.value = new OAny( dispatch.m_decoder.decodeString( dispatch.m_data ) );
			else
			{
				// Any name not matched above is treated as a user type (interface, enum or struct)
				// that must be loadable from its package and name.
				try
				{
					anyType = null;
					if( typePackage.value.equals( "" ) )
						anyType = loadMarshalClass( typeName.value );
					else
						anyType = loadMarshalClass( typePackage.value + "." + typeName.value );

					// object || enum || struct
					marshalFunction = (IMarshalFunction) anyType.getField( "m_marshalFunction" ).get( null );
					// A field that exists but holds null fails the same way as a missing class.
					if( marshalFunction == null )
						throw new OUnoSystemException( "unmarshal any type: marshal function for type '" + typeName.value + "' not found" );
									
					// the enum value itself, or the type tag of an interface or struct
					int value = dispatch.m_decoder.decodeEnum( dispatch.m_data );
					OObjectHolder objectHolder = new OObjectHolder();
					// Only an enum uses the decoded value as data, handing it to its marshal
					// function as an Integer; for an interface or struct the tag is discarded and
					// the function fills an empty holder.
					if( typeClass.value == OMarshalType.TypeEnum )
					{
						// enum
						objectHolder.value = new Integer( value );
					}
					// With doMarshal false, the type's own function reads the value from the
					// stream into objectHolder.
					marshalFunction.marshal( dispatch , objectHolder , false );
					// The loaded class is stored as the any's type, rather than the runtime class
					// of the decoded object.
					oAnyHolder.value = new OAny( objectHolder.value , anyType );
				}
				catch( ClassNotFoundException classNotFoundException )
				{
					// Class lookup, access and field problems all map to one OUnoSystemException
					// that names the type.
					throw new OUnoSystemException( "unmarshal any type: marshal function for type '" + typeName.value + "' not found" );
				}
				catch( IllegalAccessException illegalAccessException )
				{
					throw new OUnoSystemException( "unmarshal any type: marshal function for type '" + typeName.value + "' not found" );
				}
				catch( NoSuchFieldException noSuchFieldException )
				{
					throw new OUnoSystemException( "unmarshal any type: marshal function for type '" + typeName.value + "' not found" );
				}
			}
			// unmarshal value <<<
		}
	}
}
