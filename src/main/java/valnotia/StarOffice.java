/*
 * Runs a login front end, either as a browser applet or as a stand-alone program through main,
 * that connects to an application server and asks it to start a remote office session. init fills
 * the login panel and the options dialog from applet parameters, command-line name=value pairs,
 * system properties, a remote.ini found on the classpath, or the local host, in that order of
 * preference. Button clicks and Enter key releases go to connect, cancel, about or details.
 * connect encrypts the password, opens a Connection, logs in and calls Start. A closed connection
 * or a failed login brings the login panel back through restart.
 */
package valnotia;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import valnotia.daemons.sofficed.ResultOfLogin;
import valnotia.connect.ConnectionEvent;
import valnotia.connect.IConnectionListener;
import valnotia.remote.XRmStarOffice;
import valnotia.remote.XRmStatus;
import valnotia.rvi.Connection;
import valnotia.rvi.OClientFactory;
import valnotia.rvi.remoteversion;
import valnotia.util.Cryptor;
import valnotia.util.messbox.OMessageBox;
import valnotia.uno.OUnoSystemException;
import valnotia.uno.Uik;
import valnotia.uno.XInterface;

/**
 * The applet listens to its own login panel controls (mouse and key), to the surrounding frame in
 * application mode (window), and to the Connection (connection status), so it owns the whole login
 * flow.
 */
public class StarOffice extends Applet implements 	MouseListener,
													KeyListener,
													ComponentListener,
													WindowListener,
													IConnectionListener
{
    /**
     * Public, static and not final, so other code can reassign it.
     */
    public static String VERSION = "StarOffice 5.0";
    /**
     * Created in init; connect removes it from the applet when the office is not shown in a
     * separate frame, and restart adds it back.
     */
    private OLoginPanel m_loginPanel;
    private Panel m_officePanel;
    /**
     * Replaced on every connect attempt and set to null after a failed login; restart does not
     * touch it.
     */
    private Connection m_connection;
    private Dimension m_initSize;
    /**
     * True by default; main sets it to false before calling init, which picks the parameter source
     * and the enabled buttons from it.
     */
    private boolean m_isApplet = true;
    /**
     * Starts true and is cleared only by ORmStatus.ShowError; connect reads it when Start throws.
     */
    private boolean m_status = true;
    /**
     * When true, connect skips the login call and treats the login as OK; set from a noLogin value
     * of exactly "true".
     */
    private boolean m_noLogin = false;
    /**
     * Holds the factory passed to the server's Start call on the last successful login.
     */
    private OClientFactory m_clientFactory;
    // options dialog holding the server settings
    private OptionsDlg m_optionsDlg;
    /**
     * Name looked up in each classpath entry by existsRemoteIni and initViaPropertyFile.
     */
    private String propertiesFilename = "remote.ini";
    /** If there have been passed values to the main function, this field
        is set to true.
    */
    private static boolean m_hasCommandLineParams = false;
    /**
     * Created only in main, so countServerParams and initViaCommandLine work only on the
     * application path; init calls them only when m_hasCommandLineParams is true.
     */
    private static Hashtable m_paramTable = null;
    /**
     * Set only by main; it stays null when running as an applet.
     */
    private static Frame m_frame;
    
    /**
        main routine
     */
    public static void main( String[] packageParams) {

        // create Hashtable which holds all command line parameters
        m_paramTable = new Hashtable(20);

        // command line parameters are not scanned on the JavaOS
        if (!System.getProperty("os.name").equals("JavaOS"))
            m_hasCommandLineParams = scanCommandLineParameter(packageParams, m_paramTable);

        // init and start run before the applet is added to the frame, so start finds no parent and
        // leaves the size unchanged.
        StarOffice starofficeApp = new StarOffice();
        // Must be cleared before init, otherwise init would call getParameter, which needs an
        // applet context.
        starofficeApp.m_isApplet = false;
        starofficeApp.init();
        starofficeApp.start();

        // create frame for the application        
        m_frame = new Frame("StarOffice for Java");
        // The frame listens for window events so that closing it reaches windowClosing, which
        // exits the VM.
        m_frame.add("Center", starofficeApp);
        m_frame.addWindowListener(starofficeApp);
        Dimension frameSize = new Dimension(350, 170);
        // pack lays out the components; setSize then replaces the packed size with a fixed 350 by
        // 170.
        m_frame.pack();
        m_frame.setSize(frameSize);
        // Centering comes after setSize so it uses the final bounds, e.g. on a 1024 by 768 screen
        // the frame goes to (337, 299).
        starofficeApp.center();
        m_frame.setVisible(true);
    }

    /** This method scans the given string-array from the command line
        and stores the values in the given Hashtable.
        @param packageParams contains the parameters passed at command line
        @param table holds the parameters passed at command line in the
        format name/value
        @return true if there has been passed at least one parameter, false
        else
    */
    protected static boolean scanCommandLineParameter( String[] packageParams, Hashtable table) {
            // param is not reset inside the loop, but every path either assigns it or exits.
            String param = null;
            String name = null;
            boolean hasParam = false;
        
            // iterate through all the parameters given to main-function
            for (int i=0; i < packageParams.length; i++) {
                // retrieve parameter-values
                StringTokenizer st = new StringTokenizer(packageParams[i], "=");
                // Each argument is split at "=", and only the first two tokens are used;
                // "server1=host=x" stores host under server1, and "=host" gives name "host" with
                // no value, so usage is printed.
                name = st.nextToken();
                if (name.equals("/help") || name.equals("-help") || name.equals("--help")) {
                    // help requested
                    StarOffice.displayUsage();
                    // Help ends the program before any window is created, with status 1.
                    System.exit(1);
                }
                try {
                    param = st.nextToken();
                }
                catch (NoSuchElementException e) {
                    // there has been passed a wrong parameter
                    StarOffice.displayUsage();
                    // An argument without "=" and a value is rejected the same way as a help
                    // request.
                    System.exit(1);
                }   
                
                // A repeated name overwrites the earlier value, so the last occurrence wins.
                table.put(name, param);
                hasParam = true;
            }
            
            return hasParam;
    }

    /** Displays usage-information for the StarOffice for Java if there has
        been passed   /help
        at the command-line.
    */ 
    private static void displayUsage() {
        // Only prints the usage; each caller exits right after it.
        System.out.println();
        System.out.println("StarOffice for Java, (C) 1999 by Example Software");
        System.out.println();
        System.out.println("Usage: java valnotia.StarOffice [server1=name] ... [server99=name] [fileServer=name] [printServer=name]");
        System.out.println();
        System.out.println("Example:");
        System.out.println("========");
        System.out.println();
        System.out.println("java valnotia.StarOffice server1=AppServer server2=ExtraServer:8126 fileServer=files.example printServer=203.0.113.12");
        System.out.println();
    }

    /**
        check if any command line properties have been set.
     */
    protected boolean hasCommandLineProperties() {
        try {
            // Looks at server1, fileServer and printServer only; a server2 property set without
            // server1 does not count.
            if (System.getProperty("server1") != null ||
                System.getProperty("fileServer") != null  ||
                System.getProperty("printServer") != null)
                return true;
            else
                return false;
        }
        catch(SecurityException e) {
            // Without permission to read properties, the property source is treated as absent and
            // init falls through to remote.ini or the local host.
            e.printStackTrace();
            return false;
        }
    }

    public void connectionStatus( ConnectionEvent event) {
        // Any other event code is ignored; a closed connection shows the login panel again with an
        // empty password.
        if (event.getCode() == ConnectionEvent.CONNECTION_CLOSED)
            restart();
    }

    public void windowActivated(WindowEvent e) {}
    public void windowClosed(WindowEvent e) {}

    public void windowClosing( WindowEvent e) {
        // Closing the application frame ends the VM at once without disconnecting.
        System.exit(0);
    }

    public void windowDeactivated(WindowEvent e) {}
    public void windowDeiconified(WindowEvent e) {}
    public void windowIconified(WindowEvent e) {}
    public void windowOpened(WindowEvent e) {}

    public Window getMainWindow()
    {
        // Walks up the container chain to the first Frame; it returns null when there is none, for
        // example in a browser whose container chain holds no Frame.
        Component comp = getParent();
        while ((comp != null) && (!(comp instanceof Frame)))
            comp = comp.getParent();
            
        return (Window) comp;
    }
    
    public void center() 
    {
        // Does nothing when no enclosing Frame exists.
        Component comp = getMainWindow();
        if (comp == null) 
            return;
        
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Rectangle rect = comp.getBounds();
        
        // Centers using the whole screen, e.g. a 350 by 170 frame on a 1280 by 1024 screen is
        // placed at (465, 427).
        comp.setLocation((screenSize.width - rect.width) / 2, (screenSize.height - rect.height) / 2);
    }

    /**
        init routine
     */
    public void init() 
    {
        super.init();
        
        String fileserver = null;
        String printer = null;
        String parameterFileserver = null;

        // register listener
        addComponentListener(this);

        // BorderLayout lets the login panel added at "Center" fill the applet.
        setLayout( new BorderLayout() );

        m_loginPanel = new OLoginPanel();

        // The options dialog needs a parent Frame; an unshown, throwaway frame is used so the
        // dialog does not depend on finding the real container.
        Frame dummyFrame = new Frame();
        m_optionsDlg = new OptionsDlg( dummyFrame, true );

        // if the class is running as an applet in a browser...
        Component focusNextComp;
        // Applet mode reads HTML parameters; application mode chooses among command line, system
        // properties, remote.ini and the local host.
        if (m_isApplet) {
            // ... retrieve the parameters.
            parameterFileserver = getParameter("fileServer");
            fileserver = parameterFileserver;
            printer = getParameter("printServer");
            String paramNoPwd = null;

            // test if the user hasn't to supply user/password
            paramNoPwd = getParameter("noLogin");
            // Only the exact lowercase string "true" switches login off.
            if ((paramNoPwd != null) && paramNoPwd.equals("true"))
                m_noLogin = true;

            // Missing file and print servers become empty strings so the edit fields are never
            // given null.
            if (fileserver == null)
                fileserver = "";
            if (printer == null)
                printer = "";

            // the Browser parameter decides whether the office is shown
            // within the applet instead of a separate frame
            String paramBrowser = getParameter( "Browser" );

            // Boolean.valueOf is true only for "true", ignoring case, so a missing or other
            // Browser value checks "show in frame", and Browser=true unchecks it.
            m_loginPanel.showInFrameCB.setState( !Boolean.valueOf(paramBrowser).booleanValue() );

            // temporary variable which holds all servers (hosts)
            // of the application-servers (a vector, because the size
            // of the appservers vector may differ.
            String appServers;
            // Starts with room for 10 servers and grows by 5.
            Vector appServersVec = new Vector(10, 5);
            
            // if the parameter useChoice is not set to yes, only
            // server1 should be taken as possible server

            if ((getParameter("useChoice") != null)
                        && getParameter("useChoice").equals("yes")) {
                // With useChoice=yes the dialog offers a list of servers instead of a single edit
                // field.
                m_optionsDlg.hasChoice = true;
                m_optionsDlg.initControls();
        
                // retrieve the TCP/IP-addresses of all application-servers
                int i=2;
                // Collects server1, server2 and so on until the first missing number; with
                // server1, server2 and server4 given, only the first two are used, and with no
                // server1 an empty list is passed.
                appServers = getParameter("server1");
                if (appServers != null) {
                    while (appServers != null) {
                        appServersVec.addElement(appServers);
                        appServers = getParameter("server" + String.valueOf(i));
    
                        i++;
                    }
                }
                m_optionsDlg.initServerChoice(appServersVec);
            }
            else {
                // only take server1 as server for application
                m_optionsDlg.hasChoice = false;
                m_optionsDlg.initControls();
        
                // Without a server list, the host the applet was loaded from takes priority, then
                // server1, then the local host.
                String host = getCodeBase().getHost();
        
                if (!host.equals("")) {
                    // use code base
                    m_optionsDlg.appServerText = host;
                    m_optionsDlg.serverEdit.setText(host);
                }
                else {
                    // no codebase host --> use server1-parameter
                    appServers = getParameter("server1");
                    
                    if (appServers != null) {
                        m_optionsDlg.appServerText = appServers;
                        m_optionsDlg.serverEdit.setText(appServers);
                    }
                    else {
                        // no parameter given --> use standard server (local host)
                        m_optionsDlg.appServerText = "127.0.0.1";
                        m_optionsDlg.serverEdit.setText(m_optionsDlg.appServerText);
                    }
                }
            }
            
            // The file and print servers are set in both applet branches, after the server
            // controls exist.
            m_optionsDlg.fileServer = fileserver;
            m_optionsDlg.fileserverEdit.setText(fileserver);
            m_optionsDlg.printerServer = printer;
            m_optionsDlg.printerserverEdit.setText(printer);

            // the user edit field gets the initial focus
            focusNextComp = m_loginPanel.userEdit;

          }
        else { // running within a local application
            // The sources are tried in order: main's name=value arguments, then -D system
            // properties, then remote.ini, then the local host.
            if (m_hasCommandLineParams) {
                // if there is more than one server entered at the commandline, all
                // server-choices have to be put in the option-dialog
      		    if (countServerParams() > 1)
      		        m_optionsDlg.hasChoice = true;
  		        // hasChoice is only ever set to true here; with one server or none it keeps the
  		        // value the dialog already holds.
  		        m_optionsDlg.initControls();
  		        initViaCommandLine();
    		}
    		else if (hasCommandLineProperties()) {
			    // use commandline-properties to retrieve initialization-data
      		    if (countServerProperties() > 1)
      		        m_optionsDlg.hasChoice = true;
      		    m_optionsDlg.initControls();
    		    initViaProperties();
			}
    		else {
			    // if existing use settings from remote.ini to start
			    if (existsRemoteIni()) {
                    // A remote.ini always turns on the server list, even if it names only one
                    // server.
                    m_optionsDlg.hasChoice = true;
                    m_optionsDlg.initControls();
                    initViaPropertyFile();
                }
                else {
                    // if neither properties nor remote.ini were found, use 
			        // the localhost's ip-address as startingpoint
                    String hostName = "127.0.0.1";
        		    m_optionsDlg.hasChoice = false;
        		    m_optionsDlg.initControls();
    	            m_optionsDlg.appServerText = hostName;
                    m_optionsDlg.serverEdit.setText(hostName);
                }
			}
		
			// Both modes start with the focus in the user name field.
			focusNextComp = m_loginPanel.userEdit;
        }

        // add all listeners of the StarOffice-Applet to the buttons
        m_loginPanel.connectBtn.addMouseListener(this);
        // Clicks on the four buttons are sent to mouseClicked.
        m_loginPanel.cancelBtn.addMouseListener(this);
        m_loginPanel.aboutBtn.addMouseListener(this);
        m_loginPanel.detailsBtn.addMouseListener(this);

        m_loginPanel.userEdit.addKeyListener(this);
        // Key listeners on the edit fields and buttons let Enter act on the focused control; from
        // either edit field Enter connects.
        m_loginPanel.passwordEdit.addKeyListener(this);
        m_loginPanel.connectBtn.addKeyListener(this);
                
        m_loginPanel.cancelBtn.addKeyListener(this);
        m_loginPanel.aboutBtn.addKeyListener(this);
        m_loginPanel.detailsBtn.addKeyListener(this);
        add(m_loginPanel, "Center");
        
        // The panel is laid out before the applet's own layout so that its controls have sizes
        // when the applet validates.
        m_loginPanel.invalidate();
        m_loginPanel.doLayout();
        m_loginPanel.validate();

        // Sets the enabled state of every control for the current mode, including the cancel and
        // frame checkbox rules in setEnabledAll.
        setEnabledAll(true);

        // requestFocus is called before the window is shown in application mode.
        focusNextComp.requestFocus();
        
        invalidate();
        doLayout();
        validate();
    }

    protected int countServerParams() {
        // count the consecutive serverN parameters given at the
        // command line
        int i=0;
        // Counts consecutive keys from server1 upward: server1, server2 and server4 give 2, and no
        // server1 gives 0; init uses a count above 1 to turn on the server list.
        String serverParam =  null;
        do {
            // Relies on m_paramTable, which exists only after main has run.
            serverParam = (String)m_paramTable.get("server"+ (i+1));
            if (serverParam != null)
                i++; 
            else
                break;
        } while (serverParam != null);

        return i;
    }
    
    protected int countServerProperties() {
	// count the consecutive serverN system properties
    try {
	    // Same consecutive count as countServerParams, but over system properties.
	    int i=0;
	    String serverParam =  null;
	    do {
	        serverParam = System.getProperty("server"+ (i+1));
	        if (serverParam != null)
	            i++; 
	        else
	            break;
	    } while (serverParam != null);
	    
	    return i;
	}
	catch (SecurityException e) {
	    System.out.println("Could not retrieve server-properties.");
	    e.printStackTrace();
	}
	
	// Reached only when reading a property is not permitted; a count of 0 leaves hasChoice
	// unchanged.
	return 0;
    }

    /**
        get all necessary information from the command line-parameter
        which was passed to the java-interpreter running Java StarOffice
    */
    protected void initViaCommandLine() {
        String fileserver = null;
        String printer = null;

        String paramNoPwd = null;
        // test if the user hasn't to supply user/password
        paramNoPwd = (String)m_paramTable.get("noLogin");
        // Only the command-line source reads noLogin; system properties and remote.ini do not set
        // it.
        if ((paramNoPwd != null) && paramNoPwd.equals("true"))
            m_noLogin = true;

        // set all application servers
        String appServers;

        // without a server choice, only server1 is taken as server
        Vector v = new Vector(10, 5);
        // Read once before the branch; with a server list it is the first element, otherwise the
        // value is looked up again below.
        appServers = (String)m_paramTable.get("server1");

        if (m_optionsDlg.hasChoice) {
            // retrieve the TCP/IP-addresses of all application-server
            int i=2;
            // Stops at the first missing number, so gaps cut the list short.
            while (appServers != null) {
                      	v.addElement(appServers);
                      	
                appServers = (String)m_paramTable.get("server"+ i);
  	            i++;
            }
            m_optionsDlg.initServerChoice( v );
        }
        else {
            String hostName = (String)m_paramTable.get("server1");
            
            // A missing server1 falls back to the local host address.
            if (hostName == null)
                hostName = "127.0.0.1";
            m_optionsDlg.appServerText = hostName;
            m_optionsDlg.serverEdit.setText(hostName);
        }

        // retrieve fileServer/printServer
        fileserver = (String)m_paramTable.get("fileServer");
        // Empty strings stand in for missing file and print servers so the fields and the dialog
        // never hold null.
        if (fileserver == null)
            fileserver = "";
        // fill the controls with the appropriate values
        m_optionsDlg.fileServer = fileserver;
        m_optionsDlg.fileserverEdit.setText(m_optionsDlg.fileServer);

        printer = (String)m_paramTable.get("printServer");
        if (printer == null)
            printer = "";
        m_optionsDlg.printerServer = printer;
        m_optionsDlg.printerserverEdit.setText(m_optionsDlg.printerServer);
    }

    /**
        get all necessary information from the property-settings by System.getProperty()
        which was passed to the java-interpreter running Java StarOffice
    */
    protected void initViaProperties() {
        String fileserver = null;
        String printer = null;

	// set all application servers
	String appServers;

	// If reading any property is denied, the controls set before the exception keep their values
	// and the rest are left as they were.
	try {
	    // without a server choice, only server1 is taken as server
	    Vector v = new Vector(10, 5);
	    appServers = System.getProperty("server1");

	    if (m_optionsDlg.hasChoice) {
		// retrieve the TCP/IP-addresses of all application-server
		int i=2;
		// Collects server1, server2 and so on until the first missing one, as on the command-line
		// path.
		while (appServers != null) {
  		    v.addElement(appServers);
		    appServers = System.getProperty("server"+ i);
  		    i++;
		}
		m_optionsDlg.initServerChoice( v );
	    }
	    else {
	        String hostName = System.getProperty("server1");
                if (hostName == null)
                    hostName = "127.0.0.1";
		m_optionsDlg.serverEdit.setText(hostName);
		m_optionsDlg.appServerText = hostName;
            }

	    // retrieve fileServer/printServer
	    fileserver = System.getProperty("fileServer");
	    if (fileserver == null)
    	        fileserver = "";
	    m_optionsDlg.fileServer = fileserver;
	    m_optionsDlg.fileserverEdit.setText(m_optionsDlg.fileServer);
    
	    printer = System.getProperty("printServer");
	    if (printer == null)
    	        printer = "";
    	    m_optionsDlg.printerServer = printer;
            m_optionsDlg.printerserverEdit.setText(m_optionsDlg.printerServer);
	}
	catch (SecurityException e) {
	    System.out.println("Could not retrieve server-properties.");
	    e.printStackTrace();
        }
    }

    /** Tests if there exists a remote.ini in the classpath and returns
        this information.
    */
    public boolean existsRemoteIni() {
        // Returns true if any classpath entry holds remote.ini; jar entries are tested as
        // directories and so do not match.
        boolean exists = false;
        String classpath = null;
        File file = null;

        try {
            classpath = System.getProperty("java.class.path");
        }
        catch(SecurityException e) {
            // Without permission to read the classpath, no file source is used and init falls back
            // to the local host.
            return false;   // remote.ini will be inaccessible
        }

	// search all classpath entries for remote.ini
	StringTokenizer st = new StringTokenizer(classpath, File.pathSeparator);
	
	int tokens = st.countTokens();
	String path;
	for (int i=0; i < tokens; i++) {
	    path = st.nextToken();
	    file = new File(path, propertiesFilename);
            try {
                if (file.exists())
				    exists = true;
            }
            catch (SecurityException e) {
                // A denied file check on any entry makes the whole answer false, even if an
                // earlier entry matched.
                return false;   // remote.ini will be inaccessible
            }
	}
	
	return exists;
    }

    /**
        get all necessary information from the file remote.ini and init the
        client.
     */
    protected void initViaPropertyFile() {
        String classpath; 
        FileInputStream inputStream;
        File file = null;

        // Called only after existsRemoteIni returned true, so the property read is not guarded
        // here.
        classpath = System.getProperty("java.class.path");
	// search all classpath entries for remote.ini
	StringTokenizer st = new StringTokenizer(classpath, File.pathSeparator);
	
	int tokens = st.countTokens();
	String path;
	// The first classpath entry that holds remote.ini wins; the break leaves file pointing at it.
	for (int i=0; i < tokens; i++) {
	    path = st.nextToken();
	    file = new File(path, propertiesFilename);
	    if (file.exists())
		break;
	}
	
	// file is null only when the classpath has no entries; in either case the program stops with
	// status 1.
	if (file == null || !file.exists()) {
	    System.err.println();
	    System.err.println("Could not find remote.ini.");
	    System.err.println("Please place it somewhere in the classpath.");
	    System.exit(1);
	}

        Properties properties = null;

        try {
	    inputStream = new FileInputStream(file);

	    properties = new Properties();
	    // The stream is closed in finally, so it is released even when load fails.
	    try { properties.load(inputStream); } finally { inputStream.close(); }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // On a read failure the dialog keeps its initial controls and the file and print
            // servers stay unset.
            return;
        } catch(IOException e) {
            e.printStackTrace();
            return;
        }
	

	// set all application servers
	String appServers;
	// Collects consecutive server entries from the file; with no server1 the choice list is empty.
	appServers = properties.getProperty("server1");
	Vector v = new Vector(10, 5);
   	// retrieve the TCP/IP-addresses of all application-server
	int i=2;
	while (appServers != null) {
    	    v.addElement(appServers);
	    appServers = properties.getProperty("server"+ i);
	    i++;
	}

	m_optionsDlg.initServerChoice( v );

	// retrieve fileServer/printServer
        String fileserver = properties.getProperty("fileServer");
	if (fileserver == null)
    	    fileserver = "";
        m_optionsDlg.fileServer = fileserver;

        m_optionsDlg.fileserverEdit.setText(m_optionsDlg.fileServer);
    
        String printer = properties.getProperty("printServer");
	if (printer == null)
    	    printer = "";
	m_optionsDlg.printerServer = printer;
	m_optionsDlg.printerserverEdit.setText(m_optionsDlg.printerServer);
    }

    /**
        start routine.
     */
    public void start() {
        // Makes the applet fill its container; in application mode main calls this before the
        // applet has a parent, so it has no effect there.
        Component c = getParent();
        if( c != null ) {
            setSize( c.getSize() );
        }
    }

    /**
     *  resets the original state
     */
     public void restart() {
        // connect removed the login panel only when the office is shown inside the applet, so it
        // is added back only in that case.
        if( !m_loginPanel.showInFrameCB.getState() )
            add( "Center", m_loginPanel );

        // The password is cleared so a failed or closed session never leaves it in the field.
        m_loginPanel.passwordEdit.setText("");
        setEnabledAll( true );
        m_loginPanel.setVisible(true);
    }

    /**
     *  keyPressed
     */
    public void keyPressed(KeyEvent e) {}

    /**
     * keyReleased
     */
    public void keyReleased(KeyEvent e){
        // Enter on cancel, about or details runs that action; Enter on any other control (the user
        // or password field or the connect button) connects.
        if( e.getKeyCode() == KeyEvent.VK_ENTER )
        {  if( e.getSource() == m_loginPanel.cancelBtn )
                cancel();
           else if( e.getSource() == m_loginPanel.aboutBtn )
                about();
           else if( e.getSource() == m_loginPanel.detailsBtn )
                details();
           else
                connect();
        }
    }

    /**
     * cancel button
     */
    public void cancel(){
        // Exits without disconnecting; setEnabledAll keeps this button disabled in applet mode.
        System.exit(0);
       }

    /**
     * details button
     */
    public void details(){
        // The dialog is centered before it is shown, then the applet's window is brought forward
        // again.
        m_optionsDlg.center();
        m_optionsDlg.show(true);
        toFront();
    }

    /**
     * connect button
     */
    public void connect(){
        // Starts as OK so that the noLogin path needs no server answer.
        ResultOfLogin resultLogin = ResultOfLogin.OK;

        String passwd = m_loginPanel.passwordEdit.getText();

        Cryptor crypt = new Cryptor();
        // The key comes from the valnotia.appServerKey system property, with a default when it is
        // unset, and the encrypted text is prefixed with "1" before it is sent.
        crypt.encryptString(passwd, System.getProperty("valnotia.appServerKey", "CHANGEME"));
        passwd = "1" + crypt.getResult();
        
        // All controls are disabled for the whole attempt; restart enables them again after a
        // failure.
        setEnabledAll( false);

        m_connection = new Connection(); 
        // Failure to connect skips login entirely and ends as UNKNOWN_ERROR.
        if( m_connection.connect( m_optionsDlg.getAppServer() ) ) 
		{
			// Registered only after a successful connect, so a closed connection later runs
			// restart through connectionStatus.
			m_connection.addConnectionListener( this );

			if (m_noLogin)
	            resultLogin = ResultOfLogin.OK;
	        else
	            resultLogin = m_connection.login( m_loginPanel.userEdit.getText(), passwd, "" );

            if( resultLogin == ResultOfLogin.OK ) {
                // Asks the server for the named object by its XRmStarOffice UIK; a null result is
                // treated as UNKNOWN_ERROR.
                XInterface xi = m_connection.createObject( "StarOffice.valnotia.de", XRmStarOffice.UIK );

                if( xi != null ) 
				{
					XRmStarOffice sdivOffice = (XRmStarOffice) xi;
                    // The factory gets this applet, the frame-mode choice and a fresh ORmStatus,
                    // through which the server reports errors, warnings and version data.
                    m_clientFactory = new OClientFactory( this,
                                                          m_loginPanel.showInFrameCB.getState(),
                                                          new ORmStatus() );

                    try {
                        // Start receives the user name, the already encrypted password, the file
                        // server text as typed in the options dialog, and the client's remote
                        // version.
                        sdivOffice.Start( m_clientFactory,
										  ("uno://:" + 8125 + "/OfficeWindow"), 
										 m_loginPanel.userEdit.getText(),
										 passwd,
										 m_optionsDlg.fileserverEdit.getText(),
                                            "java", 
                                            "StarOffice",
										 "", 
										 0,
										 remoteversion.VERSION
                                        );
                                        
                    }
                    catch (OUnoSystemException e) {
                        // Both branches yield UNKNOWN_ERROR, so an OUnoSystemException from Start
                        // always ends in the failure path.
                        if (m_status)
                            resultLogin = ResultOfLogin.UNKNOWN_ERROR;
                        else
                            resultLogin = ResultOfLogin.UNKNOWN_ERROR;
                    }
                  }
                  else
                    resultLogin = ResultOfLogin.UNKNOWN_ERROR;
                }
              }
              else
                resultLogin = ResultOfLogin.UNKNOWN_ERROR;

        // On failure a modal message explains the result, then the connection is closed and
        // dropped and the login panel is reset.
        if( resultLogin != ResultOfLogin.OK )
        {   Frame frame = new Frame();
            OMessageBox msgBox = new OMessageBox( frame,
                                        "StarOffice for Java Error",
                                        loginText(resultLogin),
                                        "stop.gif",
                                        true );
            msgBox.show();
            frame.dispose();
            // Also reached after a failed connect, so disconnect is called on a connection that
            // never opened.
            m_connection.disconnect();
            m_connection = null;
            restart();
        }
        else {
            // After a successful login the panel leaves the applet only when the office is not
            // shown in a separate frame.
            if( !m_loginPanel.showInFrameCB.getState() )
                remove( m_loginPanel );
        }
    }

    /**
     * about button
     */
    public void about() {
        // show the about dialog
        Frame frame = new Frame();
        // The dialog is only constructed here; the temporary parent frame is disposed as soon as
        // the constructor returns.
        OAboutDialog aboutDlg = new OAboutDialog( frame );
        frame.dispose();
        toFront();
    }

    /**
     *  keyTyped
     */
    public void keyTyped(KeyEvent e){}

    /**
     * mouseClicked
     */
    public void mouseClicked(MouseEvent e) {
        // Only the four login buttons are handled; clicks from any other source are ignored.
        if( e.getSource() == m_loginPanel.connectBtn )
            connect();
        else if( e.getSource() == m_loginPanel.cancelBtn )
                cancel();
            else if( e.getSource() == m_loginPanel.aboutBtn )
                    about();
                else if( e.getSource() == m_loginPanel.detailsBtn )
                    details();
    }

    public void toFront()
    {
        // find the frame
        Component comp = getParent();
        // Unlike getMainWindow, this stops at any Window, so a dialog container also counts.
        while( comp != null && !(comp instanceof Window) )
            comp = comp.getParent();

        if( comp instanceof Window )
            ((Window)comp).toFront();
        // Focus is requested even when no enclosing window was found.
        requestFocus();
    }


    /**
     *  mouseEntered
     */
    public void mouseEntered(MouseEvent e) {}
    
    /**
     * mouseExited
     */
    public void mouseExited(MouseEvent e){}

    /**
     * mousePressed
     */
    public void mousePressed(MouseEvent e){}

    /**
     * mouseReleased
     */
    public void mouseReleased(MouseEvent e) {}

    /**
     * componentHidden
     */
    public void componentHidden( ComponentEvent e ) {}

    /**
     * componentMoved
     */
    public void componentMoved( ComponentEvent e ) {}

    /**
     * componentResized
     */
    public void componentResized( ComponentEvent e ) {}

    /**
     * componentShown
     */
    public void componentShown( ComponentEvent e ){}

    public void setEnabledAll( boolean b )
    {
        // Edit fields, connect, details and about follow b in both modes.
        m_loginPanel.userEdit.setEnabled( b );
        m_loginPanel.passwordEdit.setEnabled( b );
        m_loginPanel.connectBtn.setEnabled( b );
        m_loginPanel.detailsBtn.setEnabled( b );
        // In a browser the cancel button stays disabled, since it would end the VM; the frame
        // checkbox is usable only there.
        if( m_isApplet )
        {   m_loginPanel.showInFrameCB.setEnabled( b );
            m_loginPanel.cancelBtn.setEnabled( false );
        }
        else
        {   m_loginPanel.showInFrameCB.setEnabled( false );
            // A stand-alone program always shows the office in a frame, so the checkbox stays
            // disabled and cancel follows b.
            m_loginPanel.cancelBtn.setEnabled( b );
        }
        m_loginPanel.aboutBtn.setEnabled( b );
    }
    
    /**
        the text of a login's result, for the message box
     */
    static String loginText( ResultOfLogin result )
    {
        // Identity checks against the ResultOfLogin constants; any result not listed, including
        // UNKNOWN_ERROR, gets the generic text.
        if( result == ResultOfLogin.NO_LICENSE )
            return "No license is left for another user.";
        if( result == ResultOfLogin.ALREADY_LOGGED_IN )
            return "This user is already logged in.";
        if( result == ResultOfLogin.SECURITY_VIOLATION )
            return "Wrong user name or password.";
        if( result == ResultOfLogin.COULD_NOT_TO_FILESERVER )
            return "Could not connect to the file server.";
        if( result == ResultOfLogin.NO_CONFIGURATION )
            return "There is no StarOffice configuration for this user.";
        return "The login failed for an unknown reason.";
    }

    /**
     * Status callback that the server reaches through the client factory; the error callback only
     * clears m_status, and only the ResultOfLogin warning and info overloads show a message box.
     */
    public class ORmStatus implements XRmStatus
    {
    	/**
    	 * Answers only for its own two interfaces; any other UIK returns null.
    	 */
    	public XInterface queryInterface( Uik aUik )
        {   if( aUik.isEqual(XRmStatus.UIK) || aUik.isEqual(XInterface.UIK) )
                return this;
            else 
                return null;
        }

    	/**
    	 * No reference counting is kept; the instance lives as long as the factory holds it.
    	 */
    	public void acquire(){}

    	public void release(){}

    	public int GetRemoteVersion()
        {
            // Reports the same version number that connect passes to Start.
            return remoteversion.VERSION;
        }

    	public int GetSystemType()
        {
            return 33554432;
        }

    	public int GetSystemCharSet()
        {
            return 0;
        }
        
        public void ShowError( String aText, short aButton )
        {
            // Clears the outer applet's flag, which connect reads when Start throws; the text and
            // button are not shown.
            StarOffice.this.m_status = false;
        }
        
        public void ShowWarning( String aText, short aButton )
        { // dummy
        }

        public void ShowWarning( String aText, ResultOfLogin result )
        {   System.err.println( "Warning: " + aText  + " Code: " + result );
            Frame frame = new Frame();
            OMessageBox warning = new OMessageBox(    frame,
                                                    "StarCafe Warning",
                                                    loginText(result),
                                                    "exclamation.gif",
                                                    true
                                                  );
            warning.show();
        }

        public void ShowInfo( String aText, short aButton )
        { // dummy
        }

        public void ShowInfo( String aText, ResultOfLogin result )
        {   System.err.println( "Info: " + aText  + " Code: " + result );
            Frame frame = new Frame();
            OMessageBox info = new OMessageBox(    frame,
                                                    "StarCafe Info",
                                                    loginText(result),
                                                    "information.gif",
                                                    true
                                                );
            info.show();
        }

        public void Quit()
        {   System.out.println("Status : quit" );
        }
    }
}
