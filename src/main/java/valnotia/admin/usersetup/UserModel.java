/*
 * Holds the editable list of user configurations behind the user setup dialog, addressed by row
 * index, plus list models of the profile and language names offered to the UI. Row setters change
 * a field only when the value differs, then set the row's modified flag and call userChanged() on
 * each registered IUserObserver. The addUser overloads append a row and call userAdded(), and
 * removals call userChanged(). UserController acts on the new, modified and removed flags in
 * applyChanges() once checkModel() confirms that ids and office directories are non-empty and
 * unique, with failures gathered in the error string.
 */
package valnotia.admin.usersetup;

import javax.swing.DefaultListModel;

import java.util.Enumeration;
import java.util.Vector;

import valnotia.daemons.sofficed.Language;
import valnotia.daemons.sofficed.UserConfiguration;

/**
 * This class implements the user model for the standard user installation dialog. It holds all
 * available user configurations.
 */
public class UserModel implements Cloneable {

    // Member variables
    protected Vector m_users = null;     // The vector of user configurations
    /**
     * Observers are notified in the order they were added; each notifying method checks this field
     * for null before iterating.
     */
    protected Vector m_userObservers;         // The UI components observing this model
    /**
     * Holds copies of the names passed to setProfiles, in the given order.
     */
    protected DefaultListModel m_profileList; // List of all userprofiles
    /**
     * Holds names produced by langToString, so entries are "English", "German", "Default" or
     * "Unknown".
     */
    protected DefaultListModel m_languageList; // List of all supported languages
    protected String m_sLastError = ""; // The last error that occurred

    // Constructors
    public UserModel() {
        // Vector(10, 5) starts with room for ten rows and grows by five at a time.
        m_users = new Vector(10, 5);
        m_userObservers = new Vector(5, 5);
        m_profileList = new DefaultListModel();
        m_languageList = new DefaultListModel();
    }

    // Public member funtions
    public DefaultListModel getProfiles() {
        return m_profileList;
    }

    public DefaultListModel getLanguages() {
        return m_languageList;
    }

    /**
     * Appends without clearing, so calling this twice lists every language twice.
     */
    public void setLanguages(Language[] values) {
        for (int i = 0; i < values.length; i++)
            m_languageList.addElement(new String(langToString(values[i])));
    }

    /**
     * Also appends without clearing the existing entries.
     */
    public void setProfiles(String[] values) {
        for (int i = 0; i < values.length; i++)
            m_profileList.addElement(new String(values[i]));
    }

    // Methods to retrieve or set components of all user configurations
    public int getNoOfUsers() {
        // Valid rows for every row method run from 0 to this value minus one; Vector.elementAt
        // throws ArrayIndexOutOfBoundsException outside that range.
        return m_users.size();
    }

    public String getID(int row) {
        return ((UserConfiguration) m_users.elementAt(row)).sUserID;
    }

    public String getUserName(int row) {
        return ((UserConfiguration) m_users.elementAt(row)).sUserName;
    }

    public String getOfficeDir(int row) {
        return ((UserConfiguration) m_users.elementAt(row)).sOfficeDir;
    }

    public String getProfile(int row) {
        return ((UserConfiguration) m_users.elementAt(row)).sProfile;
    }

    /**
     * Returns the display name, not the Language value; getLanguageId returns the value itself.
     */
    public String getLanguage(int row) {
        return langToString(((UserConfiguration) m_users.elementAt(row)).eLanguage);
    }

    /**
     * Maps a Language to the name shown in the language list; any value other than the three
     * tested yields "Unknown".
     */
    protected String langToString(Language lang) {
        if (lang.equals(Language.ENGLISH))
            return "English";
        else if (lang.equals(Language.GERMAN))
            return "German";
        else if (lang.equals(Language.DEFAULT))
            return "Default";
        else
            return "Unknown";
    }

    public Language getLanguageId(int row) {
        return ((UserConfiguration) m_users.elementAt(row)).eLanguage;
    }

    /**
     * Linear scan that stops at the first row whose id equals the argument, so with duplicate ids
     * only the earliest row is found. For ids "a","b" and id "b": row 0 fails, row 1 matches and
     * is returned; for id "c" the result is null.
     */
    public ExtUserConfiguration getUserById(String id) {
        int iMax = m_users.size();

        boolean bFound = false;
        int i = 0;
        ExtUserConfiguration result = null;
        while (i < iMax && bFound == false) {
            result = (ExtUserConfiguration) m_users.elementAt(i);
            if (result.sUserID.equals(id))
                bFound = true;

            i++;
        }

        // result still holds the last row examined when nothing matched, so the flag, not result,
        // decides what is returned.
        if (bFound)
            return result;

        return null;
    }

    /**
     * Never returns null; the cast relies on rows being ExtUserConfiguration, which every addUser
     * overload stores.
     */
    public ExtUserConfiguration getUserByIndex(int index) {
        return (ExtUserConfiguration) m_users.elementAt(index);
    }

    /**
     * setModified(row, true) both flags the row and calls userChanged() on the observers, so each
     * real change gives one notification.
     */
    public void setID(int row, String id) {
        UserConfiguration config = (UserConfiguration) m_users.elementAt(row);

        // Only indicate modification of configuration, if data has changed.
        if (!config.sUserID.equals(id)) {
            // Do the actual change
            config.sUserID = id;

            // Trigger notification of our observers
            setModified(row, true);
        }
    }

    public void setUserName(int row, String userName) {
        UserConfiguration config = (UserConfiguration) m_users.elementAt(row);

        // Only indicate modification of configuration, if data has changed.
        if (!config.sUserName.equals(userName)) {
            // Do the actual change
            config.sUserName = userName;

            // Trigger notification of our observers
            setModified(row, true);
        }
    }

    public void setOfficeDir(int row, String officeDir) {
        UserConfiguration config = (UserConfiguration) m_users.elementAt(row);

        // Only indicate modification of configuration, if data has changed.
        if (!config.sOfficeDir.equals(officeDir)) {
            // Do the actual change
            config.sOfficeDir = officeDir;

            // Trigger notification of our observers
            setModified(row, true);
        }
    }

    public void setProfile(int row, String profile) {
        UserConfiguration config = (UserConfiguration) m_users.elementAt(row);

        // Only indicate modification of configuration, if data has changed.
        if (!config.sProfile.equals(profile)) {
            // Do the actual change
            config.sProfile = profile;

            // Trigger notification of our observers
            setModified(row, true);
        }
    }

    /**
     * Language is compared with equals, so passing the current value leaves the modified flag as
     * it was.
     */
    public void setLanguage(int row, Language language) {
        UserConfiguration config = (UserConfiguration) m_users.elementAt(row);

        // Only indicate modification of configuration, if data has changed.
        if (!config.eLanguage.equals(language)) {
            // Do the actual change
            config.eLanguage = language;

            // Trigger notification of our observers
            setModified(row, true);
        }
    }

    // Changing the state of a user, i.e. from new to installed, from modified to updated ...
    public void setModified(int row, boolean state) {
        ((ExtUserConfiguration) m_users.elementAt(row)).setModified(state);

        // Observers are told after the flag is set, so a userChanged() handler reading
        // isUserModified(row) sees the new state; clearing the flag notifies too, as applyChanges
        // does after an install.
        if (m_userObservers != null) {
            Enumeration e = m_userObservers.elements();
            int i = 0;
            IUserObserver currentElement = null;
            while (e.hasMoreElements()) {
                currentElement = (IUserObserver) e.nextElement();

                currentElement.userChanged();
                i++;
            }
        }
    }

    /**
     * applyChanges clears this once the installer reports OK, after which the row is no longer
     * handled as new.
     */
    public void setNew(int row, boolean state) {
        ((ExtUserConfiguration) m_users.elementAt(row)).setNew(state);

        if (m_userObservers != null) {
            Enumeration e = m_userObservers.elements();
            int i = 0;
            IUserObserver currentElement = null;
            while (e.hasMoreElements()) {
                currentElement = (IUserObserver) e.nextElement();

                currentElement.userChanged();
                i++;
            }
        }
    }

    /**
     * Finds the row through getUserById, so with duplicate ids only the first is flagged and an
     * unknown id is ignored; only the flag changes here and the observers are not called.
     */
    public void setRemoved(String sUserId, boolean state) {
        ExtUserConfiguration config = getUserById(sUserId);

        if (config != null)
            config.setRemoved(state);
    }

    /**
     * Flips the removed flag of the first row with this id; observers are notified even when no
     * row matches.
     */
    public void toggleRemoved(String sUserId) {
        ExtUserConfiguration config = getUserById(sUserId);

        if (config != null)
            config.setRemoved(!config.isRemoved());

        if (m_userObservers != null) {
            Enumeration e = m_userObservers.elements();
            int i = 0;
            IUserObserver currentElement = null;
            while (e.hasMoreElements()) {
                currentElement = (IUserObserver) e.nextElement();

                currentElement.userChanged();
                i++;
            }
        }
    }

    /**
     * Several rows may share the empty id, so addressing by index flips only the chosen row;
     * getUserByIndex throws ArrayIndexOutOfBoundsException for an index outside the rows.
     */
    public void toggleRemovedByIndex(int index) {
        ExtUserConfiguration config = getUserByIndex(index);

        if (config != null)
            config.setRemoved(!config.isRemoved());

        if (m_userObservers != null) {
            Enumeration e = m_userObservers.elements();
            int i = 0;
            IUserObserver currentElement = null;
            while (e.hasMoreElements()) {
                currentElement = (IUserObserver) e.nextElement();

                currentElement.userChanged();
                i++;
            }
        }
    }

    // Special setter methods that work on the string values of the combo/list boxes or
    // indicate whether there was an error
    public boolean setLanguage(int row, String language) {
        // Only "English" and "German" are accepted; any other string, including "Default" and
        // "Unknown" from langToString, returns false and leaves the row unchanged.
        if (language.equals("English"))
            setLanguage(row, Language.ENGLISH);
        else if (language.equals("German"))
            setLanguage(row, Language.GERMAN);
        else
            return false;

        return true;
    }

    /**
     * applyChanges tests removed first, then new, then modified, so a row flagged both new and
     * removed takes the removal branch.
     */
    public boolean isUserModified(int row) {
        return ((ExtUserConfiguration) m_users.elementAt(row)).isModified();
    }

    public boolean isUserNew(int row) {
        return ((ExtUserConfiguration) m_users.elementAt(row)).isNew();
    }

    public boolean isUserRemoved(int row) {
        return ((ExtUserConfiguration) m_users.elementAt(row)).isRemoved();
    }

    // Methods to add or remove user configurations
    public void addUser(String id) {
        // New rows start with empty name and office directory, profile "Standard" and
        // Language.DEFAULT; with an empty directory checkModel fails until one is entered.
        ExtUserConfiguration newUser = new ExtUserConfiguration(id, "", "", "Standard",
                Language.DEFAULT);
        // The new flag makes applyChanges pass the row to the installer's addUser.
        newUser.setNew(true);
        m_users.addElement(newUser);

        if (m_userObservers != null) {
            Enumeration e = m_userObservers.elements();
            int i = 0;
            IUserObserver currentElement = null;
            while (e.hasMoreElements()) {
                currentElement = (IUserObserver) e.nextElement();

                currentElement.userAdded();
                i++;
            }
        }
    }

    /**
     * UserController.addUser() uses this to seed a row with the selected row's profile and
     * language.
     */
    public void addUser(String id, String name, String dir, String profile, Language language) {
        ExtUserConfiguration newUser = new ExtUserConfiguration(id, name, dir, profile, language);
        newUser.setNew(true);
        m_users.addElement(newUser);

        if (m_userObservers != null) {
            Enumeration e = m_userObservers.elements();
            int i = 0;
            IUserObserver currentElement = null;
            while (e.hasMoreElements()) {
                currentElement = (IUserObserver) e.nextElement();

                currentElement.userAdded();
                i++;
            }
        }
    }

    /**
     * Adds the configuration as given, without setting the new flag, so its existing flags decide
     * how applyChanges treats it.
     */
    public void addUser(ExtUserConfiguration newUser) {
        m_users.addElement(newUser);

        if (m_userObservers != null) {
            Enumeration e = m_userObservers.elements();
            int i = 0;
            IUserObserver currentElement = null;
            while (e.hasMoreElements()) {
                currentElement = (IUserObserver) e.nextElement();

                currentElement.userAdded();
                i++;
            }
        }
    }

    /**
     * Removes only the first row whose id matches; observers are notified whether or not a row was
     * found, and the result tells which. With ids "a","x","a", removing "a" drops row 0 and leaves
     * the later "a" at index 1.
     */
    public boolean removeUser(String sUserId) {
        int index = -1;
        int iMax = m_users.size();

        for (int i = 0; i < iMax && index == -1; i++) {
            if (((UserConfiguration) m_users.elementAt(i)).sUserID.equals(sUserId))
                index = i;
        }

        if (index != -1)
            m_users.removeElementAt(index);

        if (m_userObservers != null) {
            Enumeration e = m_userObservers.elements();
            int i = 0;
            IUserObserver currentElement = null;
            while (e.hasMoreElements()) {
                currentElement = (IUserObserver) e.nextElement();

                currentElement.userChanged();
                i++;
            }
        }

        if (index == -1)
            return false;

        return true;
    }

    /**
     * Removes by position and shifts later rows down by one; Vector throws
     * ArrayIndexOutOfBoundsException for an index outside the rows.
     */
    public boolean removeUserByIndex(int index) {
        m_users.removeElementAt(index);

        if (m_userObservers != null) {
            Enumeration e = m_userObservers.elements();
            int i = 0;
            IUserObserver currentElement = null;
            while (e.hasMoreElements()) {
                currentElement = (IUserObserver) e.nextElement();

                currentElement.userChanged();
                i++;
            }
        }

        if (index == -1)
            return false;

        return true;
    }

    /**
     * Delegates to the id form, so the row removed is the first with that id, not necessarily this
     * object.
     */
    public boolean removeUser(ExtUserConfiguration user) {
        return removeUser(user.sUserID);
    }

    /**
     * copyInto fills a new array with the same element references, so changing an element's fields
     * changes the model's row, while changing the array itself does not.
     */
    public ExtUserConfiguration[] getUserConfigs() {
        ExtUserConfiguration result[] = new ExtUserConfiguration[m_users.size()];
        m_users.copyInto(result);

        return result;
    }

    // Mehods to let external components observe this model. This is usefull if a UI component
    // displays these user configurations.
    public synchronized void addObserver(IUserObserver user) {
        m_userObservers.addElement(user);
    }

    public synchronized boolean removeObserver(IUserObserver user) {
        boolean result = false;

        // Vector.removeElement drops the first equal entry and returns false when the observer was
        // not registered.
        result = m_userObservers.removeElement(user);
        return result;
    }

    // At the moment we simply check for empty or duplicate ids and office directories.
    // Returns true, if the model and the current data is ok, false otherwise.
    public boolean checkModel() {
        // Cleared first so the string reports only this run's problems.
        resetError();

        // && short-circuits, so when the ids fail the directories are not checked and only id
        // messages are reported.
        if (checkIDs() && checkDirs())
            return true;

        return false;
    }

    private boolean checkIDs() {
        boolean bDuplicateFound = false;
        boolean bEmptyFound = false;

        int n = getNoOfUsers();
        int i = 0;
        int j = 0;
        String sCurrentID = null;
        String sOtherID = null;

        // The scan ends at the first empty id or the first duplicate pair. With ids "a","","a", at
        // i=0 the inner loop reaches j=2 and finds "a" twice, so the scan stops before the empty
        // id at row 1 is seen.
        while (i < n && bDuplicateFound == false && bEmptyFound == false) {
            sCurrentID = ((ExtUserConfiguration) m_users.elementAt(i)).sUserID;
            // The inner scan still runs after an empty id, so two empty ids give both the empty
            // and the identical-ids message.
            if (sCurrentID.equals("")) {
                bEmptyFound = true;
                appendError("checkIDs(): found an emtpty id field");
            }

            // Comparing only with later rows checks each pair once, n*(n-1)/2 comparisons for n
            // rows.
            j = i + 1;
            while (j < n && bDuplicateFound == false) {
                sOtherID = ((ExtUserConfiguration) m_users.elementAt(j)).sUserID;
                if (sCurrentID.equals(sOtherID)) {
                    bDuplicateFound = true;
                    appendError("checkIDs(): found identical ids: " + sCurrentID + ","
                            + sOtherID);
                }

                j++;
            }

            i++;
        }

        if (bDuplicateFound != false || bEmptyFound != false)
            return false;

        return true;
    }

    /**
     * Same scan as checkIDs over office directories; String.equals is exact, so paths that differ
     * only in case or a trailing separator count as different.
     */
    private boolean checkDirs() {
        boolean bDuplicateFound = false;
        boolean bEmptyFound = false;

        int n = getNoOfUsers();
        int i = 0;
        int j = 0;
        String sCurrentDir = null;
        String sOtherDir = null;

        while (i < n && bDuplicateFound == false && bEmptyFound == false) {
            sCurrentDir = ((ExtUserConfiguration) m_users.elementAt(i)).sOfficeDir;
            if (sCurrentDir.equals("")) {
                bEmptyFound = true;
                appendError("checkDirs(): found empty directory field");
            }

            j = i + 1;
            while (j < n && bDuplicateFound == false) {
                sOtherDir = ((ExtUserConfiguration) m_users.elementAt(j)).sOfficeDir;
                if (sCurrentDir.equals(sOtherDir)) {
                    bDuplicateFound = true;
                    appendError("checkDirs(): found identical directories: " + sCurrentDir + ","
                            + sOtherDir);
                }

                j++;
            }

            i++;
        }

        if (bDuplicateFound != false || bEmptyFound != false)
            return false;

        return true;
    }

    /**
     * Messages accumulate, each prefixed with "UserModel: " and ending in a newline, until
     * resetError runs.
     */
    protected void appendError(String sError) {
        m_sLastError += "UserModel: " + sError + "\n";
    }

    protected void resetError() {
        m_sLastError = "";
    }

    /**
     * UserController can call this protected method because both classes are in the same package.
     */
    protected String getLastErrorString() {
        return m_sLastError;
    }

}
