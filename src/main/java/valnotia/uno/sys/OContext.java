package valnotia.uno.sys;

import java.util.Enumeration;
import java.util.Hashtable;

import valnotia.uno.IDispatchAble;
import valnotia.uno.IInterfaceFactory;
import valnotia.uno.OUnoSystemException;
import valnotia.uno.Uik;
import valnotia.uno.XInterface;
import valnotia.uno.XInterfaceRemoteProxy;

/**	This class is used by <CODE> ORequestBroker </CODE> to store information about a certain instance of an UNO interface implementation. Instances may be local and have Object Identity or be remote references. They might exist only once or in several instances as it is the case for structs.
*/
public class OContext
{
	/** creates an OContext for a local instance of an interface, i.e. the interface is supported by an UNO component that runs in the same process.
		@param broker the broker that is responsible for this interface instance.
		@param xInterface an instance of an interface that marshalfunctions exist for.
		@param factory the <CODE> IInterfaceFactory </CODE> that is responsible for exporting this interface.
	*/
	public OContext( ORequestBroker broker , XInterface xInterface , IInterfaceFactory factory )
	{
		// create a Context that has an Object ID
		m_cid = new OCid( m_oidCount ++ , 1 );
		m_factory = factory;
		m_broker = broker;
		m_xInterface = xInterface;
		// A non-null stub is what every release path tests before calling release() on
		// m_xInterface; remote contexts keep m_stub null, so their proxy is never released from
		// here.
		m_stub = factory.createStub( xInterface );
		m_refCount = 1;

		// Registering here makes the context reachable through getContext and createProxyContext
		// until release() brings the count to zero.
		m_cidTable.put( m_cid , this );
	}

	/** creates a context for a remote interface. A proxy instance is created that handles the communication to the target process.
		@param cid the Cid object that identifies this object instance.
		@param broker the instance of the request broker that is responsible for this interface
		@param factory the InterfaceFactory that is reponsible for creating the proxy/stub.
	*/
	public OContext( OCid cid , ORequestBroker broker , IInterfaceFactory factory )
	{
		m_cid = cid;
		m_refCount = 1;
		// The context is in the cid table before createProxy runs, so a lookup of this cid during
		// proxy creation already finds it.
		m_cidTable.put( m_cid , this );
		m_factory = factory;
		m_broker = broker;
		m_xInterface = factory.createProxy( broker , cid );
		m_stub = null;
	}

	protected void finalize()
	{
		// Only a local context, one with a stub, releases its interface when collected.
		if( m_xInterface != null && m_stub != null )
			m_xInterface.release();
	}
	/** sets a proxy object to this context.
		@param xInterface the proxy representing the target object
	*/
	public void setProxy( XInterface xInterface )
	{
		// release old proxy
		if( m_xInterface != null && m_stub != null )
		{
			m_xInterface.release();
			m_xInterface = null;
			// When an old local interface is released the count drops here and rises again below,
			// leaving it unchanged; otherwise setProxy adds one reference.
			m_refCount --;
		}

		m_xInterface = xInterface;
		m_refCount ++;
		if( m_xInterface != null && m_stub != null )
			m_xInterface.acquire();
	}
	/** sets a stub object to this context.
		@param stub the stub representing the target object
	*/
	public void setStub( IDispatchAble stub )
	{
		m_stub = stub;
		// The count rises even when stub is null, but the interface is acquired only once both
		// interface and stub are present.
		m_refCount ++;
		if( m_xInterface != null && m_stub != null )
			m_xInterface.acquire();
	}


	/** searches or creates an OContext for a local interface. If that interface has a stub then the stub is reused. If no existing OContext can be reused another instance for an OContext is created with the <CODE> OContext() </CODE> constructor.
		@param broker the broker that is responsible for this interface
		@param xInterface the instance of an interface for which an OContext should be created.
		@param factory the InterfaceFactory responsible for creating a stub.
	*/
	public static OContext createStubContext( ORequestBroker broker , XInterface xInterface , IInterfaceFactory factory )
	{
		OContext context = null;
		// can we use an existing context
		if( m_proxyClass == null )
		{
			try
			{
				// Looked up once and cached in the static field; a missing class is reported as
				// OUnoSystemException.
				m_proxyClass = Class.forName( "valnotia.uno.XInterfaceRemoteProxy" );
			}
			catch( ClassNotFoundException classNotFoundException )
			{
				throw new OUnoSystemException( "class XInterfaceRemoteProxy not found while initializing context table" );
			}
		}

		// is this interface a proxy
		Class cSpec = xInterface.getClass();
		if( m_proxyClass.isAssignableFrom( cSpec ) )
		{
			// get the existing context
			context = getContext( ((XInterfaceRemoteProxy) xInterface).getCid() );
			// Only a proxy whose cid has a one-element server id equal to this broker's server id
			// points back into this process, so its existing context is reused with one more
			// reference. Any other proxy falls through to the stub-table lookup and is exported as
			// a new stub context.
			if( context != null && context.getCid().m_sidLen == 1 && context.getCid().m_shortSid == broker.getServer().getServerId() )
				// this is an id that are only known within this process, so it is ok to access it directly
				context.acquire();
			else
				context = null;
		}

		// no context found?
		if( context == null )
		{
			// this is need to find objects in the stub table
			StubKey stubKey = new StubKey( xInterface , factory );

			// get a matching context
			context = (OContext ) m_stubTable.get( stubKey );

			// no context found
			if( context == null )
			{
				// create one
				context = new OContext( broker , xInterface , factory );
				// A new context already counts 1 from its constructor, and a found one is
				// acquired, so each call hands the caller exactly one added reference.
				m_stubTable.put( stubKey , context );
			}
			else // context found
			{
				// aquire this one as we have a new reference to it
				context.acquire();
			}
		}
		return context;
	}
	/** searches or creates an OContext for a remote interface. If that interface has a proxy then the proxy is reused. If no existing OContext can be reused another instance for an OContext is created with the <CODE> OContext() </CODE> constructor. The target interface is referenced by the parameter oid of the type <CODE> OCid </CODE>.
		@param broker the broker that is responsible for this interface
		@param oid the object id that identifies the interface on the target side
		@param factory the InterfaceFactory responsible for creating a proxy.
	*/
	public static XInterface createProxyContext( ORequestBroker broker , OCid oid , Uik uik , IInterfaceFactory factory )
	{
		// An existing context is returned without acquire(), unlike createStubContext; a newly
		// made one starts at a count of 1.
		OContext context = (OContext) m_cidTable.get( oid );
		// the cid does not exist in the context table
		if( context == null )
		{
			context = new OContext( oid , broker , factory );
		}
		return context.getXInterface();
	}
	/** searches an exisiting OContext specified by the cid.
		@param cid identifies an interface by a cid.
		@return the OContext associated with the cid or null, if none could be found.
	*/
	public static OContext getContext( OCid cid )
	{
		return (OContext) m_cidTable.get( cid );
	}
	/** invalidates all known contexts created for a broker object.
		@param broker the broker which worked with the interfaces that will be invalidated
		@return the number of contexts that where invalidated.
	*/
	public static int invalidateContexts( ORequestBroker broker  )
	{
		int invalidated = 0;

		// do finalize all interfaces of the given broker
		for( Enumeration contextEnum = m_cidTable.elements() ; contextEnum.hasMoreElements() ; )
		{
			OContext context = (OContext ) contextEnum.nextElement();
			// found a context using the broker?
			if( context.getBroker() == broker )
			{
				// release external ref
				if( context.getXInterface() != null )
				{
					try
					{
						// A local interface is not an XInterfaceRemoteProxy, so this cast throws
						// ClassCastException and no remote request is sent for it.
						XInterfaceRemoteProxy proxy = (XInterfaceRemoteProxy ) context.getXInterface();
						// call finalize function if not already done
						if( ! proxy.m_isFinalized )
						{
							// The request is one-way, so no reply is awaited. m_isFinalized stops
							// it being sent twice, and any OUnoSystemException is swallowed so the
							// remaining contexts are still invalidated.
							new ORequest( context.getBroker() , context.getCid() , (short) 3 , ORequest.FLAG_ONEWAY ).execute();
							// remember proxy to be dead
							proxy.m_isFinalized = true;
						}
					}
					catch( ClassCastException classCastException ){}
					catch( OUnoSystemException unoSystemException ){}
				}

				// remove from stub table
				if( context.getXInterface() != null)
				{
					// this is need to find objects in the stub table
					StubKey stubKey = new StubKey( context.getXInterface() , context.getFactory() );
					// Remove the stub-table entry before invalidate(), because invalidate() nulls
					// m_xInterface and the StubKey is built from it; m_cid survives invalidate(),
					// so the cid-table removal after it still works.
					m_stubTable.remove( stubKey );
				}

				// this will do the release at the interface, if the context has an interface
				context.invalidate();
				
				// remove the context from the context table
				m_cidTable.remove( context.getCid() );
				invalidated ++;
			}
		}
		return invalidated;
	}
	/** creates a new server id.
		@return the next available server id.
	*/
	public static synchronized int getNewServerId()
	{
		// Pre-increment from a start of 1, so the first id handed out is 2, then 3, and so on.
		return ++ m_serverIdCount;
	}
	/** @return the Cid that uniquely identifies the interface of this context.
	*/
	public OCid getCid()
	{
		return m_cid;
	}
	/** invalidates the context, if the broker of the context is disconnected or terminated.
	*/
	public void invalidate()
	{
		// release external ref
		if( m_xInterface != null && m_stub != null )
			m_xInterface.release();

		// erase internal ref's
		m_broker = null;
		// m_cid and m_factory are kept, so the context can still be found and removed by cid
		// afterwards.
		m_xInterface = null;
		m_stub = null;
	}
	/** @return the broker associated with the object to which this OContext corresponds.
	*/
	public ORequestBroker getBroker()
	{
		return m_broker;
	}
	/** @return the stub of the interface to which this context corresponds.
	*/
	public IDispatchAble getStub()
	{
		return m_stub;
	}
	/** @return the interface to which this context corresponds.
	*/
	public XInterface getXInterface()
	{
		return m_xInterface;
	}
	/** @return the interface factory which is responsible for creating a stub or proxy.
	*/
	public IInterfaceFactory getFactory()
	{
		return m_factory;
	}
	/** increases the reference count on this context.
	*/
	public int acquire()
	{
		return ++ m_refCount;
	}
	/** decreases the reference count and removes the object instance, when
		the reference count is zero.
		@return the reference count
	*/
	public int release()
	{
		// At zero the context leaves both tables, and only a local context (one with a stub)
		// releases its interface.
		int refCount = -- m_refCount;
		if( refCount == 0 )
		{
			// this object is no longer available
			m_cidTable.remove( m_cid );

			// erase internal ref's
			// this is need to find objects in the stub table
			if( m_factory != null && m_xInterface != null )
			{
				// The key is built while m_xInterface is still set; it is nulled just below.
				StubKey stubKey = new StubKey( m_xInterface , m_factory );
				m_stubTable.remove( stubKey );
			}

			// release external ref's
			if( m_xInterface != null && m_stub != null )
				m_xInterface.release();
			m_xInterface = null;
			m_stub = null;
		}
		return refCount;
	}

	protected static Class m_proxyClass = null;

	protected IInterfaceFactory m_factory;	// the factory which generated the object behind the interface
	protected OCid m_cid;					// the cid
	protected XInterface m_xInterface;		// the proxy
	protected IDispatchAble m_stub;			// the stub
	protected ORequestBroker m_broker;		// the broker associated
	protected int m_refCount;					// the reference count of the interface


	/** stores the <CODE> OThreadCallContext </CODE> of a thread.
	*/
	public static void setActualCallContext( OThreadCallContext callContext , Thread thread )
	{
		m_threadContextTable.put( thread , callContext );
	}
	/** returns the <CODE> OThreadCallContext </CODE> application thread or
		<CODE> OThreadCallContext.NULL_CONTEXT </CODE> when a the thread was
		not created by the Request Broker System.
	*/
	public static OThreadCallContext getActualCallContext( Thread thread )
	{
		// Threads never registered through setActualCallContext get NULL_CONTEXT instead of null.
		OThreadCallContext callContext =  OThreadCallContext.NULL_CONTEXT;
		if( m_threadContextTable.containsKey( thread ) )
			callContext = (OThreadCallContext) m_threadContextTable.get( thread );
		return callContext;
	}
	// variables keeping information about the call context of a thread
	protected static Hashtable m_threadContextTable = new Hashtable();

	protected static Hashtable m_cidTable = new Hashtable();	// maps cid's to instances of context objects
	protected static Hashtable m_stubTable = new Hashtable();	// maps stubs to instances of context object

	/**
	 * Object ids start at 1 and each local context constructor takes the next one.
	 */
	protected static int m_oidCount = 1; // holds the counter for object id creation.
	protected static int m_serverIdCount = 1;	// holds the counter of the acceptors
}
