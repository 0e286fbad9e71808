package valnotia.uno;

import valnotia.uno.holder.OObjectHolder;

public abstract class OServer {
    public OServer(String s, OEnvironment oenvironment) {
        m_url = s;
        m_environ = oenvironment;
    }

    public final String getUrl() {
        return m_url;
    }

    public final long acquire() {
        return ++m_refCount;
    }

    public final long release() {
        return --m_refCount;
    }

    public boolean isDisconnectAble() {
        return m_refCount == 0L ? true : false;
    }

    public boolean isSelf() {
        return m_url != "self" ? false : true;
    }

    public OEnvironment getEnvironment() {
        return m_environ;
    }

    public abstract boolean isConnected();

    public abstract boolean connect();

    public abstract boolean disconnect();

    public abstract void enterBlockMode(int i);

    public abstract void leaveBlockMode();

    public abstract void flushBlock();

    public abstract boolean registerFactory(String s, XFactory xfactory);

    public abstract boolean deregisterFactory(String s, XFactory xfactory);

    public abstract boolean createInstance(String s, Uik uik, OObjectHolder oobjectholder);

    public abstract int mapIncomingServerId(int i);

    public abstract int mapOutgoingServerId(int i);

    public abstract int getServerId();

    public abstract void addToServerIdMap(int i, int j);

    public String getLocalHostName() {
        return null;
    }

    public boolean dispatch(int i) {
        return false;
    }

    public boolean dispatchAll(int i) {
        return false;
    }

    public boolean isRequestPending() {
        return false;
    }

    protected long m_refCount;

    protected OEnvironment m_environ;

    protected String m_url;
}
