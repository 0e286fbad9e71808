/*
 * Extends a user configuration with three bookkeeping flags, modified, new and removed, that start
 * false and change only through their setters. The flags are independent, so setting one never
 * clears or implies another.
 */
package valnotia.admin.usersetup;

import valnotia.daemons.sofficed.Language;
import valnotia.daemons.sofficed.UserConfiguration;

class ExtUserConfiguration extends UserConfiguration {

    // Member varibales
    boolean m_isModified = false;
    boolean m_isNew = false;
    boolean m_isRemoved = false;

    // Constructors
    public ExtUserConfiguration(String sUserId, String sUserName, String sOfficeDir,
                                String sProfile, Language eLanguage) {
        super(sUserId, sUserName, sOfficeDir, sProfile, eLanguage);

        m_isModified = false;  // Right now we do not take care of this...
    }

    /**
     * Copies the five public fields of an existing configuration into the superclass; config must
     * not be null, or the field reads throw NullPointerException.
     */
    public ExtUserConfiguration(UserConfiguration config) {
        super(config.sUserID, config.sUserName, config.sOfficeDir, config.sProfile,
                config.eLanguage);

        m_isModified = false;  // Right now we do not take care of this...
    }

    /**
     * Only constructor that takes the modified state from its caller; the new and removed flags
     * still start false.
     */
    public ExtUserConfiguration(String sUserId, String sUserName, String sOfficeDir,
                                String sProfile, Language eLanguage, boolean isModified) {
        super(sUserId, sUserName, sOfficeDir, sProfile, eLanguage);
        m_isModified = isModified;
    }

    // Member functions
    public void setModified(boolean newModifiedState) {
        m_isModified = newModifiedState;
    }

    public boolean isModified() {
        return m_isModified;
    }

    public void setNew(boolean newNewState) {
        m_isNew = newNewState;
    }

    public boolean isNew() {
        return m_isNew;
    }

    public void setRemoved(boolean r) {
        m_isRemoved = r;
    }

    public boolean isRemoved() {
        return m_isRemoved;
    }
}
