package valnotia.uno.sys;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import valnotia.uno.OEnvironment;
import valnotia.uno.OServer;

/**
  * reads from the uno.cfg File knowing about remote servers.
  */
public class ORepository {

public static OServer registerServerForObject( 	OEnvironment  env, String profileName ) {
	OServer		server=null;
	OProfile	profile=new OProfile();

    // check if we are in the Netscape Plugin environment - if so enable the PrivilegeManager
    try
    {
    	// Looked up by name so the class is needed only where present; any failure here is ignored
    	// and the profile is read anyway.
    	String sClassName = "netscape.security.PrivilegeManager";
    	Class clazz = Class.forName( sClassName );
	    if ( clazz != null )
    	{
	    	// now we should have a valid class - try to retrieve a reference to the method we want to invoke
    		Class clTypes[] = { Class.forName( "java.lang.String" ) };
    		String sm = "enablePrivilege";
    		Method meth = clazz.getMethod( sm, clTypes );
    		if ( meth != null )
    		{
    			// yeah - now invoke it with static context
    			Object args[] = { new String( "UniversalFileRead" ) };
		    	meth.invoke( null, args );
    			args[0] = new String( "UniversalExecAccess" );
	    		meth.invoke( null, args );
	    	}
    	}
    }
    catch ( ClassNotFoundException cnfe ){}
    catch ( java.lang.SecurityException se ){}
    catch ( NoSuchMethodException nsme ){}
    catch ( IllegalAccessException iae ){}
    catch ( InvocationTargetException ite ){}
    catch ( IllegalArgumentException iae ){}
	
	
	if (profile.open("c:\\uno.cfg")) {
		try {
			// A missing section throws here and ends the whole attempt.
			String serverName= profile.readString(profileName, "URL");
			String runCommand= profile.readString(profileName, "Executable");
			int timeout= profile.readInt(profileName, "Timeout", 0);
			int retry= profile.readInt(profileName, "Retry", 0);

			int r= 0;
			server= env.registerServer(serverName);
			if (server == null)
    		{
      			// Retries happen only after Executable was started; without it a single
      			// registration try is all.
      			if (runCommand != null && Runtime.getRuntime().exec(runCommand) != null)
				while (server == null && r < retry)
        		{
					try
					{
        				// Timeout is in seconds: Timeout=5 waits 5000 ms before each retry, and
        				// Retry=3 allows at most three more tries. An interrupt ends only the
        				// current wait.
        				Thread.sleep(timeout * 1000);
					}
					catch (InterruptedException ie){}
        			server = env.registerServer(serverName);
        			r++;
        		}
			}
		} 
		catch (IOException rfx) {}
		catch (SecurityException s_ex) { }
	}
	return server;
}

public static String getServerUrl( 	String profileName ) {
	String		url=null;

	// check if we are in the Netscape Plugin environment - if so enable the PrivilegeManager
    try
    {
    	// Only file reading is requested here, as no program is started.
    	String sClassName = "netscape.security.PrivilegeManager";
    	Class clazz = Class.forName( sClassName );
	    if ( clazz != null )
    	{
	    	// now we should have a valid class - try to retrieve a reference to the method we want to invoke
    		Class clTypes[] = { Class.forName( "java.lang.String" ) };
    		String sm = "enablePrivilege";
    		Method meth = clazz.getMethod( sm, clTypes );
    		if ( meth != null )
    		{
    			// yeah - now invoke it with static context
    			Object args[] = { new String( "UniversalFileRead" ) };
		    	meth.invoke( null, args );
			}
		}
    }
    catch ( ClassNotFoundException cnfe ){}
    catch ( java.lang.SecurityException se ){}
    catch ( NoSuchMethodException nsme ){}
    catch ( IllegalAccessException iae ){}
    catch ( InvocationTargetException ite ){}
    catch ( IllegalArgumentException iae ){}

	OProfile 	profile=new OProfile();
	if ( profile.open("c:\\uno.cfg") ) {
		try {
			url= profile.readString(profileName, "URL");
		} catch (IOException rfx) { }
	}
	return url;
}
}
