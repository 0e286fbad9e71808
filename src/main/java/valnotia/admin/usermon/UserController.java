package valnotia.admin.usermon;

import valnotia.daemons.sofficed.User;
import valnotia.daemons.sofficed.XMonitor;

/**
 * The controller of the SOUserMonitor. It performs operations
 * on the user selected in the UserModel via the daemon monitor.
 */
class UserController {
	UserModel 	  m_users;
	XMonitor	  m_daemonMonitor;	

	UserController(UserModel theModel, XMonitor theMonitor) {
		m_users = theModel;
		m_daemonMonitor = theMonitor;
	}

	public void killSelectedUser(){
		
		User theSelectedUser = m_users.getSelectedUser();
		if (theSelectedUser == null)
			return;
		int uniqueID = theSelectedUser.uniqueID;
		
	m_daemonMonitor.killUser(uniqueID);
	}
}
