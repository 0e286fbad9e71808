package valnotia.uno.sys;

public class OUrl {
    protected String m_node,m_port,m_protocol,m_resource;
    
    protected static final String     NODE_SEPARATOR= "://";              
    protected static final String     PORT_SEPARATOR= ":";                
    protected static final String     RESOURCE_SEPARATOR= "/";            
    
    public OUrl( String transport ) {
        int pos;
        boolean   portFound= false;
        
        // check for protocol
        pos= transport.indexOf( NODE_SEPARATOR );
        if (pos != -1) {
            m_protocol= transport.substring( 0, pos );
            transport= transport.substring( pos + NODE_SEPARATOR.length() );
        }
        
        // Only the first colon left after the protocol is cut is used, so everything before it
        // becomes the node.
        pos= transport.indexOf( PORT_SEPARATOR );
        if (pos != -1) {
            m_node= transport.substring( 0, pos );
            portFound= true;
            transport= transport.substring( pos + PORT_SEPARATOR.length() );
        }
        
        // The slash is searched after the port's colon has been cut off. It separates port from
        // resource when a colon was seen, and node from resource otherwise.
        pos= transport.indexOf( RESOURCE_SEPARATOR );
        if (pos != -1) {
            if (portFound) 
                m_port= transport.substring( 0, pos );
            else {
                m_node= transport.substring( 0, pos );
                portFound= true;
            }
            
            m_resource= transport.substring( pos + RESOURCE_SEPARATOR.length() );
        }
        else {
            // With no slash, the rest of the string is all port or all node, and the resource
            // stays null.
            if (portFound) 
                m_port= transport;
            else {
                m_node= transport;
            }
            
        }
    }
    
    OUrl( OUrl url ) {
        m_node=url.m_node;
        m_port=url.m_port;
        m_protocol=url.m_protocol;
        m_resource=url.m_resource;
    }

    /**
     * The service argument is stored as the port.
     */
    public OUrl( String node, String service, String protocol, String resource ) {
        m_node=node;
        m_port=service;
        m_protocol=protocol;
        m_resource=resource;
    }

    public String getNode() {
        return m_node;
    }
    
    public String getPort() {
        return m_port;
    }
    
    public String getProtocol() {
        return m_protocol;
    }
    
    public String getResource() {
        return m_resource;
    }
    

    void setNode( String node ) {
        m_node= node;
    }
    
    void setService( String service ) {
        m_port= service;
    }
    
    void setProtocol(String protocol ) {
        m_protocol= protocol;
    }
    
    void setResource( String resource ) {
        m_resource= resource;
    }
}
