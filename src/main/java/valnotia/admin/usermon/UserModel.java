package valnotia.admin.usermon;

import java.util.Enumeration;
import java.util.Vector;

import valnotia.daemons.sofficed.User;

/**
* The UserModel holds copies of the users known to the SOUserMonitor
* and the currently selected user.
* It is initialized with the users returned by the daemon monitor using
* the method addUsers().
* Registered IUserObservers are notified whenever a user is added or removed.
*/
class UserModel{
	protected Vector   		m_users = new Vector(10,5);
	protected Vector 		m_userObservers = new Vector(5,5);
	protected User			m_selectedUser;

	/**
	 * Stores a copy, so later changes to the daemon's User object do not alter the model.
	 */
	protected synchronized User cloneUser(User theUser) {
		return new User(theUser.uniqueID,
						theUser.sNameOfUser,
						theUser.sNameOfWorkstation,
						theUser.sTimeOfLogin,
						theUser.lProcessCPU,
						theUser.lSystemCPU,
						theUser.lMemory);
	}

	
	public synchronized void addUsers(User[] theUserArray) {
		for(int i=0; i<theUserArray.length; i++){
			// Duplicate ids in the array are skipped by addUser.
			addUser(theUserArray[i]);
		}
	}

	/** 
	add a new user to the user model. Check for uniqueness.
	*/  
	public synchronized boolean addUser(User theUser)
	{
		boolean bOk = false;
		// With a duplicate id nothing is stored, no observer is told, and false is returned.
		if (hasUniqueId(theUser)){
			User theCopy = cloneUser(theUser);
			m_users.addElement(theCopy);
			if (m_userObservers != null){
				// Observers run while this model's lock is held; a call back into the model from
				// the same thread re-enters it.
				Enumeration theUserObservers = m_userObservers.elements();
				while (theUserObservers.hasMoreElements()){
					((IUserObserver)theUserObservers.nextElement()).userAdded(theUser);
				}
			}
			bOk = true;
		}		
		return bOk;
	}

	/** 
	remove the user specified by theUniqueID from the user model.
	*/ 
	public synchronized boolean removeUser(int theUniqueID)
	{
		boolean bOk = false;
		int iIndex = getIndexById(theUniqueID);
		if (iIndex < 0) {
			// user not found in list
			bOk = false;
		}
		else{
			// user found at specified index
			m_users.removeElementAt(iIndex);
			// Shrinks capacity after every removal.
			m_users.trimToSize();
			if (m_userObservers != null) {
				Enumeration theUserObservers = m_userObservers.elements();
				while (theUserObservers.hasMoreElements()){
					((IUserObserver)theUserObservers.nextElement()).userRemoved(theUniqueID);
				}
			}
			bOk = true;
		}
		return bOk;
	}
	
	public synchronized void removeAllUsers() {
		// Always removes index 0, so each observer gets one userRemoved per user until the model
		// is empty.
		while(m_users.size() > 0){
			removeUser(((User)m_users.elementAt(0)).uniqueID);
		}
	
	}
	public synchronized void addObserver(IUserObserver theUserObserver)
	{
		m_userObservers.addElement(theUserObserver);
	}

	public synchronized boolean removeObserver(IUserObserver theUserObserver)
	{
		boolean bOk = false;
		bOk = m_userObservers.removeElement(theUserObserver);
		return bOk;
	}

	public synchronized User [] getAllUsers()
	{
		Enumeration users = m_users.elements();
		// Returns a new array holding the stored copies, so later adds or removals do not change
		// it.
		User userArray[] = new User[m_users.size()];
		int i = 0;
		while (users.hasMoreElements()){
			userArray[i] = (User) users.nextElement();
			i++;
		}
		return userArray;
	}

	/**
	 * Linear scan; returns null when no user has this id.
	 */
	public synchronized User getUserById(int theUniqueID){
		int i= getNoOfUsers();
		for (int count=0; count<i; count++){
			if (((User) m_users.elementAt(count)).uniqueID == theUniqueID){
				return (User) m_users.elementAt(count);
			}
		}
		return null;
	}

	public synchronized User getUserByIndex(int theIndex){
		// An index outside 0 to size-1 makes Vector throw ArrayIndexOutOfBoundsException.
		return (User) m_users.elementAt(theIndex);
	}

	public synchronized int getIndexById(int theUniqueID){
		int i= getNoOfUsers();
		for (int count=0; count<i; count++){
			if (((User) m_users.elementAt(count)).uniqueID == theUniqueID){
				return count;
			}
		}
		// -1 signals that the id is absent.
		return -1;
	}

	public synchronized int getNoOfUsers(){
		return m_users.size();
	}

	public synchronized void setSelectedUser(User theSelectedUser){
		m_selectedUser = theSelectedUser;
	}

	public synchronized User getSelectedUser(){
		return m_selectedUser;
	}

	// check whether uniqueID of user is not yet known and therefore may be added
	public synchronized boolean hasUniqueId(User theUser){
		boolean bOK = true;
		Enumeration users = m_users.elements();
		for(int i=0; users.hasMoreElements(); i++){
			if (((User)users.nextElement()).uniqueID == theUser.uniqueID){
				bOK = false;
				break;
			}
		}	
		return bOK;
	}	

}
