package valnotia.rvi;

import valnotia.StarOffice;
import valnotia.remote.XRmStatus;
import valnotia.uno.Uik;
import valnotia.uno.XInterface;

/**
 * The client factory handed to the remote office when it starts: through it
 * the office's renderer draws the office's windows at the client, in a frame
 * of their own or in the applet, and reports its status.
 */
public class OClientFactory implements XInterface {

    protected StarOffice m_starOffice;
    protected boolean m_showInFrame;
    protected XRmStatus m_status;

    public OClientFactory( StarOffice starOffice, boolean showInFrame, XRmStatus status ){
        m_starOffice = starOffice;
        m_showInFrame = showInFrame;
        m_status = status;
    }

    public XInterface queryInterface( Uik uik ){
        return uik.isEqual( XInterface.UIK ) ? this : null;
    }

    public void acquire(){
    }

    public void release(){
    }
}
