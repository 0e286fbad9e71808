/*
 * Base for the endpoints an OEnvironment talks to, each with a fixed URL and tied to one
 * environment. Subclasses supply connection handling, factory registration, instance creation and
 * server-id mapping; the dispatch hooks default to doing nothing and returning false or null. A
 * plain reference count decides whether the environment may disconnect the server.
 */
package valnotia.uno;

import valnotia.uno.holder.OObjectHolder;

public abstract class OServer {
    public OServer(String url, OEnvironment environ) {
        m_url = url;
        m_environ = environ;
    }

    public final String getUrl() {
        return m_url;
    }

    /**
     * acquire and release only change the count; nothing here disconnects when it reaches zero.
     */
    public final long acquire() {
        return ++m_refCount;
    }

    public final long release() {
        return --m_refCount;
    }

    public boolean isDisconnectAble() {
        return m_refCount == 0L;
    }

    /**
     * Checks the URL against "self"; the environment uses this to route dispatch and to skip the
     * self server when copying servers.
     */
    public boolean isSelf() {
        return m_url == "self";
    }

    public OEnvironment getEnvironment() {
        return m_environ;
    }

    public abstract boolean isConnected();

    public abstract boolean connect();

    public abstract boolean disconnect();

    public abstract void enterBlockMode(int connectionId);

    public abstract void leaveBlockMode();

    public abstract void flushBlock();

    public abstract boolean registerFactory(String implName, XFactory factory);

    public abstract boolean deregisterFactory(String implName, XFactory factory);

    public abstract boolean createInstance(String implName, Uik type, OObjectHolder rInst);

    public abstract int mapIncomingServerId(int serverId);

    public abstract int mapOutgoingServerId(int serverId);

    public abstract int getServerId();

    public abstract void addToServerIdMap(int incomingMapTo, int outgoingMapTo);

    public String getLocalHostName() {
        return null;
    }

    public boolean dispatch(int millisecond) {
        return false;
    }

    public boolean dispatchAll(int millisecond) {
        return false;
    }

    public boolean isRequestPending() {
        return false;
    }

    protected long m_refCount;

    protected OEnvironment m_environ;

    protected String m_url;
}
