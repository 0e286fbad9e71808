package valnotia.admin.usersetup;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import valnotia.daemons.sofficed.ResultOfInstallation;

public class UserController implements ListSelectionListener {

    // Member variables
    UserModel m_model;
    UserSetup m_installer;
    /**
     * -1 means no row is selected. addUser and removeUser read only the first selected row.
     */
    int m_firstSelectedRow = -1;
    int m_lastSelectedRow = -1;
    protected String m_sLastError = "";

    // Constructors
    public UserController(UserModel model, UserSetup installer) {
        m_model = model;
        m_installer = installer;
    }

    // Member functions
    public void addUser() {
        // Without a selection, the model's defaults apply: profile "Standard" and the default
        // language.
        if (m_firstSelectedRow != -1)
            m_model.addUser("", "", "", m_model.getProfile(m_firstSelectedRow),
                    m_model.getLanguageId(m_firstSelectedRow));
        else
            m_model.addUser("");
    }

    public void addUser(String id) {
        m_model.addUser(id);
    }

    public void addFromFile() {
        System.out.println("addFromFile() called...");
    }

    public void removeUser(String id) {
        m_model.setRemoved(id, true);
    }

    public void removeUser() {
        if (m_firstSelectedRow != -1) {
            // New users are not installed yet, so they are dropped from the model at once.
            // Installed users are only marked, and applyChanges does the removal. Pressing Remove
            // again on a marked user unmarks it.
            if (m_model.isUserNew(m_firstSelectedRow)) {
                m_model.removeUserByIndex(m_firstSelectedRow);

                // If the last entry was selected, we deselect everything...
                if (m_model.getNoOfUsers() <= m_firstSelectedRow)
                    m_firstSelectedRow = -1;
            } else {
                // Users without an id are marked by index, all others by id
                String sId = m_model.getID(m_firstSelectedRow);
                // Lookup by id would hit the first user with an empty id, so such rows are toggled
                // by index instead.
                if (sId.equals("")) {
                    m_model.toggleRemovedByIndex(m_firstSelectedRow);
                    return; // That's all we will do now
                } else
                    m_model.toggleRemoved(sId);
            }
        }
    }

    public String[] getUserIds() {
        ExtUserConfiguration[] configs = m_model.getUserConfigs();
        int length = configs.length;
        String[] result = new String[length];

        for (int i = 0; i < length; i++) {
            result[i] = configs[i].sUserID;
        }

        return result;
    }

    /**
     * Nothing reaches the installer if checkModel fails. Returns true only if every install and
     * removal returned OK. While every step so far has succeeded, each success clears the error
     * text. After the first failure, messages accumulate.
     */
    public boolean applyChanges() {
        boolean bResult = true;

        resetError();

        if (!m_model.checkModel()) {
            appendError("checkModel() failed:" + m_model.getLastErrorString());
            return false;
        }

        int n = m_model.getNoOfUsers();
        ExtUserConfiguration config = null;
        ResultOfInstallation result = null;

        // Iterate over all users
        for (int i = 0; i < n; i++) {
            config = m_model.getUserByIndex(i);

            if (config.isRemoved()) {
                System.out.println("Removing user:");
                System.out.println(config.sUserID + "," + config.sUserName + "," + config.sOfficeDir
                        + config.sProfile + "," + config.eLanguage);

                result = m_installer.getUserInstaller().removeUser(config.sUserID);

                if (result == ResultOfInstallation.OK) {
                    m_model.removeUser(config);
                    if (bResult)
                        resetError();
                } else {
                    appendError("Could not remove user '" + config.sUserID + "'");
                }

                // If everything was ok so far, change value
                if (bResult)
                    bResult = (result == ResultOfInstallation.OK);

                // We need to update the counter again and also decrement the counter
                if (result == ResultOfInstallation.OK) {
                    // A successful removal shifts later users down one slot. Re-reading n and
                    // stepping i back keeps the next user from being skipped. For example, with
                    // n=3 and removal at i=1, n becomes 2 and i goes to 0 then 1, which now holds
                    // the former third user.
                    n = m_model.getNoOfUsers();
                    i--;
                }

                // We need to check once again, if this is the last user and we thus have to
                // adjust our selection
                if (m_model.getNoOfUsers() <= m_firstSelectedRow)
                    m_firstSelectedRow = -1;

            } else if (config.isNew()) {

                System.out.println("Installing user:");
                System.out.println(config.sUserID + "," + config.sUserName + "," + config.sOfficeDir
                        + config.sProfile + "," + config.eLanguage);

                result = m_installer.getUserInstaller().addUser(config, false);

                if (bResult)
                    bResult = (result == ResultOfInstallation.OK);

                // Only modify the userconfig, if adding the user was ok
                if (result == ResultOfInstallation.OK) {
                    m_model.setNew(i, false);  // This user is now installed, thus not new
                    m_model.setModified(i, false); // And also not modified at the moment
                    if (bResult)
                        resetError();
                } else {
                    appendError("Could not install user '" + config.sUserID + "'");
                }
            } else if (config.isModified()) {

                System.out.println("Modifing user:");
                System.out.println(config.sUserID + "," + config.sUserName + "," + config.sOfficeDir
                        + config.sProfile + "," + config.eLanguage);

                // Simply update the model
                m_model.setModified(i, false);
                if (bResult)
                    resetError();
            }
        }

        return bResult;
    }

    protected void appendError(String sError) {
        m_sLastError += "UserController: " + sError + "\n";
    }

    protected void resetError() {
        m_sLastError = "";
    }

    public String getLastErrorString() {
        return m_sLastError;
    }

    // The listener stuff, we simply remember the currently selected rows
    public void valueChanged(ListSelectionEvent e) {
        ListSelectionModel lsm = (ListSelectionModel) e.getSource();
        // An empty selection leaves the previously remembered rows unchanged.
        if (!lsm.isSelectionEmpty()) {
            m_firstSelectedRow = lsm.getMinSelectionIndex();
            m_lastSelectedRow = lsm.getMaxSelectionIndex();
        }
    }
}
