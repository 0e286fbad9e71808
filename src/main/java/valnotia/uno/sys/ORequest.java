/*
 * Represents one remote call on either side of a connection. On the client side a constructor
 * takes a fresh request id and empty buffers, marshalArguments writes parameters into m_data, and
 * execute writes the header into m_head and hands the request to the broker. On the server side a
 * constructor decodes the header and any exception from a received buffer, and execute then
 * dispatches to the stub of the addressed context, or to sysDispatch when the cid is invalid. The
 * same object carries the reply: execute swaps FLAG_INCOMING for FLAG_REPLY, and sysDispatch and
 * the exception handlers in execute marshal results and call execute again to send it. Buffers are
 * returned to the channel's buffer heap by releaseAllBuffers.
 */
package valnotia.uno.sys;

import java.lang.reflect.Array;

import valnotia.uno.OUikHolder;
import valnotia.uno.OUnoSystemException;
import valnotia.uno.OUnoUserException;
import valnotia.uno.OXInterfaceHolder;
import valnotia.uno.Uik;
import valnotia.uno.XInterface;
import valnotia.uno.holder.OAny;
import valnotia.uno.holder.OArrayHolder;
import valnotia.uno.holder.OBooleanArrayHolder;
import valnotia.uno.holder.OBooleanHolder;
import valnotia.uno.holder.OByteArrayHolder;
import valnotia.uno.holder.OByteHolder;
import valnotia.uno.holder.OCharArrayHolder;
import valnotia.uno.holder.OCharHolder;
import valnotia.uno.holder.OCidHolder;
import valnotia.uno.holder.ODoubleArrayHolder;
import valnotia.uno.holder.ODoubleHolder;
import valnotia.uno.holder.OFloatArrayHolder;
import valnotia.uno.holder.OFloatHolder;
import valnotia.uno.holder.OIntArrayHolder;
import valnotia.uno.holder.OIntHolder;
import valnotia.uno.holder.OLongArrayHolder;
import valnotia.uno.holder.OLongHolder;
import valnotia.uno.holder.OOAnyHolder;
import valnotia.uno.holder.OObjectArrayHolder;
import valnotia.uno.holder.OObjectHolder;
import valnotia.uno.holder.OShortArrayHolder;
import valnotia.uno.holder.OShortHolder;
import valnotia.uno.holder.OStringHolder;
import valnotia.uno.sys.marshal.OBuffer;
import valnotia.uno.sys.marshal.OBufferHeap;
import valnotia.uno.sys.marshal.OCdrDecoder;
import valnotia.uno.sys.marshal.OCdrEncoder;
import valnotia.uno.sys.marshal.ODecodeException;
import valnotia.uno.sys.marshal.OEncodeException;
import valnotia.uno.sys.server.OServerStub;

/**
	This class manages incoming and outgoing requests.

	@see      OServerStub
*/
public class ORequest 
{
/** The request is sent one-way, no reply is expected
	@see ORequestBroker
*/
	public static final int FLAG_ONEWAY = 0x80000000;
/** No flags set
	@see ORequestBroker
*/
	public static final int FLAG_NONE = 0x00000000;
/** The request may be retried
	@see ORequestBroker
*/
	public static final int FLAG_RETRY = 0x10000000;
/** The  server gets an incoming request
	@see ORequestBroker
*/
	public static final int FLAG_INCOMING = 0x20000000;
/** The client get the server's reply 
	@see ORequestBroker
*/
	public static final int FLAG_REPLY = 0x40000000;
/** The len of the header of a request
	@see ORequestBroker
*/
	protected static final int REQUESTHEADERLEN = 18;
/** All data and attributs that client and server
 * need to transport are marshaled in this fields
 */ 
	public OBuffer m_head;
	/**
	 * Holds the marshalled arguments. On the server side it is the received buffer, whose header
	 * fields have already been read off its front by the constructor.
	 */
	public OBuffer m_data;

/**
 * @param m_broker
 * @param m_cid	the context which should execute the request
 * @param m_signature the methodID
 */
	public ORequest( ORequestBroker m_broker, OCid m_cid, short m_signature, int m_flags) 
	{ 
		// Outgoing requests start with the null context. execute replaces it with the calling
		// thread's context, or with a new one, just before the header is encoded.
		m_threadCallContext = OThreadCallContext.NULL_CONTEXT;
		if( m_broker == null )
			throw new OUnoSystemException( "call to invalid remote interface" );

		this.m_cid = m_cid;
		this.m_signature = m_signature;
		this.m_flags = m_flags;
		this.m_broker = m_broker;

		m_encoder = m_broker.m_channel.getEncoder();
		m_decoder = m_broker.m_channel.getDecoder();


		// Each outgoing request gets its own id from the broker. It is written first in the
		// header, so that the reply can be matched to this request.
		m_rid = m_broker.createRid();
		m_inUnmarshal = 0;
		m_bufferHeap = m_broker.m_channel.m_bufferHeap;
		
		// Arguments go into m_data and the header into m_head. The two are kept apart because the
		// header can only be written once execute knows the thread context and the exception
		// state.
		m_data = new OBuffer();
		m_head = new OBuffer( REQUESTHEADERLEN );
		m_trash = null;
	}
/**
 * @param m_broker
 * @param m_signature (the methodID)
 */
	public ORequest(ORequestBroker m_broker, short m_signature, int m_flags) 
	{ 
		m_threadCallContext = OThreadCallContext.NULL_CONTEXT;
		if( m_broker == null )
			throw new OUnoSystemException( "call to invalid remote interface" );

		this.m_cid = OCid.invalidCid;
		this.m_signature = m_signature;
		this.m_flags = m_flags;
		this.m_broker = m_broker;

		m_encoder = m_broker.m_channel.getEncoder();
		m_decoder = m_broker.m_channel.getDecoder();

		m_rid = m_broker.createRid();
		m_inUnmarshal = 0;
		m_bufferHeap = m_broker.m_channel.m_bufferHeap;
		m_data = new OBuffer();
		m_head = new OBuffer( REQUESTHEADERLEN );
		m_trash = null;
	}
/** This constructor is used by the server. the request is ready for execute
 * and the data are unmarshaled and in the decoder.
 */
	public ORequest( ORequestBroker m_broker, OBuffer m_data ) 
	{ 
		// Incoming requests carry their own call context. It is filled from the thread id and
		// server id in the header, and execute may install it on the executing thread.
		m_threadCallContext = new OThreadCallContext();

		if( m_broker == null )
			throw new OUnoSystemException( "call to invalid remote interface" );

		this.m_broker = m_broker;

		m_encoder = m_broker.m_channel.getEncoder();
		m_decoder = m_broker.m_channel.getDecoder();
		
		// Starts at 1 here but at 0 in the client constructors. unmarshalArguments raises it on
		// entry and lowers it again on a normal return.
		m_inUnmarshal = 1;
		m_bufferHeap = this.m_broker.m_channel.m_bufferHeap;
		
		this.m_data = m_data;
		// Unlike the client constructors, the header buffer is taken from the heap. On the server
		// side it is only written when a reply is sent.
		m_head = m_bufferHeap.getBuffer( REQUESTHEADERLEN );
		m_trash = null;

			// read data
		m_rid = m_decoder.decodeULong( this.m_data );
		// Header fields are read in the order execute writes them: rid, server id, thread id, cid,
		// signature, flags. The exception flag follows, which marshalException writes.
		int serverId = m_decoder.decodeULong( this.m_data );
		m_threadCallContext.m_threadId = m_decoder.decodeULong( this.m_data );
		m_cid = m_decoder.decodeCid( this.m_data );
		m_signature = m_decoder.decodeUShort( this.m_data );
		// The incoming flag is added locally so that execute takes the dispatch branch. For
		// example, a one-way call received with 0x80000000 becomes 0xA0000000.
		m_flags = ( m_decoder.decodeULong( this.m_data ) | FLAG_INCOMING );

		// The server id from the wire is translated into this side's numbering. The outgoing path
		// does the reverse with mapOutgoingServerId.
		m_threadCallContext.m_serverId = m_broker.getServer().mapIncomingServerId(serverId);
		// Any exception marshalled by the sender is decoded into m_userException or
		// m_systemException. execute rethrows it inside its dispatch try block, so it takes the
		// reply-with-exception path.
		unmarshalException();
	}
	/**
	 * Performs the same header decoding as the constructor above, but takes the encoder and
	 * decoder from the caller instead of from the broker's channel, and does not check the broker
	 * for null.
	 */
	public ORequest( OBuffer inBuffer, ORequestBroker broker, OCdrEncoder encoder, OCdrDecoder decoder )
	{
		m_threadCallContext = new OThreadCallContext();

		this.m_broker = broker;
		this.m_data = inBuffer;
		this.m_trash = null;

		this.m_encoder = encoder;
		this.m_decoder = decoder;

		m_inUnmarshal = 1;
		m_bufferHeap = this.m_broker.m_channel.m_bufferHeap;
		m_head = m_bufferHeap.getBuffer( REQUESTHEADERLEN );

		m_rid = m_decoder.decodeULong( m_data );
		int serverId = m_decoder.decodeULong( m_data );
		m_threadCallContext.m_threadId = m_decoder.decodeULong( m_data );
		m_cid = m_decoder.decodeCid( m_data );
		m_signature = m_decoder.decodeUShort( m_data );
		m_flags = ( m_decoder.decodeULong( m_data ) | FLAG_INCOMING );

		m_threadCallContext.m_serverId = m_broker.getServer().mapIncomingServerId(serverId);
		unmarshalException();
	}
/**
 *  returns the exception or null, if no exception is is thrown
 *
 *@return    m_userException
 */
	public OUnoUserException getUserException() 
	{
		// Set either by unmarshalException on the receiving side or by putReply with the exception
		// carried in a reply.
		return m_userException;
	}
/** release all buffers for this request
 *
 *
 */
	public void releaseAllBuffers() 
	{
		// Each field is nulled after its buffer is returned, so a second call returns nothing
		// twice. putReply relies on this when it nulls the other request's m_data.
		if( m_head != null ) 
		{
			m_bufferHeap.putBuffer( m_head );
			m_head = null;
		}
		if( m_data != null ) 
		{
			m_bufferHeap.putBuffer( m_data );
			m_data = null;
		}
		if( m_trash != null ) 
		{
			m_bufferHeap.putBuffer( m_trash );
			m_trash = null;
		}
	}
/**
 * marshal the input and output parameters
 *
 * @param mTypes interface specific information of every parameter which is needed 
 * for dynamic marshaling
 * @param params input parametes
 * @param inOut in/out characteristic of parameters
 * @return success of marshaling
 * @exception OUnoSystemException thrown if marshaling failes
 */
	public boolean marshalArguments(OMarshalType[] mTypes, Object[] params, int inOut) 
	{
		// A ClassCastException means a holder in params does not match the type declared in
		// mTypes. It is turned into a system exception below.
		try {
			if( params!=null && mTypes!=null ) 
			{
				// The loop runs over mTypes rather than params, so params must have at least as
				// many entries as mTypes.
				for(int param = 0 ; param < mTypes.length ; param++)  
				{
					// Only parameters whose direction bits overlap the requested mask are written.
					// A call with ArgIn sends the in-parameters, and a call with ArgOut sends the
					// results.
					if( (inOut & mTypes[param].m_inOut)>0 ) 
					{
						switch (mTypes[param].m_type) 
						{
							case OMarshalType.TypeOctet:
								m_encoder.encodeOctet(m_data, ((OByteHolder)params[param]).value);
							break;
							case OMarshalType.TypeByte:
								m_encoder.encodeByte(m_data, ((OByteHolder)params[param]).value);
							break;
							case OMarshalType.TypeChar:
								m_encoder.encodeChar(m_data, ((OCharHolder)params[param]).value);
							break;
							case OMarshalType.TypeInt:
								// TypeInt and TypeLong share the same 32-bit long encoding and
								// OIntHolder, as do TypeUInt and TypeULong.
								m_encoder.encodeLong(m_data, ((OIntHolder)params[param]).value);
							break;
							case OMarshalType.TypeUInt:
								m_encoder.encodeULong(m_data, ((OIntHolder)params[param]).value);
							break;
							case OMarshalType.TypeShort:
								m_encoder.encodeShort(m_data, ((OShortHolder)params[param]).value);
							break;
							case OMarshalType.TypeUShort:
								m_encoder.encodeUShort(m_data, ((OShortHolder)params[param]).value);
							break;
							case OMarshalType.TypeLong:
								m_encoder.encodeLong(m_data, ((OIntHolder)params[param]).value);
							break;
							case OMarshalType.TypeULong:
								m_encoder.encodeULong(m_data, ((OIntHolder)params[param]).value);
							break;
							case OMarshalType.TypeHyper:
								m_encoder.encodeHyper(m_data, ((OLongHolder)params[param]).value);
							break;
							case OMarshalType.TypeUHyper:
								m_encoder.encodeUHyper(m_data, ((OLongHolder)params[param]).value);
							break;
							case OMarshalType.TypeFloat:
								m_encoder.encodeFloat(m_data, ((OFloatHolder)params[param]).value);
							break;
							case OMarshalType.TypeDouble:
								m_encoder.encodeDouble(m_data, ((ODoubleHolder)params[param]).value);
							break;
							case OMarshalType.TypeBool:
								m_encoder.encodeBoolean(m_data, ((OBooleanHolder)params[param]).value);
							break;
							case OMarshalType.TypeEnum : 
							{
								// Without a marshal function the enum travels as a plain int in an
								// OIntHolder. With one, the holder carries an Enum object and its
								// getValue() number is sent.
								if (mTypes[param].m_mFunction == null)
									m_encoder.encodeEnum(m_data, ((OIntHolder)params[param]).value);
								else
									m_encoder.encodeEnum(m_data, ((valnotia.uno.Enum)((OObjectHolder)params[param]).value).getValue());
								break;
							}
							case OMarshalType.TypeStruct: 
							{
								// Composite types are prefixed with their own type tag.
								// unmarshalArguments reads the tag back and throws
								// ODecodeException if it differs.
								m_encoder.encodeEnum(m_data, OMarshalType.TypeStruct);
								mTypes[param].m_mFunction.marshal(this, (OObjectHolder)params[param], true); 
								
								break;
							}
							case OMarshalType.TypeString:
								m_encoder.encodeString(m_data, ((OStringHolder)params[param]).value);
							break;
							case OMarshalType.TypeSequence:
							{
								m_encoder.encodeEnum(m_data,OMarshalType.TypeSequence);
								// The sequence itself then writes the element type and length, so
								// the wire carries TypeSequence, the element tag, the length and
								// the elements.
								encodeSequence(
								    (OObjectHolder)params[param],mTypes[param].m_mFunction);
								break;
							}
							case OMarshalType.TypeInterface: 
							{
								m_encoder.encodeEnum(m_data, OMarshalType.TypeInterface);
								mTypes[param].m_mFunction.marshal(this, (OObjectHolder)params[param], true); 
								break;
							}
							case OMarshalType.TypeCid: 
							{
								m_encoder.encodeCid(m_data, ((OCidHolder)params[param]).getValue());
								break;
							}
							case OMarshalType.TypeAny: 
							{
								m_encoder.encodeEnum(m_data, OMarshalType.TypeAny);
								// All Any values go through the single shared OMarshalAny
								// instance.
								m_anyMarshalFunction.marshal(this, (OOAnyHolder)params[param], true); 
								break;
							}
							// Exceptions cannot be passed as ordinary parameters. They travel
							// through marshalException in the header instead.
							case OMarshalType.TypeException:
							{
								throw new OUnoSystemException();
							}
						}
					}
				}
			}
			// The method either returns true or throws, so callers cannot receive false.
			return true;
		}
		catch(ClassCastException ex){
			throw new OUnoSystemException("error while marshaling request");
		}
	}
	/**
	 * Shared by marshalArguments, encodeSequence and decodeSequence. A single instance serves
	 * every request.
	 */
	protected static OMarshalAny m_anyMarshalFunction = new OMarshalAny();
/**
 * this unmarshal method the both methods return true, it can only be a nullpointer exception. 
 * this exception is thrown if this request could not execute.
 *
 * @param mTypes interface specific information of every parameter
 * @param params input parametes
 * @param flags in/out flags
 * @return success
 */
	public boolean unmarshalArguments( OMarshalType[] mType, Object[] params, int flags )
	{
		// Only ClassCastException is translated here. ODecodeException and other runtime
		// exceptions propagate to the caller, such as the catch blocks in execute.
		try {
			// The counter is lowered at the end of the try block, so it drops back only when
			// decoding finishes without an exception.
			m_inUnmarshal++;
			if(params!=null && mType!=null) 
			{
				for(int param=0; param < mType.length; param++) 
				{
					// Uses the same direction-mask test as marshalArguments. Both sides therefore
					// walk the same subset of parameters in the same order.
					if( (flags & mType[param].m_inOut)>0 ) 
					{
						switch (mType[param].m_type) 
						{
							case OMarshalType.TypeOctet:
								((OByteHolder)params[param]).value = m_decoder.decodeOctet(m_data);
							break;
							case OMarshalType.TypeByte:
								((OByteHolder)params[param]).value = m_decoder.decodeByte(m_data);
							break;
							case OMarshalType.TypeChar:
								((OCharHolder)params[param]).value = m_decoder.decodeChar(m_data);
							break;
							case OMarshalType.TypeInt:
								((OIntHolder)params[param]).value = m_decoder.decodeLong(m_data);
							break;
							case OMarshalType.TypeUInt:
								((OIntHolder)params[param]).value = m_decoder.decodeULong(m_data);
							break;
							case OMarshalType.TypeShort:
								((OShortHolder)params[param]).value = m_decoder.decodeShort(m_data);
							break;
							case OMarshalType.TypeUShort:
								((OShortHolder)params[param]).value = m_decoder.decodeUShort(m_data);
							break;
							case OMarshalType.TypeLong:
								((OIntHolder)params[param]).value = m_decoder.decodeLong(m_data);
							break;
							case OMarshalType.TypeULong:
								((OIntHolder)params[param]).value = m_decoder.decodeULong(m_data);
							break;
							case OMarshalType.TypeHyper:
								((OLongHolder)params[param]).value = m_decoder.decodeHyper(m_data);
							break;
							case OMarshalType.TypeUHyper:
								((OLongHolder)params[param]).value = m_decoder.decodeUHyper(m_data);
							break;
							case OMarshalType.TypeFloat:
								((OFloatHolder)params[param]).value = m_decoder.decodeFloat(m_data);
							break;
							case OMarshalType.TypeDouble:
								((ODoubleHolder)params[param]).value = m_decoder.decodeDouble(m_data);
							break;
							case OMarshalType.TypeBool: 
							{
								((OBooleanHolder)params[param]).value = m_decoder.decodeBoolean(m_data);
								break;
							}
							case OMarshalType.TypeEnum : 
							{
							    if (mType[param].m_mFunction == null) 
									((OIntHolder)params[param]).value = m_decoder.decodeEnum( m_data );
								else
								{
									// Wraps the raw number as an Integer. The marshal function,
									// called with false for decoding, replaces it with the
									// matching enum object.
									OObjectHolder helper;
									// the marshal function maps the raw enum value to its enum object
									helper = new OObjectHolder(new Integer(m_decoder.decodeEnum(m_data)));
									mType[param].m_mFunction.marshal( this, helper , false );
									// A null result means the number has no enum constant, so the
									// parameter is rejected.
									if (helper.value == null) throw new ODecodeException();
									((OObjectHolder)params[param]).value = helper.value; 
								}
							break;
							}
							case OMarshalType.TypeStruct: 
							{
							    // Checks the tag written by marshalArguments before the struct's
							    // marshal function reads its fields.
							    if (m_decoder.decodeEnum( m_data ) == OMarshalType.TypeStruct)
									mType[param].m_mFunction.marshal( this, (OObjectHolder)(params[param])  , false );
								else throw new ODecodeException();
							break;
							}
							case OMarshalType.TypeString: 
							{
								((OStringHolder)params[param]).value = m_decoder.decodeString(m_data);
								break;
							}
							
							case OMarshalType.TypeSequence: 
							{
								// The sequence tag is checked here. decodeSequence then reads the
								// element tag and the length itself.
								if(m_decoder.decodeEnum( m_data ) == OMarshalType.TypeSequence)
									decodeSequence((OObjectHolder)(params[param]),mType[param].m_mFunction);
								else throw new ODecodeException();
								break;
							}
							case OMarshalType.TypeInterface: 
							{
							
							    if (m_decoder.decodeEnum( m_data ) == OMarshalType.TypeInterface)
									mType[param].m_mFunction.marshal( this, (OObjectHolder)(params[param]) , false  );
								else throw new ODecodeException();
								break;
							}
							case OMarshalType.TypeCid:
								((OCidHolder)params[param]).value = m_decoder.decodeCid(m_data);
							break;
							case OMarshalType.TypeAny: 
							{
								if(m_decoder.decodeEnum( m_data ) == OMarshalType.TypeAny)
									new OMarshalAny().marshal( this, (OOAnyHolder)(params[param]) , false  );
								else throw new ODecodeException();
								break;
							}
												
							case OMarshalType.TypeException:
								throw new OUnoSystemException();
						}
						
					}	
				}
				
			}
			// Left raised if any decode step throws before reaching this line.
			m_inUnmarshal--;
			return true;	
		}
		catch(ClassCastException ex) {
			// the nullpointer exception will catch by execute(), it should not catch in unmarshal
			throw new OUnoSystemException("error while unmarshaling request");
		} 
	}
/** If this request is a reply the requestid of the client is returned
 *
 * @return requestid
 */
	public int getRid() 
	{
		return m_rid;
	}
/** this request is a reply
 *
 * @return success
 */
	public boolean isReply() 
	{
		// Set on the server side once execute has begun dispatching, which marks the later send as
		// a reply.
		if( ( m_flags & FLAG_REPLY )==0 ) 
			return false;
		else
			return true;
	}
/**
 * true the reply is need else false
 *
 * @return success
 */
	public boolean isSync() 
	{
		// Synchronous unless the one-way bit is set. FLAG_ONEWAY is the sign bit, 0x80000000.
		if( ( m_flags & FLAG_ONEWAY )==0 ) 
			return true;
		else
			return false;
	}
/** true if this request is a system request
 *
 * @return success
 */
	public boolean isSysRequest() 
	{
		// A system request addresses no context and has a signature above 1. With an invalid cid,
		// signature 2 counts and signature 1 does not.
		if( m_cid.isInvalid() && (m_signature>1) ) 
			return true;
		else
			return false;
	}
// the reply data are putted to the request, the old data buffer is kept as trash
// to be released later.
 
/**
 * @param req2Put the reply request
 */
	public void putReply(ORequest req2Put) 
	{
		// The outgoing argument buffer is kept in m_trash rather than returned at once.
		// releaseAllBuffers hands it back to the heap together with the reply buffer.
		m_trash = m_data;
		m_data = req2Put.m_data;
		m_userException = req2Put.m_userException;
		m_systemException = req2Put.m_systemException;
		// The reply request gives up its buffer, so that releasing it later does not return a
		// buffer now owned by this request.
		req2Put.m_data = null;
	}
/**
 * acquires the context of this request.
 */	
	public void acquireContext() 
	{
		// Looks up the context registered for this request's cid and delegates to its reference
		// counting.
		OContext.getContext(getCid()).acquire();
	}
/**
*  Releases the request's context.
**/
	public void releaseContext() 
	{
		OContext.getContext(getCid()).release();
	}
/** executes the request
 * first the request is checked if it is an incoming, reply or outgoing request
 */
	public boolean execute() 
	{
		// Starts as false, so an incoming request whose cid has no registered context reports
		// false.
		boolean result = false;
		Thread currentThread = Thread.currentThread();
		try {
			// Incoming requests are dispatched. All others, including replies being sent back, go
			// down the sending branch.
			if( (m_flags & FLAG_INCOMING)!=0 ) 
			{
				boolean setContext = false;
				// clear incoming flag and set reply flag, if requester need reply
				m_flags &= (~FLAG_INCOMING);
				m_flags |= FLAG_REPLY;

				// set new call context ?
				if( (OContext.getActualCallContext(currentThread).m_serverId)==0 ) 
				{
					// A server id of 0 means the thread has no active call. The request's own
					// context is installed and then cleared again after dispatch, so that nested
					// outgoing calls reuse its thread id.
					OContext.setActualCallContext(m_threadCallContext, currentThread);
					setContext = true;
				}

				// An invalid cid addresses the system interface rather than an object.
				if( m_cid.isInvalid() ) 
				{	// SysDispatch
					result = sysDispatch(m_signature);
				}
				else
				{
					OContext ct = OContext.getContext(m_cid);
					if( ct!=null ) 
					{ // a incoming method execution
						try {
							// An exception decoded from the incoming stream is rethrown here, so
							// it reaches the catch blocks below and is sent back instead of
							// dispatching the method.
							if( m_userException != null)
								throw m_userException;
							if( m_systemException != null)
								throw m_systemException;
							// The stub for this context unmarshals the arguments from this request
							// and runs the method.
							result = ct.getStub().dispatch(m_signature, this);
						} catch(OUnoUserException e){
							m_userException = e;
							// Storing the exception and calling execute again sends a reply that
							// carries it. The incoming flag is already cleared, so the call cannot
							// recurse into dispatch a second time.
							execute();
						}
						catch(OUnoSystemException e){
							m_systemException = e;
							execute();
						}
						catch(ODecodeException e){
							m_systemException = new OUnoSystemException("error while unmarshaling arguments");
							execute();
						}
						catch(OEncodeException e){
							m_systemException = new OUnoSystemException("error while marshaling arguments");
							execute();
						}
						catch(Exception e){
							// Any other exception is reported as a system exception whose message
							// includes the original exception's text.
							e.printStackTrace(System.out);
							m_systemException = new OUnoSystemException("unknown exception: "+e);
							execute();
						} 
					}
					else
						result = false;
				}
				// release context
				if (setContext) 
					OContext.setActualCallContext(OThreadCallContext.NULL_CONTEXT, currentThread);
			}
			else
			{ // outgoing request
				// A reply to a one-way request is dropped without being sent, and the method
				// reports success.
				if( isReply() && !isSync()) 
					result = true;
				else
				{
					boolean setContext = false;
					// A nested call made while serving an incoming request inherits that request's
					// thread id and server id.
					m_threadCallContext = OContext.getActualCallContext(currentThread);
					if( (m_threadCallContext.m_serverId) == 0 ) 
					{
						setContext = true;
						// No call is active on this thread, so a new thread id is created with
						// server id 1. It stays installed only while this request is sent.
						m_threadCallContext = new OThreadCallContext( OThreadCallContext.getNewThreadId(), 1);
						OContext.setActualCallContext(m_threadCallContext, currentThread);
					}

					int serverId = m_broker.getServer().mapOutgoingServerId(m_threadCallContext.m_serverId);

					// The header layout must match the decoding order in the server constructors:
					// rid, server id, thread id, cid, signature, flags, then the exception flag.
					m_encoder.encodeULong(m_head, m_rid);
					m_encoder.encodeULong(m_head, serverId);
					m_encoder.encodeULong(m_head, m_threadCallContext.m_threadId);
					m_encoder.encodeCid(m_head, m_cid);
					m_encoder.encodeUShort(m_head, m_signature);
					m_encoder.encodeULong(m_head, m_flags);

					// Appends the exception flag and any pending exception to the header. It also
					// clears the pending exception fields.
					marshalException();

					// Fixes each buffer's size to the bytes actually written, so that only the
					// encoded part is transmitted.
					m_head.setSize(m_head.getWritePos());
					m_data.setSize(m_data.getWritePos());

					// The request is handed to the broker with -1 as the second argument.
					m_broker.putRequest( this, -1 );

					// release context
					if (setContext) 
						OContext.setActualCallContext(OThreadCallContext.NULL_CONTEXT, currentThread);
						
					// For a non-reply request, a system exception present once putRequest returns
					// is cleared and thrown to the caller. marshalException has already cleared
					// any exception set before sending, and putReply is one way such an exception
					// arrives.
					if( !isReply() && m_systemException != null ) {
						OUnoSystemException sex = m_systemException;
						m_systemException = null;
						throw sex;
					}
				}
				// Sending paths report success regardless of dispatch results.
				result = true;
			}
			return result;
		} 
		catch ( NullPointerException ex ){ 
			// A NullPointerException anywhere, for example from a missing context or holder, makes
			// execute return false instead of throwing.
			return false; 
		}
	}
	/**
	 * The package-qualified prefix that encodeSequence strips from a marshal function's class name
	 * to find the element class.
	 */
	protected static String m_marshalPrefix = ".OMarshal";
	/**
	 * Request id. A fresh one from the broker on the client side, or the one read from the header
	 * on the server side.
	 */
	protected int m_rid;
	/**
	 * Method id. Also selects the sysDispatch case when m_cid is invalid.
	 */
	protected short  m_signature;
	/**
	 * Bit set built from the FLAG_ constants. execute reads and rewrites the incoming and reply
	 * bits.
	 */
	protected int    m_flags;
	/**
	 * Nesting counter of unmarshalling. Starts at 0 for outgoing requests and 1 for incoming ones.
	 */
	protected int    m_inUnmarshal;	
	protected OCid   m_cid;
	/**
	 * At most one of this field and m_systemException is marshalled. marshalException prefers the
	 * system exception.
	 */
	protected OUnoUserException m_userException;
	protected OUnoSystemException  m_systemException;
	protected OBufferHeap m_bufferHeap;
	protected ORequestBroker m_broker;
	protected OCdrEncoder m_encoder;
	protected OCdrDecoder m_decoder;
	/**
	 * Holds the original data buffer after putReply, until releaseAllBuffers returns it.
	 */
	protected OBuffer m_trash;	
	protected OThreadCallContext m_threadCallContext;
/** use of the marshalfunction
 * @param any 
 * @return success
 */
	protected boolean encodeSequence(OObjectHolder any, IMarshalFunction mFunction) 
	{
		int type;
		try {
		    // Typed array holders report their element type directly. Any other holder makes the
		    // cast fail, and the type is inferred from classes below.
		    type = ((OArrayHolder)any).getType();
		}
		catch ( ClassCastException ec )
		{
			Class clss;
			Object array = null;
			// With no array to inspect, the element class must be derived from the marshal
			// function, so a missing function makes the sequence unencodable.
			if (any.value == null )
			{
				if ( mFunction == null ) 
					throw new OEncodeException();

				try 
				{
					// derive the element class name from the marshal function's class name
					String mFClassName = mFunction.getClass().getName();
					int testPos = mFClassName.lastIndexOf( m_marshalPrefix );
					// Cuts the prefix out of the function's class name. For "a.b.OMarshalFoo",
					// testPos points at the dot before OMarshal, giving "a.b." plus "Foo" =
					// "a.b.Foo".
					clss = Class.forName( mFClassName.substring( 0, testPos + 1 ) + mFClassName.substring( testPos + 
							m_marshalPrefix.length() ) );
				}
				catch ( ClassNotFoundException e )
				{
					throw new OEncodeException();
				}
			}
			else
				clss = any.value.getClass().getComponentType();
			// Array elements mean a nested sequence, interfaces and enums keep their own tags, and
			// any other component class falls through to TypeStruct.
			if ( clss.isArray() )
				type = OMarshalType.TypeSequence;
			else if ( XInterface.CLASS.isAssignableFrom( clss ) )
				type = OMarshalType.TypeInterface;
			else if ( valnotia.uno.Enum.CLASS.isAssignableFrom( clss ) )
				type = OMarshalType.TypeEnum;
			else
				type = OMarshalType.TypeStruct;
		}

		byte[] byteArr;
		char[] charArr;
		int[] intArr ;
		short[] shortArr;
		long[] longArr;
		float[] floatArr;
		boolean[] boolArr ;
		double[] doubleArr;
		String[] stringArr;
		Object[] objectArr;

		// A null array is sent as length 0 with no elements. The receiver then gets an empty array
		// of the element type.
		int len = 0;
		switch (type) 
		{
			case OMarshalType.TypeOctet: 
			{
				byteArr = (byte[])((OByteArrayHolder)any).getValue();
				if (byteArr != null) len = byteArr.length;

				// Primitive sequences are written as element tag, length, then the array body.
				m_encoder.encodeEnum(m_data,type);
				m_encoder.encodeULong(m_data, len);
				m_encoder.encodeOctetArray(m_data, byteArr, len);
				return true;
			}
			case OMarshalType.TypeByte: 
			{
				byteArr = (byte[])((OByteArrayHolder)any).getValue();
				if (byteArr != null) len = byteArr.length;

				m_encoder.encodeEnum(m_data,type);
				m_encoder.encodeULong(m_data, len);
				m_encoder.encodeByteArray(m_data, byteArr, len);
				return true;
			}
			case OMarshalType.TypeChar: 
			{
				charArr = (char[])((OCharArrayHolder)any).getValue();
				if (charArr != null) len = charArr.length;

				m_encoder.encodeEnum(m_data, type);
				m_encoder.encodeULong(m_data, len);
				m_encoder.encodeCharArray(m_data, charArr, len);
				return true;
			}
			case OMarshalType.TypeInt: 
			{
				intArr = (int[])((OIntArrayHolder)any).getValue();
				if (intArr != null) len = intArr.length;

				m_encoder.encodeEnum(m_data,type);
				m_encoder.encodeULong(m_data, len);
				m_encoder.encodeLongArray(m_data, intArr, len);
				return true;
			}
			case OMarshalType.TypeUInt: 
			{
				intArr = (int[])((OIntArrayHolder)any).getValue();
				if (intArr != null) len = intArr.length;
		
				m_encoder.encodeEnum(m_data,type);
				m_encoder.encodeULong(m_data, len);
				m_encoder.encodeULongArray(m_data, intArr, len);
				return true;
			}
			case OMarshalType.TypeShort:
			{
				shortArr = (short[])((OShortArrayHolder)any).getValue();
				if (shortArr != null) len = shortArr.length;
		
				m_encoder.encodeEnum(m_data,type);
				m_encoder.encodeULong(m_data, len);
				m_encoder.encodeShortArray(m_data, shortArr, len);
				return true;
			}
			case OMarshalType.TypeUShort:
			{
				shortArr = (short[])((OShortArrayHolder)any).getValue();
				if (shortArr != null) len = shortArr.length;
		
				m_encoder.encodeEnum(m_data,type);
				m_encoder.encodeULong(m_data, len);
				m_encoder.encodeUShortArray(m_data, shortArr, len);
				return true;
			}
			case OMarshalType.TypeLong: 
			{
				// Unlike the other primitive cases, this one reads the holder's value field
				// directly rather than calling a typed holder's getValue().
				intArr = (int[])((OArrayHolder)any).value;
				if (intArr != null) len = intArr.length;

				m_encoder.encodeEnum(m_data, type);
				m_encoder.encodeULong(m_data, len);
				m_encoder.encodeLongArray(m_data, intArr, len);
				return true;
			}
			case OMarshalType.TypeULong: 
			{
				intArr = (int[])((OIntArrayHolder)any).getValue();
				if (intArr != null) len = intArr.length;

				m_encoder.encodeEnum(m_data, type);
				m_encoder.encodeULong(m_data, len);
				m_encoder.encodeULongArray(m_data, intArr ,len);
				return true;
			}
			case OMarshalType.TypeHyper: 
			{
				longArr = (long[])((OLongArrayHolder)any).getValue();
				if (longArr != null) len = longArr.length;
			
				m_encoder.encodeEnum(m_data, type);
				m_encoder.encodeULong(m_data, len);
				m_encoder.encodeHyperArray(m_data, longArr, len);
				return true;
			}
			case OMarshalType.TypeUHyper: 
			{
				longArr = (long[])((OLongArrayHolder)any).getValue();
				if (longArr !=  null) len = longArr.length;

				m_encoder.encodeEnum(m_data, type);
				m_encoder.encodeULong(m_data, len);
				m_encoder.encodeUHyperArray(m_data, longArr, len);
				return true;
			}
			case OMarshalType.TypeFloat: 
			{
				floatArr = (float[])((OFloatArrayHolder)any).getValue();
				if (floatArr != null) len = floatArr.length;

				m_encoder.encodeEnum(m_data, type);
				m_encoder.encodeULong(m_data, len);
				m_encoder.encodeFloatArray(m_data, floatArr, len);
				return true;
			}
			case OMarshalType.TypeDouble: 
			{
				doubleArr = (double[])((ODoubleArrayHolder)any).getValue();
				if (doubleArr != null) len = doubleArr.length;

				m_encoder.encodeEnum(m_data, type);
				m_encoder.encodeULong(m_data, len);
				m_encoder.encodeDoubleArray(m_data, doubleArr, len);
				return true;
			}
			case OMarshalType.TypeBool: 
			{
				boolArr = (boolean[])((OBooleanArrayHolder)any).getValue();
				if (boolArr != null) len = boolArr.length;

				m_encoder.encodeEnum(m_data, type);
				m_encoder.encodeULong( m_data, len);
				m_encoder.encodeBooleanArray(m_data, boolArr, len);
				return true;
			}
			case OMarshalType.TypeEnum : 
			{
				objectArr = (Object[])any.value;
				if (objectArr != null) len = objectArr.length;

				// Enum objects are converted to their int values so that the whole array can be
				// sent in one encodeEnumArray call.
				intArr = new int[len];
				for(int item = 0; item<len ; item++) intArr[item] = ((valnotia.uno.Enum)objectArr[item]).getValue();

				m_encoder.encodeEnum(m_data, type);
				m_encoder.encodeULong( m_data, len);
				m_encoder.encodeEnumArray( m_data, intArr, len);
				return true;
			}
			case OMarshalType.TypeStruct: 
			{
				objectArr = (Object[])any.value;
				OObjectHolder tmp = new OObjectHolder();
				if (objectArr != null) len = objectArr.length;

				// Object-valued sequences write the length twice, after the element tag.
				// decodeSequence reads the second copy before the element loop.
				m_encoder.encodeEnum(m_data, type);
				m_encoder.encodeULong( m_data, len);
				m_encoder.encodeULong( m_data, len);

				for(int item = 0; item < len; item++) 
				{
					tmp.value = objectArr[item];
					// One holder is reused for all elements. The marshal function writes each
					// struct in turn.
					mFunction.marshal(this, tmp, true);
				}	
				return true;
			}
			case OMarshalType.TypeString: 
			{
				stringArr = (String[])any.value;

				if (stringArr != null) len = stringArr.length;

				m_encoder.encodeEnum(m_data, type);
				m_encoder.encodeULong( m_data, len);
				m_encoder.encodeStringArray(m_data, stringArr, len);
				return true;
			}
			case OMarshalType.TypeSequence:
			{
				objectArr = (Object[])any.value;
				if (objectArr != null) len = objectArr.length;
				m_encoder.encodeEnum(m_data, type);
				m_encoder.encodeULong( m_data, len);
				m_encoder.encodeULong( m_data, len);

				for(int i = 0; i<len; i++ ) 
				{
					// Each inner array is wrapped in a fresh holder and encoded recursively with
					// its own tag and lengths. A two-level int array therefore nests one int
					// sequence per element.
					encodeSequence(new OConcreteArrayHolder(objectArr[i]), mFunction);
				}

				return true;
			}
			case OMarshalType.TypeInterface: 
			{
				objectArr = (Object[])any.value;
				OObjectHolder tmp = new OObjectHolder();
				if (objectArr != null) len = objectArr.length;

				m_encoder.encodeEnum(m_data, type);
				m_encoder.encodeULong( m_data, len);
				m_encoder.encodeULong( m_data, len);

				for(int item = 0; item < len; item++) 
				{
					tmp.value = objectArr[item];
					mFunction.marshal(this, tmp, true);
				}	
				return true;
			}
			case OMarshalType.TypeCid: 
			{
		
				intArr = (int[])any.value;
				if (intArr != null) len = intArr.length;

				m_encoder.encodeEnum(m_data, type);
				m_encoder.encodeULong( m_data, len);
				// Cid sequences also carry the doubled length, then one ulong per element.
				m_encoder.encodeULong( m_data, len);
				for(int item = 0; item < len; item++) 
			                m_encoder.encodeULong( m_data, intArr[item] ); 

		   	      		
	  			return true;
			}
			case OMarshalType.TypeAny: 
			{
				objectArr = (Object[])any.value;
				OOAnyHolder tmpAny = new OOAnyHolder();
				if(objectArr!=null) len = objectArr.length;

				m_encoder.encodeEnum(m_data, type);
				m_encoder.encodeULong( m_data, len);
				m_encoder.encodeULong( m_data, len);

				for(int item = 0 ; item < len; item++) 
				{
					tmpAny.value = (OAny)objectArr[item];
					// Each element is cast to OAny, so every entry of the array must be an OAny or
					// null.
					m_anyMarshalFunction.marshal(this, tmpAny,true); 
				}	
				return true;
			}
			default:
				throw new OEncodeException();
		}
	}
/** decodes the incoming object array
 * @param any 
 * @return success
 */
	protected boolean decodeSequence(OObjectHolder any, IMarshalFunction mFunction) 
	{
		Object array;
		OObjectHolder contentHolder;
		// The element tag and first length are always read first, mirroring encodeSequence.
		int type = m_decoder.decodeEnum(m_data);
		int length = m_decoder.decodeULong(m_data);

		switch ( type ) 
		{
			case OMarshalType.TypeOctet: 
			{
				array = new byte[length];
				m_decoder.decodeOctetArray(m_data, (byte[])array);
				any.value = array;
				break;
			}
			case OMarshalType.TypeByte: 
			{
				array = new byte[length];
				m_decoder.decodeByteArray(m_data, (byte[])array);
				any.value = array;
				break;
			}
			case OMarshalType.TypeChar: 
			{
				array = new byte[length];
				m_decoder.decodeCharArray(m_data, (byte[])array);
				// Char elements arrive as one byte each. The String(byte[], 0) constructor puts a
				// zero high byte on every char, so the values range 0 to 255.
				any.value = new String((byte[])array, 0).toCharArray();
				break;
			}
			case OMarshalType.TypeInt: 
			{
				array = new int[length];
				m_decoder.decodeLongArray(m_data, (int[])array);
				any.value = array;
				break;
			}
			case OMarshalType.TypeUInt: 
			{
				array = new int[length];
				m_decoder.decodeULongArray(m_data, (int[])array);
				any.value = array;
				break;
			}
			case OMarshalType.TypeShort: 
			{
				array = new short[length];
				m_decoder.decodeShortArray(m_data, (short[])array);
				any.value = array;
				break;
			}
			case OMarshalType.TypeUShort: 
			{
				array = new short[length];
				m_decoder.decodeUShortArray(m_data, (short[])array);
				any.value = array;
				break;
			}
			case OMarshalType.TypeLong: 
			{
				array = new int[length];
				m_decoder.decodeLongArray(m_data, (int[])array);
				any.value = array;
				break;
			}
			case OMarshalType.TypeULong: 
			{
				array = new int[length];
				m_decoder.decodeULongArray(m_data, (int[])array);
				any.value = array;
				break;
			}
			case OMarshalType.TypeHyper: 
			{
				array = new long[length];
				m_decoder.decodeHyperArray(m_data, (long[])array);
				any.value = array;
				break;
			}
			case OMarshalType.TypeUHyper: 
			{
				array = new long[length];
				m_decoder.decodeUHyperArray(m_data, (long[])array);
				any.value = array;
				break;
			}
			case OMarshalType.TypeFloat: 
			{
				array = new float[length];
				m_decoder.decodeFloatArray(m_data, (float[])array);
				any.value = array;
				break;
			}
			case OMarshalType.TypeDouble: 
			{
				array = new double[length];
				m_decoder.decodeDoubleArray(m_data, (double[])array);
				any.value = array;
				break;
			}
			case OMarshalType.TypeBool: 
			{
				array = new boolean[length];
				m_decoder.decodeBooleanArray(m_data, (boolean[])array);
				any.value = array;
				break;
			}
			case OMarshalType.TypeEnum : 
			{
				// Raw enum numbers are read first and then mapped one by one to enum objects by
				// the marshal function.
				array = new int[length];
				m_decoder.decodeEnumArray(m_data, (int[])array);
				try { 
					contentHolder = new OObjectHolder();
					for(int i = 0; i < length; i++) 
					{
						contentHolder.value = new Integer(((int[])array)[i]);
						mFunction.marshal(this, contentHolder, false);					
						// The result array's component type comes from the first decoded element.
						// A length of 0 leaves the holder's value unchanged.
						if (i == 0) any.value = Array.newInstance(contentHolder.value.getClass(),length);
						Array.set( any.value , i , contentHolder.value );
					}
				}
				catch (IllegalArgumentException e) { throw new OUnoSystemException("error while unmarshal sequence of structs"); }
				catch (ArrayIndexOutOfBoundsException e) { throw new OUnoSystemException("error while unmarshal sequence of structs"); }
				break;
			}
			case OMarshalType.TypeStruct: 
			{
				// Never set to true in this case, so the array is always built from the first
				// element's class.
				boolean holderCreated = false;
				contentHolder = new OObjectHolder();
				// Reads the second copy of the length written by encodeSequence for object
				// sequences. This value drives the loop.
				length = m_decoder.decodeULong(m_data);
				try { 
					for(int i = 0; i < length; i++) 
					{
						contentHolder.value = null;
						mFunction.marshal(this, contentHolder, false);
						// Array.set throws IllegalArgumentException when a later element does not
						// fit the first element's class, which the catch below reports as a system
						// exception.
						if (!holderCreated  && i == 0) any.value = Array.newInstance(contentHolder.value.getClass(),length);
						Array.set(any.value, i, contentHolder.value );
					}
				}
				catch (IllegalArgumentException e) { throw new OUnoSystemException("error while unmarshal sequence of structs"); }
				catch (ArrayIndexOutOfBoundsException e) { throw new OUnoSystemException("error while unmarshal sequence of structs"); }
				break;
			}
			case OMarshalType.TypeString: 
			{
				array = new String[length];
				m_decoder.decodeStringArray(m_data, (String[])array);
				any.value = array;
				break;
			}
			case OMarshalType.TypeSequence:
			{
				// Nested sequences also carry the doubled length. Each element is decoded
				// recursively into a reused OConcreteArrayHolder.
				length = m_decoder.decodeULong(m_data);
				contentHolder = new OConcreteArrayHolder();
				for(int i = 0; i < length; i++) 
				{
					decodeSequence(contentHolder, mFunction);
					// The outer array is created by the holder from the first inner array, and
					// each inner result is stored by index.
					if (i == 0) any.value = ((OConcreteArrayHolder) contentHolder).createArrayOfThis(length);
					((Object[])(any.value))[i] = contentHolder.value;
				}
				
				break;
			}
			case OMarshalType.TypeInterface: 
			{
				// Set when the caller's holder is an OObjectArrayHolder, which sizes its own
				// array. Any other holder gets an array typed after the first decoded interface.
				boolean holderCreated = false;
				try { 
				    ((OObjectArrayHolder)any).createArray(length);
				    holderCreated = true;
				}
				catch( ClassCastException e ) { 	}

				contentHolder = new OObjectHolder();
				// The array may be created from the first length while the loop uses this second
				// one. The two are written equal by encodeSequence.
				length = m_decoder.decodeULong(m_data);
				for(int i = 0; i < length; i++) 
				{
					mFunction.marshal(this, contentHolder, false);
					if (!holderCreated  && i == 0) any.value = Array.newInstance(contentHolder.value.getClass(),length);
					((Object[])(any.value))[i] = contentHolder.value;
				}
				break;
			}
			case OMarshalType.TypeCid: 
			{
				// Allocated with the first length, then filled using the second length read on the
				// next line.
				array = new int[length]; 
				length = m_decoder.decodeULong(m_data);
				for(int item = 0 ; item < length ; item++) 
					((int[])array)[item] = m_decoder.decodeULong(m_data);
				any.value = array;
				break;
			}
			case OMarshalType.TypeAny: 
			{
				// Any sequences use the doubled length too. Each element is decoded through the
				// shared OMarshalAny into a fresh slot.
				length = m_decoder.decodeULong(m_data);
				array = new OAny[length];
				OOAnyHolder anyHolder = new OOAnyHolder();

				for(int item = 0; item < length; item ++) 
				{
					// The slot is still null here, so the marshal function builds each OAny
					// itself.
					anyHolder.value = ((OAny[])array)[item];
					m_anyMarshalFunction.marshal(this, anyHolder, false); 
					((OAny[])array)[item] = anyHolder.value;
				}	
				any.value = array;
				break;
			}			
			default:
				 throw new ODecodeException();
		}
		return true;
	}
/** execute a dispatch if the cid is invalid
 *@param signature the methodID
 *@return boolean success
 */
	protected boolean sysDispatch(short signature) 
	{
		// Only signatures 1 and 2 are handled. Any other value returns false without sending a
		// reply.
		switch (signature) 
		{
			// Creates a server-side instance by name and interface id and returns a cid for the
			// new stub context.
			case 1:
			{
				OStringHolder sysDiiName = new OStringHolder();
				OUikHolder sysDiiUik = new OUikHolder ();
				OObjectHolder sysDiiCid = new OCidHolder ();
				OBooleanHolder success = new OBooleanHolder();
				OXInterfaceHolder sysDiiXInterface = new OXInterfaceHolder();
				// Parameter order follows sysDispatchTypes: name and Uik in, then the interface
				// holder and success flag out. The cid holder is wrapped in an OObjectHolder, so
				// the interface slot marshals the cid.
				Object[] params = {sysDiiName, sysDiiUik, new OObjectHolder(sysDiiCid), success };
							
				// Only the in-parameters are read from the request.
				unmarshalArguments(sysDispatchTypes, params, OMarshalType.ArgIn);
				// The server fills sysDiiXInterface on success. The boolean result goes straight
				// into the out-parameter.
				success.value = m_broker.getServer().createInstance(sysDiiName.value, sysDiiUik.getValue(), sysDiiXInterface);					
				
				// A stub context is registered only for a created instance. On failure the invalid
				// cid is returned instead.
				if (success.value)
				    sysDiiCid.value = 
					OContext.createStubContext( m_broker, sysDiiXInterface.getValue(),
		                                sysDiiUik.getValue().getIFactory() ).getCid();
				else
					sysDiiCid.value = OCid.invalidCid;
				// Writes only the out-parameters, which are the cid and the success flag.
				marshalArguments(sysDispatchTypes, params, OMarshalType.ArgOut);
				// Flags already carry FLAG_REPLY, so this execute sends the results back.
				return execute();
			}
			case 2: 
			{
				// Reports this side's server id, using the parameter layout OServerStub defines.
				OIntHolder serverId = new OIntHolder();
				Object[] params = { serverId};
				unmarshalArguments(OServerStub.queryServerIdTypes, params, OMarshalType.ArgIn);
				serverId.value = m_broker.getServer().getServerId();
				marshalArguments(OServerStub.queryServerIdTypes, params, OMarshalType.ArgOut);
				return execute();
			}
		}
		// Unknown system signatures make execute report false for the request.
		return false;
	}
/**
* @return the cid
*/
	public OCid getCid() 
	{
		return m_cid;
	}
/**
 * @return the request broker of this request
*/
	public ORequestBroker getBroker() 
	{
		return m_broker;
	}
/** marshal the exceptions in a different way
 *
 *@return exception happend
 */
	protected boolean marshalException( ) 
	{
		// Only one exception is sent. A system exception takes precedence over a user exception.
		boolean exceptionTrue = false;
		// Have we an exception ?
		String exceptionName = null, exceptionPackage = null ;
		Exception ex = null;
		IMarshalFunction mFunction = null;
		if (m_systemException != null)
		{
			exceptionTrue = true;
			ex = m_systemException;
			exceptionName = m_systemException.getClass().getName();
			// Splits the class name at its last dot. For "valnotia.uno.OUnoSystemException" the
			// package is "valnotia.uno" and the name is "OUnoSystemException". A name without a
			// dot gets an empty package.
			int testPos = exceptionName.lastIndexOf( '.' );
			if( testPos == -1 ) 
				exceptionPackage = "";
			else
			{
				exceptionPackage = exceptionName.substring( 0, testPos );
				exceptionName = exceptionName.substring( testPos + 1 );
			}
			try {
				// Each exception class may publish a static m_marshalFunction. If that field is
				// missing or inaccessible, the base class's function marshals it as a plain system
				// exception.
				mFunction = (IMarshalFunction) ex.getClass().getField( "m_marshalFunction" ).get(null);
			}
			catch( NoSuchFieldException e ) {
				mFunction = OUnoSystemException.m_marshalFunction;
			}
			catch( IllegalAccessException e ) {
				mFunction = OUnoSystemException.m_marshalFunction;
			}
			// Cleared so the exception is sent only once and the check after putRequest in execute
			// does not throw it again.
			m_systemException = null;
		} 
		else if ( m_userException != null ) 
		{
			exceptionTrue = true;
			ex = m_userException;
			exceptionName = m_userException.getClass().getName();
			int testPos = exceptionName.lastIndexOf( '.' );
			if( testPos == -1 ) 
				exceptionPackage = "";
			else
			{
				exceptionPackage = exceptionName.substring( 0, testPos );
				exceptionName = exceptionName.substring( testPos + 1 );
			}
			try {
				mFunction = (IMarshalFunction) ex.getClass().getField( "m_marshalFunction" ).get(null);
			}
			catch( NoSuchFieldException e ) {
				mFunction = OUnoUserException.m_marshalFunction;
			}
			catch( IllegalAccessException e ) {
				mFunction = OUnoUserException.m_marshalFunction;
			}
			m_userException = null;
		}

		// The boolean flag is always written, so the receiver can tell whether an exception record
		// follows.
		if( exceptionTrue ) 
		{
			m_encoder.encodeBoolean(m_head, true);
			m_encoder.encodeString(m_head, exceptionName); 
			m_encoder.encodeString(m_head, exceptionPackage);			
			// The exception's body is marshalled by its class's own marshal function, called with
			// true to encode.
			mFunction.marshal( this, new OObjectHolder( ex ), true );
		}
		else
    		m_encoder.encodeBoolean(m_head, false);

		return exceptionTrue;
	}
	protected boolean unmarshalException( ) 
	{
		// Reads what marshalException wrote: a boolean, and when it is true, the name, the package
		// and the body.
		boolean exceptionTrue = m_decoder.decodeBoolean(m_data);
		if( exceptionTrue ) 
		{
			String exceptionName, exceptionPackage;
			exceptionName = m_decoder.decodeString(m_data) ;
			exceptionPackage = m_decoder.decodeString(m_data) ;
			// Rejoins the split name. "valnotia.uno" and "OUnoSystemException" become
			// "valnotia.uno.OUnoSystemException", and an empty package leaves the name alone.
			if( exceptionPackage!= null && exceptionPackage.length() > 0 ) 
				exceptionName = exceptionPackage + "." + exceptionName ; 

			Class exceptionClass;
			IMarshalFunction mFunction = null;
			exceptionClass = null;
			try {
				// The class is loaded by name and its static marshal function fetched
				// reflectively. Any failure leaves mFunction null.
				exceptionClass = Class.forName( exceptionName );
				mFunction = (IMarshalFunction) exceptionClass.getField( "m_marshalFunction" ).get(null);
			}
			catch( ClassNotFoundException e ) { }
			catch( NoSuchFieldException e ){ }
			catch( IllegalAccessException e ){ }

			// A class that cannot be resolved becomes a generic system exception, and its body is
			// not decoded.
			if( mFunction == null) 
				m_systemException = new OUnoSystemException( "unknown exception" ); 
			else
			{
				OObjectHolder tmpHolder = new OObjectHolder();
				mFunction.marshal(this, tmpHolder, false);

				// The decoded object is sorted by its class's hierarchy, so it surfaces as either
				// a system or a user exception.
				if( OUnoSystemException.CLASS.isAssignableFrom( exceptionClass ) )
				    m_systemException = (OUnoSystemException) tmpHolder.value;
				else if( OUnoUserException.CLASS.isAssignableFrom( exceptionClass ) )
				    m_userException = (OUnoUserException) tmpHolder.value;
				else
				    m_systemException = new OUnoSystemException( "unknown exception" ); 
			}
		} 
		// Returns whether an exception record was present, even when it was replaced by a generic
		// one.
		return exceptionTrue;
	}
/**
 * @return m_threadCallContext the thread call context of this request
 */	
	public OThreadCallContext getThreadCallContext() 
	{
		return m_threadCallContext;
	}
	/**
	 * Replaces the context that execute may install on the executing thread for incoming requests,
	 * or reuse for outgoing ones.
	 */
	public void setThreadCallContext(OThreadCallContext threadCallContext) 
	{
		this.m_threadCallContext = threadCallContext;
	}
	/**
	 * Declared before sysDispatchTypes because static initializers run in textual order, and the
	 * table below refers to this instance.
	 */
	protected static ODynMarshalXInterface m_dynMarshal = new ODynMarshalXInterface();
	/**
	 * Parameter layout for system signature 1: a string name and a Uik struct coming in, and an
	 * interface and a boolean going out. The interface slot uses the shared dynamic interface
	 * marshaller.
	 */
	protected static OMarshalType[] sysDispatchTypes = {
		new OMarshalType(OMarshalType.TypeString, OMarshalType.ArgIn, null),
		new OMarshalType(OMarshalType.TypeStruct, OMarshalType.ArgIn, Uik.m_marshalFunction),
		new OMarshalType(OMarshalType.TypeInterface, OMarshalType.ArgOut, m_dynMarshal),
		new OMarshalType(OMarshalType.TypeBool, OMarshalType.ArgOut, null) };
}
