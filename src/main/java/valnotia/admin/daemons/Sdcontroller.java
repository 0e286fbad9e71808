/*
 * Applet subclass that, after a successful login, shows a DaemonView of the daemon model and
 * registers itself as observer on each daemon's controller, so change notifications reach the
 * view. Login builds the view before registering observers, because update forwards straight to
 * the view. The observer id returned for each daemon is kept in the model, and destroy uses it to
 * unregister before disconnecting. The no-argument start, stop, pause and restart act on the
 * daemon selected in the view and then refresh its list.
 */
package valnotia.admin.daemons;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import valnotia.daemons.sadmind.Daemon;
import valnotia.daemons.sadmind.XDaemonController;
import valnotia.daemons.sadmind.XObserver;
import valnotia.uno.OUnoSystemException;
import valnotia.uno.Uik;
import valnotia.uno.XInterface;

/** Main part of Sdcontroller. Shows the daemon view after login and forwards
  * start, stop, pause and restart to the controller of the selected daemon.
  */

public class Sdcontroller extends Sdadmin implements XObserver {


protected DaemonView m_controllerView;


/**
 * Returns this object only for the observer and base interface identifiers; any other identifier
 * gets null.
 */
public XInterface queryInterface( Uik aUik ){
	if (aUik.isEqual(XObserver.UIK)||aUik.isEqual(XInterface.UIK))
		return this;
	else
		return null;
	}


public void acquire( )
{
}

public void release( )
{
}

public void init( )
{
	super.init();
	setLayout( new GridBagLayout() );
}


/**
 * Unlike the inherited version, this does not clear the error log. On failure the connection field
 * is cleared so that getConnection makes a new connection next time. The view and observers are
 * set up only when the login call returned true.
 */
public void connectAndLogin( String user, String password, String host )
{
	System.out.println("Sdcontroller: connectAndLogin called");
	boolean rc=false;
	try {
	  rc= 	getConnection().connectAndLogin( user, password, host );
	} 
	catch (OUnoSystemException e){
		appendError ("connectAndLogin: caught OUnoSystemException ");
		appendError ( "user: " + user );
		appendError ( "host: " + host);
	}
	 catch (NullPointerException e)
	{ 
		appendError ("connectAndLogin: caught NullPointerException ");
		appendError ( "user: " + user );
		appendError ( "host: " + host );
	}
      if ( getConnection().isConnected()) {
		getConnection().addConnectionListener( this );
	}
	else
	{
		m_connection=null;
	}
    if ( rc )
	{
		initView();
		registerObservers();
	}
}



 /**
  * removeAll drops any earlier content, so a repeated login replaces the view rather than adding a
  * second one. A single cell with fill BOTH and weights of 1 lets the DaemonView take all the
  * space inside a 5-pixel margin.
  */
 protected void initView( )
{
	setLayout( new GridBagLayout() );
	setBackground(Color.lightGray);
	removeAll();
	invalidate();

  	GridBagConstraints gridBagConstraints = new GridBagConstraints();

 	gridBagConstraints.insets = new Insets(5, 5, 5, 5);
	gridBagConstraints.fill = GridBagConstraints.BOTH;
	gridBagConstraints.gridy = 1;
	gridBagConstraints.gridx = 1;
	gridBagConstraints.weightx=1.0;
	gridBagConstraints.weighty=1.0;
	gridBagConstraints.gridheight= 1;
	gridBagConstraints.anchor = GridBagConstraints.CENTER;

	m_controllerView = new DaemonView( this, getDaemonModel());
	add( m_controllerView , gridBagConstraints );
	m_controllerView.invalidate();
	m_controllerView.doLayout();

	
	invalidate();
	doLayout();
	validate();

}

/**
 * Each controller returns an id for this observer. The id is stored in the model under the
 * daemon's unique id so that removeObservers can pass it back.
 */
protected void registerObservers(){
	Daemon[] daemons=getDaemonModel().getAllDaemons();
	int numDaemons = daemons.length;
	int observerId =0;
	for( int i = 0; i < numDaemons ; i++)
	{                
	  XDaemonController controller= getDaemonModel().getController(daemons[i].sUniqueID);    
	   observerId = controller.addObserver(this);
	   m_daemonModel.putObserverId( daemons[i].sUniqueID , observerId );             
	}
}


protected void removeObservers( )
{
	Daemon[] daemons=getDaemonModel().getAllDaemons();
	int numDaemons = daemons.length;
	for( int i = 0; i < numDaemons ; i++)
		getDaemonModel().getController(daemons[i].sUniqueID).removeObserver(
			m_daemonModel.getObserverId(daemons[i].sUniqueID));
}



/**
 * Runs only when a connection exists. Observers are removed before disconnecting because removal
 * goes through the controllers of that connection.
 */
public void destroy(){
	if ( m_connection != null ) {
		removeObservers();
		m_connection.disconnect();
	}
}


/**
 * Called by the daemon controllers. m_controllerView is already set because observers are
 * registered only after initView.
 */
public void update( int numDaemon)
{
	m_controllerView.update(numDaemon) ;
}
 

/**
 * Only OUnoSystemException is caught. The list is refreshed after the command so the view shows
 * the daemon's new state.
 */
public void startDaemon( )
{	
      try{
		String daemonId = m_controllerView.getSelectedDaemonId(); 	  
		getDaemonModel().getController(daemonId).startDaemon();
		m_controllerView.updateList();			
      }catch(OUnoSystemException err) {
		appendError ("startDaemon: caught OUnoSystemException ");
	}
}



public void stopDaemon( )
{	
      try{
	String daemonId = m_controllerView.getSelectedDaemonId();
	getDaemonModel().getController(daemonId).stopDaemon();
	m_controllerView.updateList();
        } catch(OUnoSystemException err) {
		appendError ("stopDaemon: caught OUnoSystemException ");
	}
}


public void pauseDaemon( )
{	
      try{
	String daemonId = m_controllerView.getSelectedDaemonId();
	getDaemonModel().getController(daemonId).pauseDaemon();
	m_controllerView.updateList();

         } catch(OUnoSystemException err) {
		appendError ("pauseDaemon: caught OUnoSystemException ");
	}
}

public void restartDaemon( )
{	
      try{
	String daemonId = m_controllerView.getSelectedDaemonId();
	getDaemonModel().getController(daemonId).restartDaemon(); 
	m_controllerView.updateList();
     } catch(OUnoSystemException err) {
		appendError ("restartDaemon: caught OUnoSystemException ");
	}
}






public void finalize()
{
    System.out.println("Sdcontroller.finalize() called");
}
 
}
