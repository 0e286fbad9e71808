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
    public OEnvironment(int i) {
        m_flags = i;
        m_requestSem = new OSemaphore(0x7fffffff);
        m_serverMap = new Hashtable();
        m_factoryMap = new Hashtable();
    }

    public OEnvironment(OEnvironment oenvironment, IConnection iconnection) {
        m_flags = oenvironment.m_flags;
        m_requestSem = new OSemaphore(0x7fffffff);
        m_serverMap = new Hashtable();
        m_factoryMap = new Hashtable();
        if (oenvironment.m_selfServer != null) {
            registerSelfAsServer();
            synchronized (oenvironment.m_factoryMap) {
                for (Enumeration enumeration = oenvironment.m_factoryMap.elements(); enumeration.hasMoreElements();) {
                    FactoryServerPair factoryserverpair = (FactoryServerPair) enumeration.nextElement();
                    if (factoryserverpair.m_server == oenvironment.m_selfServer) {
                        XFactory xfactory = (XFactory) factoryserverpair.m_factory.queryInterface(XFactory.UIK);
                        m_factoryMap.put(factoryserverpair.m_objectName, new FactoryServerPair(
                                factoryserverpair.m_objectName, xfactory, m_selfServer));
                    }
                }

            }
        }
        synchronized (oenvironment.m_serverMap) {
            for (Enumeration enumeration = oenvironment.m_serverMap.elements(); enumeration.hasMoreElements();) {
                OServer oserver = (OServer) enumeration.nextElement();
                if (!oserver.isSelf())
                    registerServer(oserver.getUrl());
            }

        }
        if (m_selfServer != null)
            m_selfServer.acceptConnection(iconnection);
    }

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

    public void setExitListener(IExitListener iexitlistener) {
        m_exitListener = iexitlistener;
    }

    public IExitListener getExitListener() {
        return m_exitListener;
    }

    public OServer registerSelfAsServer() {
        synchronized (m_serverMap) {
            if (m_selfServer != null)
                return null;
            m_selfServer = new OServerStub(this, m_requestSem);
            m_serverMap.put(m_selfServer.getUrl(), m_selfServer);
        }
        return m_selfServer;
    }

    public OServer registerServer(String s) {
        OServer oserver = null;
        synchronized (m_serverMap) {
            if (!m_serverMap.containsKey(s)) {
                switch (queryServerType(s)) {
                case OEnvironment.ServerTypeModule:
                    break;

                case OEnvironment.ServerTypeRemote:
                    oserver = new OServerProxy(s, this, m_requestSem);
                    break;
                }
                m_serverMap.put(oserver.getUrl(), oserver);
                if (oserver.connect()) {
                    if (oserver.isDisconnectAble())
                        disconnectServer(oserver);
                } else {
                    deregisterServer(oserver);
                    oserver = null;
                }
            }
        }
        return oserver;
    }

    public boolean deregisterServer(OServer oserver) {
        disconnectServer(oserver);
        synchronized (m_serverMap) {
            return m_serverMap.remove(oserver.getUrl()) != null ? true : false;
        }
    }

    public void disconnectServers() {
        synchronized (m_serverMap) {
            for (Enumeration enumeration = m_serverMap.elements(); enumeration.hasMoreElements();) {
                OServer oserver = (OServer) enumeration.nextElement();
                if (oserver.isDisconnectAble())
                    oserver.disconnect();
            }

        }
    }

    public boolean registerFactory(String s, XFactory xfactory, OServer oserver) {
        synchronized (m_factoryMap) {
            FactoryServerPair factoryserverpair = (FactoryServerPair) m_factoryMap.get(s);
            if (oserver == null)
                oserver = m_selfServer;
            if (factoryserverpair == null)
                m_factoryMap.put(s, new FactoryServerPair(s, xfactory, oserver));
            else
                factoryserverpair.m_factory = xfactory;
        }
        if (oserver != null)
            oserver.registerFactory(s, xfactory);
        return true;
    }

    public boolean deregisterFactory(String s, OServer oserver) {
        FactoryServerPair factoryserverpair;
        synchronized (m_factoryMap) {
            factoryserverpair = (FactoryServerPair) m_factoryMap.remove(s);
        }
        if (oserver != null && factoryserverpair != null)
            oserver.deregisterFactory(s, factoryserverpair.m_factory);
        return factoryserverpair != null;
    }

    public boolean createInstance(String s, OServer oserver, Uik uik, OObjectHolder oobjectholder) {
        if (oserver != null)
            return oserver.createInstance(s, uik, oobjectholder);
        synchronized (m_factoryMap) {
            FactoryServerPair factoryserverpair = (FactoryServerPair) m_factoryMap.get(s);
            if (factoryserverpair != null) {
                if (factoryserverpair.m_factory == null && !factoryserverpair.m_server.connect())
                    return false;
                return factoryserverpair.m_factory != null && factoryserverpair.m_factory.instancedObject(s, null, uik, (OXInterfaceHolder) oobjectholder);
            }
        }
        // no local factory: ask the repository for a server that provides the object
        try {
            Class repositoryClass = Class.forName("valnotia.uno.sys.ORepository");
            Class argTypes[] = new Class[2];
            Object args[] = new Object[2];
            argTypes[0] = Class.forName("valnotia.uno.OEnvironment");
            argTypes[1] = Class.forName("java.lang.String");
            args[0] = this;
            args[1] = s;
            Object result = repositoryClass.getMethod("registerServerForObject", argTypes).invoke(null, args);
            if (result != null && result instanceof OServer) {
                oserver = (OServer) result;
                return oserver.createInstance(s, uik, oobjectholder);
            }
        } catch (ClassNotFoundException classnotfoundexception) {
            return false;
        } catch (NoSuchMethodException nosuchmethodexception) {
            return false;
        } catch (SecurityException securityexception) {
            return false;
        } catch (IllegalAccessException illegalaccessexception) {
            return false;
        } catch (IllegalArgumentException illegalargumentexception) {
            return false;
        } catch (InvocationTargetException invocationtargetexception) {
            return false;
        }
        return false;
    }

    public boolean dispatch(int i) {
        boolean flag = false;
        try {
            if (isAnyServerConnected())
                if (i == 0)
                    flag = m_requestSem.tryToAcquire();
                else {
                    m_requestSem.acquire();
                    flag = true;
                }
            if (flag) {
                synchronized (m_serverMap) {
                    for (Enumeration enumeration = m_serverMap.elements(); enumeration.hasMoreElements();) {
                        OServer oserver = (OServer) enumeration.nextElement();
                        if (oserver.isRequestPending()) {
                            flag = oserver.isSelf() || (m_flags & 1) == 0 ? oserver.dispatch(i) : oserver
                                    .dispatchAll(i);
                        }
                    }

                }
            }
        } catch (NullPointerException nullpointerexception) {
            System.err.println("NullPointerException in OEnvironment.dispatch");
            if (m_exitListener != null)
                m_exitListener.exit(0);
        }
        return flag;
    }

    public boolean waitForPendingRequest(int i) {
        if (!isAnyServerConnected())
            return false;
        if (i == 0) {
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

    public boolean isRequestPending() {
        if (m_requestSem.tryToAcquire()) {
            m_requestSem.release();
            return true;
        } else {
            return false;
        }
    }

    public String getLocalHostName() {
        synchronized (m_serverMap) {
            for (Enumeration enumeration = m_serverMap.elements(); enumeration.hasMoreElements();) {
                OServer oserver = (OServer) enumeration.nextElement();
                if (oserver.isConnected())
                    return oserver.getLocalHostName();
            }

        }
        return null;
    }

    public void enterBlockMode(int i) {
        synchronized (m_serverMap) {
            Enumeration enumeration = m_serverMap.elements();
            do {
                if (!enumeration.hasMoreElements())
                    break;
                OServer oserver = (OServer) enumeration.nextElement();
                oserver.enterBlockMode(i);
            } while (true);
        }
    }

    public void leaveBlockMode() {
        synchronized (m_serverMap) {
            Enumeration enumeration = m_serverMap.elements();
            do {
                if (!enumeration.hasMoreElements())
                    break;
                OServer oserver = (OServer) enumeration.nextElement();
                oserver.leaveBlockMode();
            } while (true);
        }
    }

    public void flushBlock() {
        synchronized (m_serverMap) {
            Enumeration enumeration = m_serverMap.elements();
            do {
                if (!enumeration.hasMoreElements())
                    break;
                OServer oserver = (OServer) enumeration.nextElement();
                oserver.flushBlock();
            } while (true);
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

    protected void disconnectServer(OServer oserver) {
        synchronized (m_factoryMap) {
            for (Enumeration enumeration = m_factoryMap.elements(); enumeration.hasMoreElements();) {
                FactoryServerPair factoryserverpair = (FactoryServerPair) enumeration.nextElement();
                if (factoryserverpair.m_server == oserver)
                    factoryserverpair.m_factory = null;
            }

        }
        oserver.disconnect();
    }

    protected int queryServerType(String s) {
        return OEnvironment.ServerTypeRemote;
    }

    protected IExitListener m_exitListener;

    public static final int ENV_NO_FLAG = 0;

    public static final int ENV_DISPATCH_FLAG_ALL = 1;

    protected static final int ServerTypeModule = 1;

    protected static final int ServerTypeRemote = 2;

    protected int m_flags;

    protected Hashtable m_serverMap;

    protected Hashtable m_factoryMap;

    protected OServerStub m_selfServer;

    protected OSemaphore m_requestSem;
}
