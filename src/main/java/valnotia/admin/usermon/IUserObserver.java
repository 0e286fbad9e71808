package valnotia.admin.usermon;

import valnotia.daemons.sofficed.User;

/**
 * This interface has to be implemented by all classes which want to be
 * notified when the user model changes.
 */
interface IUserObserver
{
 public void userAdded(User theUser);
 public void userRemoved(int uniqueID);
 public void userChanged(User theUser);
}
