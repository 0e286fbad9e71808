/*
 * Applet with no user interface that holds login data and a text error log, and passes daemon
 * administration calls to a remote daemon manager. A connection, the daemon manager taken from
 * that connection and a DaemonModel built on that manager are each created on first use and then
 * cached. Every daemon query therefore runs connection, then manager, then model, then the
 * per-daemon XDaemonController. Property values travel as strings with a type name, which
 * createProperty turns into Property objects before they are verified or set. Many public calls
 * clear the error log at their start and append to it on failure, while m_lastError holds a
 * numeric code that only some operations set.
 */
package valnotia.admin.daemons;

import java.applet.Applet;

import valnotia.connect.AdminDaemonConnection;
import valnotia.connect.ConnectionEvent;
import valnotia.connect.IConnectionListener;
import valnotia.daemons.sadmind.Daemon;
import valnotia.daemons.sadmind.OResultOfVerificationHolder;
import valnotia.daemons.sadmind.Property;
import valnotia.daemons.sadmind.TypeOfProperty;
import valnotia.daemons.sadmind.XDaemonController;
import valnotia.daemons.sadmind.XDaemonManager;
import valnotia.uno.OUnoSystemException;
import valnotia.uno.sys.marshal.ODecodeException;

/** This Applet is the local part of Sdcontroller. It has NO user interface!
      One of it's skills are getting the host from which the applet was loaded from.
  */

public class Sdadmin extends Applet 
	implements IConnectionListener , IDaemonController {


protected AdminDaemonConnection m_connection;
protected XDaemonManager m_daemonManager;
protected DaemonModel m_daemonModel;

protected String m_sUser="";
protected String m_sPass="";
protected String m_sHost="";
protected String m_sPort="";

/**
 * Accumulated error text, one line per appendError call, each line prefixed with "Sdadmin: ". Only
 * resetError clears it.
 */
protected String m_sLastError ="";
/**
 * Numeric result code. It starts at 999, is set to 0 by getPropertyValue and by a successful
 * setProperties, and takes the verifier's error code in verifyProperty. resetError leaves it
 * unchanged.
 */
protected short m_lastError=999;


public void init()
{
	super.init();
	m_sHost = getCodeBase().getHost();
	// A code base without a host part gives an empty string; the loopback address is used instead
	// so a later login still has a target.
	if( m_sHost.equals("") )
		m_sHost = "127.0.0.1";
	System.err.println( "Sdadmin: loaded from host "+m_sHost);
}


public String getUser(){
	resetError();
	return m_sUser;
	}


public String getPassword(){
	resetError();
	return m_sPass;
	}
	




public String getPort(){
	resetError();
 	return m_sPort;
 };

public String getHost(){
	resetError();
	return m_sHost;
	}

public void setHost(String argHost){
	resetError();
	m_sHost =argHost;
	}

public void setUser(String arg){
	resetError();
	m_sUser=arg;
	}
	

public void setPassword(String arg){
	resetError();
	m_sPass=arg;
	}
	

public void setPort(String arg){
	resetError();
	m_sPort=arg;
	}
	
public short getLastError(){return m_lastError ;}


/**
 * The listener is registered only when the connection reports itself connected; otherwise the
 * connection's own error text is copied into the log. Exceptions are not rethrown, so a caller
 * learns of failure only through getLastErrorString.
 */
public void connectAndLogin( String user, String password, String host )
{
	
	System.out.println( "Sdamin: connectAndLogin(): " + user + "," + host );
	
	try{
		  resetError();
		  getConnection().connectAndLogin( user, password, host );
		  if (getConnection().isConnected()) {
			  getConnection().addConnectionListener( this );
			  }
		  else 
		  	  appendError ("connectAndLogin: "+ getConnection().getLastErrorString() );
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
}


/**
 * Passes straight to the connection. Failures show only in the error log, and the entries here use
 * the connectAndLogin prefix.
 */
public void changePassword(String host,String user,String oldpass,String newpass)
 {
 try{
		 System.out.println("Sdamin: trying to change password");		  
		  resetError();

		  getConnection().changePassword(host, user, oldpass,newpass);
}
      catch (OUnoSystemException e)
      { 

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
}


/**
 * Creates the connection on the first call and returns the same object afterwards. Sdcontroller
 * sets the field back to null after a failed login, so the next call here makes a new one.
 */
protected AdminDaemonConnection getConnection()
{
	if (m_connection != null)
		return m_connection;
	else
		m_connection=new AdminDaemonConnection();
		return m_connection;
}


/**
 * The manager is fetched once and cached, so it stays tied to the connection that existed at the
 * first call.
 */
protected XDaemonManager getDaemonManager()
{
	if (m_daemonManager != null) {
		return m_daemonManager;
	}
	else {
		m_daemonManager = getConnection().getDaemonManager();
		return m_daemonManager;
	}
}


/**
 * Built lazily on the cached manager; every daemon lookup below goes through this one model.
 */
protected DaemonModel getDaemonModel()
{
	if (m_daemonModel != null) {
		return m_daemonModel;
	}
	else {
		m_daemonModel= new DaemonModel(getDaemonManager());
		return m_daemonModel;
	}
}


public String[] getDaemonNames()
{
	return getDaemonModel().getDaemonNames() ;
}


public String[] getDaemonIds()
{
	return getDaemonModel().getDaemonIds() ;
}

public String[] getPropertyNames( String daemonId )
{
	return getDaemonModel().getPropertyNames(daemonId);
}

public String[] getPropertyValues( String daemonId )
{
	return getDaemonModel().getPropertyValues(daemonId);
}

/**
 * Maps each type to the same names createProperty accepts, so a name read here can be passed back
 * unchanged. For example, [TYPE_ULONG, TYPE_BOOLEAN] gives ["ulong", "boolean"]. Any other type
 * gives "unknown", which createProperty would not map.
 */
public String[]	getPropertyTypes(String daemonId)
{
	TypeOfProperty[] propertyTypes = null;
	propertyTypes= getDaemonModel().getPropertyTypes(daemonId);
	int numOfPropertys=propertyTypes.length;
	String[] names= new String[numOfPropertys];
	for(int nIndex=0; nIndex<numOfPropertys; nIndex++)
		if(propertyTypes[nIndex] == TypeOfProperty.TYPE_BOOLEAN)
			names[nIndex]="boolean";
		else if(propertyTypes[nIndex] == TypeOfProperty.TYPE_ULONG)
			names[nIndex]="ulong";
		else if(propertyTypes[nIndex] == TypeOfProperty.TYPE_STRING)
			names[nIndex]="string";
		else 
			names[nIndex]="unknown";
	return names;
}

protected Daemon[] getAllDaemons()
{
	return getDaemonModel().getAllDaemons();	
}


/**
 * Asks the model's controller first. If that throws ODecodeException or NullPointerException, for
 * example because the controller is null, a new controller is created from the connection's
 * manager and queried once more. The retry sits outside the try, so a second failure reaches the
 * caller, and the new controller is not stored in the model.
 */
protected Property[] getProperties( String daemonId )
{
	  Property[] properties= null;
	  XDaemonController controller = null;
	  controller = getDaemonModel().getController( daemonId);
	  try{
	    properties = controller.getProperties();
	  }catch(ODecodeException exc){
	    System.out.println("Sdadmin: getProperies(): Caught ODecodeException");
	    controller = getConnection().getDaemonManager().createDaemonController( daemonId );
	    properties = controller.getProperties();
	  } catch  (NullPointerException e){
	    System.out.println("Sdadmin: getProperies(): Caught NullPointerExeption");
	    controller = getConnection().getDaemonManager().createDaemonController( daemonId );
	    properties = controller.getProperties();
	    
	  }
	  return properties;
}



/**
 * Returns "" both when a UNO exception occurs and when no property matches, never null.
 */
public String getPropertyValue( String daemonId , String propertyName )
{
	  Property[] properties= null;
	  String value=null;

	  resetError();
	  System.out.println("Getting property: " +daemonId+", "+ propertyName );
	  try{
	    properties= getProperties(daemonId);
	  } catch(OUnoSystemException e){
		appendError ("getPropertyValue: caught OUnoSystemException");
		appendError ( "daemonId: " +daemonId );
		appendError ( "property name: " +propertyName );
		return "";
		}
	  if(properties!=null){
	    int count = properties.length;
	    boolean found=false;
	    // The comparison ignores case and stops at the first match, so asking for "Port" finds a
	    // property named "port".
	    propertyName=propertyName.toLowerCase();
	    for(int p=0;p<count&&!found;p++)
	      if((properties[p].sName.toLowerCase()).equals(propertyName)){
		found=true;
		value=properties[p].sValue;
	      }
	  }
	   // The code is set to 0 before the lookup result is checked, so a missing property leaves
	   // code 0 and adds text to the log.
	   m_lastError = 0;
	  System.out.println( "Got property value: " + value );
	 if (value ==null){
		appendError ("getPropertyValue: Could not get value of property " + propertyName + " from daemon " + daemonId );                   
		
		return "";
		}
	 return value;
}


/**
 * For any type other than the three known names, a message is logged and the Property is built
 * with a null type. The public callers check eType for null and return false.
 */
protected Property createProperty(String type, String name, String value)
{
	TypeOfProperty prop= null;
	if(type.equals("string"))
		prop=TypeOfProperty.TYPE_STRING;
	else if (type.equals("ulong"))
		prop=TypeOfProperty.TYPE_ULONG; 
	else if (type.equals("boolean"))
		prop=TypeOfProperty.TYPE_BOOLEAN; 
	else
		appendError("createProperty: unknown type " + type);	
	return new Property(name, prop, value);
}


/**
 * String-based entry point: builds the Property, delegates to the protected overload, and logs all
 * arguments when that returns false or throws.
 */
public boolean verifyProperty(String daemonId, short nIndex, String type, 
										String name, String value)
{
	resetError();
	boolean bResult=false;
	Property property= createProperty(type , name , value);
	if( property.eType == null )
		return false;
	try{
		bResult=verifyProperty(daemonId , nIndex , property);
	}catch(OUnoSystemException e){
		appendError ("verifyProperty: caught OUnoSystemException");
		appendError ( "daemonId: " + daemonId );
		appendError ( "type: " + type );
		appendError ( "name: " +name );
		appendError ( "value: " +value );
		return false;
		}
	if ( bResult == false )
		appendError ("verifyProperty ("+daemonId+","+type+","+name+","+value+") returned false");
	return bResult;
}


/**
 * nIndex is passed to the controller together with the property. The holder receives the
 * verification outcome, and its error code becomes m_lastError.
 */
protected boolean verifyProperty(String daemonId, short nIndex, Property property)
{
	boolean bResult;
	bResult=false;

	OResultOfVerificationHolder holder=new OResultOfVerificationHolder();
	System.out.println("Verifing property: "+daemonId+","+nIndex+","+property.sName+","+property.sValue);
	XDaemonController controller= getDaemonModel().getController(daemonId);
	if(controller!=null){
		bResult=controller.propertyIsValid(nIndex, property, holder);	  
	}else
		appendError("verifyProperty: XDaemonController for "+daemonId+" is null");
	m_lastError = holder.getValue().nErrorCode;
	return bResult;
}


/**
 * Checks in array order and stops at the first failure. With three properties where the second is
 * invalid, the third is never sent, false is returned, and m_lastError holds the second property's
 * code.
 */
public boolean verifyProperties(String daemonId, Property[] properties)
{
	boolean success=true;
	for(short nIndex=0; nIndex<properties.length&& success; nIndex++){
		success=verifyProperty(daemonId, nIndex, properties[nIndex]);
	}
	
	return success;
}


/**
 * Wraps the single property in a one-element array so that setting always goes through
 * setProperties.
 */
public boolean setProperty (String daemonId, String type, String name, String value)
{
	boolean success=true;
	Property aProperty=null;
	
	aProperty=createProperty(type, name,value);
	if( aProperty.eType == null )
		return false;
	Property[] properties=  new Property[1];
	
	properties[0]=aProperty;
	try{
	   success = setProperties(daemonId, properties);
	} catch(OUnoSystemException e){
		appendError ("setProperty: caught OUnoSystemException");
		appendError ( "daemonId: " + daemonId );
		appendError ( "name: " + name );
		appendError ( "value: " + value );
		return false;
		}	
	return success;
}


/**
 * The result reflects only whether a controller was found; the controller's setProperties gives
 * nothing back to check here.
 */
public boolean setProperties(String daemonId, Property[] properties)
{
	boolean success=true;
	  System.out.print("Setting Properties for Id: " + daemonId);
	  for(int i=0 ; i<properties.length; i++)
	  {
		 System.out.print("Name: " + properties[i].sName);
		 System.out.println(", Value: " + properties[i].sValue);
	  }
	  XDaemonController controller= getDaemonModel().getController(daemonId);
	  if(controller!=null)
		  controller.setProperties(properties);
	  else
	  	{
		appendError("setProperties: XDaemonController is null");
		success=false;
		}
	if ( success==true )
		m_lastError = 0;
	return success;
}


/**
 * These id-based controls log a missing controller instead of throwing. Sdcontroller adds
 * no-argument versions that act on the daemon selected in its view.
 */
public void startDaemon(String daemonId)
{
	XDaemonController controller= getDaemonModel().getController( daemonId);
	if(controller!=null)
		controller.startDaemon();
	else
		appendError("startDaemon: XDaemonController for "+daemonId+" is null");
}


public void stopDaemon(String daemonId)
{
	XDaemonController controller= getDaemonModel().getController( daemonId );
	if(controller!=null)
		controller.stopDaemon();
	else
		appendError("stopDaemon: XDaemonController for "+daemonId+" is null");
}


public void pauseDaemon(String daemonId)
{
	XDaemonController controller= getDaemonModel().getController( daemonId);
	if(controller!=null)
		controller.pauseDaemon();
	else
		appendError("pauseDaemon: XDaemonController for "+daemonId+" is null");
}


public void restartDaemon(String daemonId)
{
	XDaemonController controller= getDaemonModel().getController( daemonId);
	if(controller!=null)
		controller.restartDaemon();
	else
		appendError("restartDaemon: XDaemonController for "+daemonId+" is null");
}


/**
 * Appends rather than replaces, so several messages from one failing call stay together until the
 * next resetError.
 */
protected void appendError(String sErr)
{
	m_sLastError += "Sdadmin: "+sErr+"\n";
}

public void resetError()
{
	m_sLastError = "";
}

public String getLastErrorString()
{
	return m_sLastError;
}


/**
 * Listener callback, registered only after a connected login.
 */
public void connectionStatus(ConnectionEvent e)
{
	System.out.println("AdminDaemonConnection closed.");
}


public void finalize()
{
	try{
		super.finalize();
	}catch(Throwable t){
	}
	System.out.println("Sdamin finalized");
}


}
