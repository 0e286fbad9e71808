package valnotia.uno;

/**
 * Just a pair of factory and associated server
 */
class FactoryServerPair {
    /**
     * is the name the factory was registered
     */
    public String m_objectName;

    /**
     * is the factory object
     */
    public XFactory m_factory;

    /**
     * is the server that owns the factory
     */
    public OServer m_server;

    /**
     * create a pair of factory and server
     */
    public FactoryServerPair(String objectName, XFactory factory, OServer server) {
        m_objectName = objectName;
        m_factory = factory;
        m_server = server;
    }
}
