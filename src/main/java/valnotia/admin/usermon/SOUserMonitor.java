package valnotia.admin.usermon;

import javax.swing.JApplet;
import javax.swing.JFrame;
import javax.swing.Timer;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import valnotia.connect.ConnectionEvent;
import valnotia.connect.IConnectionListener;
import valnotia.connect.MonitorConnection;
import valnotia.daemons.sofficed.AdminType;
import valnotia.daemons.sofficed.OUserHolder;
import valnotia.daemons.sofficed.User;
import valnotia.daemons.sofficed.XMonitor;
import valnotia.daemons.sofficed.XObserver;
import valnotia.uno.OUnoSystemException;
import valnotia.uno.Uik;
import valnotia.uno.XInterface;
import valnotia.util.Cryptor;
import valnotia.util.ILoginPanelListener;
import valnotia.util.LoginPanel;

/**
 * This class represents an applet or frame to display a JTable showing
 * information on users logged in on remote systems running the daemons:
 * <ul>
 * <li> SOfficeD - the office document management daemon 
 * <li> sadmind - the system administration daemon
 * </ul>
 * <p>
 * A simple LoginPanel lets you enter login data.
 * It then connects to the daemons on the server
 * defined in the login panel (default: host of the code base or localhost)
 * and logs you into this server. 
 * <br>
 * After success a JTable with user data shows up and the selected user
 * can be killed.
 * <br>
 * User data is updated periodically.
 * <p>
 * The monitor is split into USER_MODEL, TABLE_VIEW and USER_CONTROLLER.
 */
public class SOUserMonitor extends JApplet implements XObserver, ILoginPanelListener, 
												IConnectionListener
{

  /**
   * Only the XObserver and XInterface ids resolve to this object; any other id yields null, so
   * callers must check the result.
   */
  public XInterface queryInterface(Uik anUik){
   
	 if ( (anUik.isEqual(XObserver.UIK))||(anUik.isEqual(XInterface.UIK)) )
		  return this;
	
   return null;	
  }
  
  /**
   * No reference count is kept; acquire and release do nothing.
   */
  public void acquire(){
  }

  public void release(){
  }
    
  public void killSelectedUser(){
		resetError();
		try{
  			m_userController.killSelectedUser();
		}catch(OUnoSystemException e){
			appendError("killSelectedUser(): caught OUnoSystemException ");
		}
  } 
  
  /**
	called from connectAndLogin().
	create USER_CONTROLLER and TABLE_VIEW (Model should exist)
  */
  protected void initViewAndController(UserModel theModel, XMonitor theMonitor) {
  	// Called only after initConnection returned true, which requires a non-null monitor.
  	m_userController = new UserController(theModel, theMonitor);
  	m_userView = new TableUserView(theModel);
  	// Registering the view lets daemon callbacks that add or remove users refresh the table.
  	theModel.addObserver(m_userView);

 	 //update timer
 	 m_updateTimer = new Timer(5000, new TimerAdapter());
 	 m_updateTimer.start();
	}
	
	public void init() {
		super.init();
		getContentPane().setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.anchor = GridBagConstraints.CENTER;
		getContentPane().add(new Label ("Loading, please wait ..."), c);
	}

	public void start() {
		showLoginPanel();
	}

	protected void showLoginPanel() {
		// A new login panel is built on every start(), prefilled with user root and the default
		// host.
		m_loginPanel = new LoginPanel(this);
		m_loginPanel.setUser("root");
		m_loginPanel.setHost(getHost());
		
		// Replaces the GridBag layout used for the loading label in init().
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(m_loginPanel, BorderLayout.WEST);

		getContentPane().validate();
	}
	
/*
	Connect and login to MonitorConnection.
	Returns true if initialization was successfull.
*/
	protected boolean initConnection(String theUser, String thePwd, String theHost){
		boolean bOK = false;
	
  	m_connection = new MonitorConnection();
	m_connection.connect(theHost);
	m_connection.addConnectionListener(this);
	if (!m_connection.isConnected())
	{
		// remove our applet UI - applet is no longer useable
		getContentPane().removeAll();
		getContentPane().invalidate();
		getContentPane().validate();
			appendError("initConnection(): Could not connect to daemon on host " + theHost);
			// A null connection tells exit() that there is nothing to unregister or close.
			m_connection = null;
	}
	else
	{
		// Created Cryptor
		AdminType theSystemLogin = AdminType.UNAUTHORIZED;
		Cryptor cryptor = new Cryptor();
		// The password is sent only in encrypted form; the key comes from the valnotia.monitorKey
		// property, with a built-in fallback when it is unset.
		String sConstant = System.getProperty("valnotia.monitorKey", "@2 3§#e'rt^*");
		cryptor.encryptString(thePwd, sConstant);
		String  sEncryptedPwd = cryptor.getResult();
		
		theSystemLogin = m_connection.login(theUser, sEncryptedPwd);
		// A login that succeeds but yields no monitor still returns false.
		if (theSystemLogin != AdminType.UNAUTHORIZED)
		{
				m_daemonMonitor = m_connection.getMonitor();
				if (m_daemonMonitor != null)
				{
			bOK = true; // everything successfull
				}
		}
		else
		{ // could not login ...
		  appendError("initConnection(): Could not login user " + theUser);
		  m_connection.disconnect ();
		  m_connection = null;    
		}
	}
	return bOK;
	}
	
	protected String getHost(){
		String theHost = "";
		if (m_isApplet) {
			theHost = getCodeBase().getHost();
		}
		if (theHost.equals("")){
			theHost = new String ("127.0.0.1");
		}	
		return theHost;
	}

/*
	connect and login.
*/
	public void connectAndLogin (String theUser, String thePwd, String theHost) {

		resetError();
		// Logs user and host only, never the password.
		System.out.println("connectAndLogin: " + theUser + "," + theHost);
	/*
	  all further initializations are only necessary on successful
	  connection/login.
	*/
	  	try {
			// initConnection has already recorded the reason in the error string.
			if (!initConnection(theUser, thePwd, theHost)){
				//forget about initialization
				return;
			}
		
		//if we are here we successfully initialized connection and could login
		initUserModel();

		initViewAndController(m_userModel, m_daemonMonitor);

		//do the real layout
		getContentPane().setLayout(new BorderLayout());
		// Drops the login panel so the table fills the whole pane.
		getContentPane().removeAll();
		getContentPane().add(m_userView.getView(), BorderLayout.CENTER);
		getContentPane().validate();
		getContentPane().repaint();
		invalidate();
    doLayout();		
		validate();
	
		}catch(OUnoSystemException e){
			appendError("showUserMonitor: caught OUnoSystemException ");
			appendError("user: " + theUser);
			appendError("host: " + theHost);
		}catch(NullPointerException e){
			appendError("connectAndLogin: caught NullPointerException ");
			appendError("user: " + theUser);
			appendError("host: " + theHost);
		}
	}

	/**
	 * main() sets this to false before init() so getHost() does not touch getCodeBase().
	 */
	protected boolean m_isApplet = true;

	public void initUserModel(){
	  User [] userArray = m_daemonMonitor.getSeqOfUsers();
		m_userModel = new UserModel();
		if (userArray != null)
			m_userModel.addUsers(userArray);
		// The id is kept so exit() can unregister this observer.
		m_myObserverId = m_connection.getMonitor().addObserver(this);
	}

	class TestMouseAdapter extends MouseAdapter{
		public void mouseClicked(MouseEvent me) {
			m_userController.killSelectedUser();
		}
	}

	class TimerAdapter implements ActionListener{
  	public void actionPerformed(ActionEvent ae) {
    	updateUserModel();
		}
	}

	/**
	 * Each tick asks the daemon to refresh every known user, then redraws the table. It iterates a
	 * snapshot array, so logins or logouts during the loop do not disturb it.
	 */
	public void updateUserModel(){
		User [] userArray = m_userModel.getAllUsers();
  	for (int i=0; i<userArray.length; i++){
			OUserHolder theHolder = new OUserHolder();
			theHolder.value = userArray[i];
			m_daemonMonitor.forceUpdate(theHolder);
			m_userView.userChanged(userArray[i]);
		}
	}

	public void exit(){
		// Unregistering and disconnecting happen only with a live connection; the JVM exits either
		// way.
		if (m_connection != null){
			m_connection.getMonitor().removeObserver(m_myObserverId);
  		m_connection.disconnect();
			m_userModel.removeObserver(m_userView);
		}
    System.exit(0);	
	}
	
	private void showInFrame() {
	JFrame aFrame = new JFrame("SOUserMonitor");
	aFrame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {exit();}
	});
   	
  aFrame.getContentPane().add("Center", this);
	aFrame.pack();
	// Overrides the packed size, giving a fixed 485 x 200 window.
	aFrame.setSize(new Dimension(485,200));
	aFrame.setVisible(true);
	}

	public void userLoggedIn(User theUser) {
		// The model stores a copy and ignores a user whose id is already known.
		m_userModel.addUser(theUser);
	}
	public void userLoggedOut(int theUniqueID) {
		m_userModel.removeUser(theUniqueID);	
	}
	

	/**
	 * loginAction is an ILoginPanelListener method
	 */
	public void loginAction () {
		connectAndLogin (m_loginPanel.getUser(), m_loginPanel.getPassword(), m_loginPanel.getHost());
	}


	public void connectionStatus(ConnectionEvent event) {
		System.out.println("MonitorConnection is disconnected.");
	}

	protected void appendError (String theErrorString) {
		// Errors accumulate, one prefixed line each, until resetError() clears them.
		m_sLastError += "SOUserMonitor: "+theErrorString+"\n";
	}


	public void resetError () {
		m_sLastError ="";
	}


	public String getLastErrorString () {
		return m_sLastError;
	}

    protected XMonitor m_daemonMonitor;
	protected int m_myObserverId;
	protected MonitorConnection m_connection;
	protected TableUserView m_userView;
	protected UserController m_userController;
	protected UserModel m_userModel;
    protected LoginPanel m_loginPanel;
    protected String m_sLastError = "";
    protected Timer m_updateTimer;

	public static void main(String[] args) {
		SOUserMonitor theMon = new SOUserMonitor();
		// Must be set before init() and start() so the login panel defaults to 127.0.0.1.
		theMon.m_isApplet = false;
		theMon.init();
		theMon.start();
		theMon.showInFrame();
	}

	public static final boolean DEBUG = false;
}
