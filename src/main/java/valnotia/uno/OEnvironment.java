/*
 * Tracks the servers an environment talks to, keyed by URL, and the factories it knows, keyed by
 * object name, and routes instance creation and request dispatch through them. Every server
 * created here shares m_requestSem, which dispatch and the waiting methods acquire before walking
 * m_serverMap. A child environment built from a parent and a connection copies the parent's
 * self-hosted factories and remote servers, then hands the connection to its own self server.
 * Disconnecting a server nulls the factory references tied to it; createInstance reconnects that
 * server when it meets such an entry. Both maps are walked only while holding their own lock.
 */
package valnotia.uno;

import java.lang.reflect.InvocationTargetException;
import java.util.Enumeration;
import java.util.Hashtable;

import valnotia.uno.holder.OObjectHolder;
import valnotia.uno.sys.IConnection;
import valnotia.uno.sys.OSemaphore;
import valnotia.uno.sys.server.OServerProxy;
import valnotia.uno.sys.server.OServerStub;

/**
 * is the root of all.  It lists all connected servers and factories
 * and dispatch all incoming UNO requests from the client
 */
public class OEnvironment {
    /**
     * Creates an environment with no servers, no factories and no self server;
     * registerSelfAsServer must be called before local objects can be served.
     */
    public OEnvironment(int flags) {
        m_flags = flags;
        m_requestSem = new OSemaphore(Integer.MAX_VALUE);
        m_serverMap = new Hashtable();
        m_factoryMap = new Hashtable();
    }

    public OEnvironment(OEnvironment parent, IConnection connection) {
        m_flags = parent.m_flags;
        m_requestSem = new OSemaphore(Integer.MAX_VALUE);
        m_serverMap = new Hashtable();
        m_factoryMap = new Hashtable();
        // The child gets its own self server only when the parent has one, and it must exist
        // before the loop below so the copied pairs point at it rather than at the parent's.
        if (parent.m_selfServer != null) {
            registerSelfAsServer();
            synchronized (parent.m_factoryMap) {
                // Only factories owned by the parent's self server are copied; each is passed
                // through queryInterface(XFactory.UIK) and the result stored under the same name.
                for (Enumeration enumeration = parent.m_factoryMap.elements(); enumeration.hasMoreElements();) {
                    FactoryServerPair pair = (FactoryServerPair) enumeration.nextElement();
                    if (pair.m_server == parent.m_selfServer) {
                        XFactory factory = (XFactory) pair.m_factory.queryInterface(XFactory.UIK);
                        m_factoryMap.put(pair.m_objectName, new FactoryServerPair(
                                pair.m_objectName, factory, m_selfServer));
                    }
                }

            }
        }
        synchronized (parent.m_serverMap) {
            for (Enumeration enumeration = parent.m_serverMap.elements(); enumeration.hasMoreElements();) {
                OServer server = (OServer) enumeration.nextElement();
                // Remote servers are registered again by URL, so the child opens its own
                // connection to each instead of sharing the parent's server objects; the self
                // server is skipped because the child made its own above.
                if (!server.isSelf())
                    registerServer(server.getUrl());
            }

        }
        // The connection is handed over only after the factories are in place, so requests
        // arriving on it can find them; without a self server the connection is not used.
        if (m_selfServer != null)
            m_selfServer.acceptConnection(connection);
    }

    /**
     * Tears down in order: the self server first, clearing its factory entries, then every
     * disconnectable server, then removing each remaining server from the map, which disconnects
     * it again through deregisterServer.
     */
    public void destroy() {
        if (m_selfServer != null) {
            disconnectServer(m_selfServer);
            m_selfServer = null;
        }
        disconnectServers();
        synchronized (m_serverMap) {
            for (Enumeration enumeration = m_serverMap.elements(); enumeration.hasMoreElements();)
                deregisterServer((OServer) enumeration.nextElement());

        }
    }

    public void setExitListener(IExitListener listener) {
        m_exitListener = listener;
    }

    public IExitListener getExitListener() {
        return m_exitListener;
    }

    /**
     * Returns null rather than the existing stub when a self server is already registered, so a
     * non-null result means this call created it.
     */
    public OServer registerSelfAsServer() {
        synchronized (m_serverMap) {
            if (m_selfServer != null)
                return null;
            m_selfServer = new OServerStub(this, m_requestSem);
            m_serverMap.put(m_selfServer.getUrl(), m_selfServer);
        }
        return m_selfServer;
    }

    /**
     * Returns null both when the URL is already registered and when connecting fails; the map key
     * is the server's own getUrl, not the argument.
     */
    public OServer registerServer(String url) {
        OServer server = null;
        synchronized (m_serverMap) {
            if (!m_serverMap.containsKey(url)) {
                switch (queryServerType(url)) {
                case OEnvironment.ServerTypeModule:
                    break;

                case OEnvironment.ServerTypeRemote:
                    server = new OServerProxy(url, this, m_requestSem);
                    break;
                }
                m_serverMap.put(server.getUrl(), server);
                // A server nobody has acquired is disconnected right after a successful connect,
                // which also nulls its factories' references, yet it stays registered; a failed
                // connect removes it again.
                if (server.connect()) {
                    if (server.isDisconnectAble())
                        disconnectServer(server);
                } else {
                    deregisterServer(server);
                    server = null;
                }
            }
        }
        return server;
    }

    /**
     * Disconnects first so factory entries owned by the server lose their references, then returns
     * whether its URL was in the map.
     */
    public boolean deregisterServer(OServer server) {
        disconnectServer(server);
        synchronized (m_serverMap) {
            return m_serverMap.remove(server.getUrl()) != null;
        }
    }

    /**
     * Calls disconnect directly instead of disconnectServer, so factory entries keep their
     * references; servers with a positive reference count stay connected.
     */
    public void disconnectServers() {
        synchronized (m_serverMap) {
            for (Enumeration enumeration = m_serverMap.elements(); enumeration.hasMoreElements();) {
                OServer server = (OServer) enumeration.nextElement();
                if (server.isDisconnectAble())
                    server.disconnect();
            }

        }
    }

    /**
     * A null server means the self server. Registering a known name again only swaps the factory;
     * the pair keeps its original server, while the server notified below is the one passed in.
     * Always returns true; with no server at all the entry is stored but no server is told.
     */
    public boolean registerFactory(String objectName, XFactory factory, OServer server) {
        synchronized (m_factoryMap) {
            FactoryServerPair pair = (FactoryServerPair) m_factoryMap.get(objectName);
            if (server == null)
                server = m_selfServer;
            if (pair == null)
                m_factoryMap.put(objectName, new FactoryServerPair(objectName, factory, server));
            else
                pair.m_factory = factory;
        }
        if (server != null)
            server.registerFactory(objectName, factory);
        return true;
    }

    /**
     * The entry is removed whatever server is passed; the server is notified only when one is
     * given and an entry existed. Returns whether the name was known.
     */
    public boolean deregisterFactory(String objectName, OServer server) {
        FactoryServerPair pair;
        synchronized (m_factoryMap) {
            pair = (FactoryServerPair) m_factoryMap.remove(objectName);
        }
        if (server != null && pair != null)
            server.deregisterFactory(objectName, pair.m_factory);
        return pair != null;
    }

    /**
     * Resolves in three steps: an explicit server is asked directly; otherwise a local factory
     * entry is used; otherwise the repository is asked to register a server for the name.
     */
    public boolean createInstance(String objectName, OServer server, Uik uik, OObjectHolder object) {
        if (server != null)
            return server.createInstance(objectName, uik, object);
        synchronized (m_factoryMap) {
            FactoryServerPair pair = (FactoryServerPair) m_factoryMap.get(objectName);
            if (pair != null) {
                // A nulled factory triggers a reconnect while the map lock is held; success counts
                // only if that connect put a factory back into this pair. The holder is cast to
                // OXInterfaceHolder for the factory call.
                if (pair.m_factory == null && !pair.m_server.connect())
                    return false;
                return pair.m_factory != null && pair.m_factory.instancedObject(objectName, null, uik, (OXInterfaceHolder) object);
            }
        }
        // no local factory: ask the repository for a server that provides the object
        try {
            // Looked up reflectively and invoked as a static method with this environment and the
            // name; every reflection failure, and any result that is not an OServer, yields false.
            Class repositoryClass = Class.forName("valnotia.uno.sys.ORepository");
            Class argTypes[] = new Class[2];
            Object args[] = new Object[2];
            argTypes[0] = OEnvironment.class;
            argTypes[1] = String.class;
            args[0] = this;
            args[1] = objectName;
            Object result = repositoryClass.getMethod("registerServerForObject", argTypes).invoke(null, args);
            if (result != null && result instanceof OServer) {
                server = (OServer) result;
                return server.createInstance(objectName, uik, object);
            }
        } catch (ClassNotFoundException e) {
            return false;
        } catch (NoSuchMethodException e) {
            return false;
        } catch (SecurityException e) {
            return false;
        } catch (IllegalAccessException e) {
            return false;
        } catch (IllegalArgumentException e) {
            return false;
        } catch (InvocationTargetException e) {
            return false;
        }
        return false;
    }

    /**
     * Returns false without touching the semaphore when no server is connected. A zero wait probes
     * with tryToAcquire; any other value blocks in acquire, and the value itself is only passed on
     * to the servers.
     */
    public boolean dispatch(int millisecond) {
        boolean dispatched = false;
        try {
            if (isAnyServerConnected())
                if (millisecond == 0)
                    dispatched = m_requestSem.tryToAcquire();
                else {
                    m_requestSem.acquire();
                    dispatched = true;
                }
            if (dispatched) {
                synchronized (m_serverMap) {
                    // The result is the outcome of the last server with a pending request, and
                    // stays true if none is pending. The self server, or any server when
                    // ENV_DISPATCH_FLAG_ALL is clear, gets dispatch; with flags 1 a remote server
                    // gets dispatchAll.
                    for (Enumeration enumeration = m_serverMap.elements(); enumeration.hasMoreElements();) {
                        OServer server = (OServer) enumeration.nextElement();
                        if (server.isRequestPending()) {
                            dispatched = server.isSelf() || (m_flags & ENV_DISPATCH_FLAG_ALL) == 0 ? server.dispatch(millisecond) : server
                                    .dispatchAll(millisecond);
                        }
                    }

                }
            }
        } catch (NullPointerException e) {
            // A NullPointerException here is reported on stderr and, if a listener is set, passed
            // on as exit code 0; the method then returns whatever dispatched held at that point.
            System.err.println("NullPointerException in OEnvironment.dispatch");
            if (m_exitListener != null)
                m_exitListener.exit(0);
        }
        return dispatched;
    }

    /**
     * Unlike dispatch, this releases what it acquired at once, so it only waits for or probes a
     * request without consuming it; a non-zero wait blocks with no timeout.
     */
    public boolean waitForPendingRequest(int millisecond) {
        if (!isAnyServerConnected())
            return false;
        if (millisecond == 0) {
            if (m_requestSem.tryToAcquire()) {
                m_requestSem.release();
                return true;
            } else {
                return false;
            }
        } else {
            m_requestSem.acquire();
            m_requestSem.release();
            return true;
        }
    }

    /**
     * Same probe as waitForPendingRequest with a zero wait, but without first checking that any
     * server is connected.
     */
    public boolean isRequestPending() {
        if (m_requestSem.tryToAcquire()) {
            m_requestSem.release();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Takes the host name from the first connected server in Hashtable order, which is
     * unspecified; null when none is connected.
     */
    public String getLocalHostName() {
        synchronized (m_serverMap) {
            for (Enumeration enumeration = m_serverMap.elements(); enumeration.hasMoreElements();) {
                OServer server = (OServer) enumeration.nextElement();
                if (server.isConnected())
                    return server.getLocalHostName();
            }

        }
        return null;
    }

    /**
     * Forwarded to every registered server, connected or not; leaveBlockMode and flushBlock below
     * do the same.
     */
    public void enterBlockMode(int connectionId) {
        synchronized (m_serverMap) {
            for (Enumeration enumeration = m_serverMap.elements(); enumeration.hasMoreElements();) {
                OServer server = (OServer) enumeration.nextElement();
                server.enterBlockMode(connectionId);
            }
        }
    }

    public void leaveBlockMode() {
        synchronized (m_serverMap) {
            for (Enumeration enumeration = m_serverMap.elements(); enumeration.hasMoreElements();) {
                OServer server = (OServer) enumeration.nextElement();
                server.leaveBlockMode();
            }
        }
    }

    public void flushBlock() {
        synchronized (m_serverMap) {
            for (Enumeration enumeration = m_serverMap.elements(); enumeration.hasMoreElements();) {
                OServer server = (OServer) enumeration.nextElement();
                server.flushBlock();
            }
        }
    }

    public boolean isAnyServerConnected() {
        synchronized (m_serverMap) {
            for (Enumeration enumeration = m_serverMap.elements(); enumeration.hasMoreElements();)
                if (((OServer) enumeration.nextElement()).isConnected())
                    return true;

        }
        return false;
    }

    /**
     * Nulling the factory references before disconnecting makes later createInstance calls for
     * those names reconnect the server first.
     */
    protected void disconnectServer(OServer server) {
        synchronized (m_factoryMap) {
            for (Enumeration enumeration = m_factoryMap.elements(); enumeration.hasMoreElements();) {
                FactoryServerPair pair = (FactoryServerPair) enumeration.nextElement();
                if (pair.m_server == server)
                    pair.m_factory = null;
            }

        }
        server.disconnect();
    }

    /**
     * Every URL is treated as remote here, so registerServer builds an OServerProxy; a subclass
     * can override this.
     */
    protected int queryServerType(String url) {
        return OEnvironment.ServerTypeRemote;
    }

    protected IExitListener m_exitListener;

    public static final int ENV_NO_FLAG = 0;

    /**
     * Set in m_flags to have remote servers handled with dispatchAll instead of dispatch.
     */
    public static final int ENV_DISPATCH_FLAG_ALL = 1;

    protected static final int ServerTypeModule = 1;

    protected static final int ServerTypeRemote = 2;

    protected int m_flags;

    /**
     * Servers keyed by their URL; also the lock for server registration and every walk over the
     * servers.
     */
    protected Hashtable m_serverMap;

    /**
     * FactoryServerPair entries keyed by object name.
     */
    protected Hashtable m_factoryMap;

    protected OServerStub m_selfServer;

    /**
     * Shared with every server this environment creates; dispatch acquires from it before walking
     * the servers.
     */
    protected OSemaphore m_requestSem;
}
