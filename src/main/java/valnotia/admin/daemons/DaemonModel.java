/*
 * Caches what a daemon manager reports so that the admin view can list daemons and edit their
 * properties. Daemons are fetched once, on the first getAllDaemons call, and are kept keyed by
 * unique ID. A controller is created for each daemon ID on demand and then reused, and every
 * property query goes through that daemon's controller. Observer IDs and edited property arrays
 * are held in further tables keyed by the same daemon ID. Every table except m_properties starts
 * null and is created by its accessor on first use.
 */
package valnotia.admin.daemons;

import java.util.Enumeration;
import java.util.Hashtable;

import valnotia.daemons.sadmind.Daemon;
import valnotia.daemons.sadmind.Property;
import valnotia.daemons.sadmind.TypeOfProperty;
import valnotia.daemons.sadmind.XDaemonController;
import valnotia.daemons.sadmind.XDaemonManager;

class DaemonModel {
    /**
     * Daemons keyed by sUniqueID. It is null until the first getAllDaemons call, and the code here
     * never reloads it after that.
     */
    protected Hashtable m_daemons;
    protected Hashtable m_controllers;
    /**
     * Per-daemon Property arrays holding the values merged by updateProperties.
     */
    protected Hashtable m_properties;
    /**
     * Observer ID for each daemon ID, stored as an Integer.
     */
    protected Hashtable m_observerIds;
    protected XDaemonManager m_daemonManager;

    public DaemonModel(XDaemonManager daemonManager)
    {
        m_daemonManager = daemonManager;
        // Capacity 10 with load factor 1, so the table rehashes only when an 11th entry is added.
        m_properties = new Hashtable(10, 1);
    }

    public Daemon[] getAllDaemons()
    {
        Daemon retArray[] = null;
        if (m_daemons != null)
        {
            // Array order follows the Hashtable enumeration, not the order the manager returned.
            retArray = new Daemon[m_daemons.size()];
            Enumeration daemonEnum = m_daemons.elements();
            int loop=0;
            while (daemonEnum.hasMoreElements())
            {
                retArray[loop++] = (Daemon)daemonEnum.nextElement();
            }
        }
        else
        {
            // First call: load every daemon from the manager. A repeated sUniqueID keeps only the
            // last daemon with that ID, so the result can be shorter than the manager's list.
            m_daemons = new Hashtable(10, 1);
            Daemon[] daemons = m_daemonManager.getSequenceOfDaemons();
            int nLoop;
            for (nLoop = 0;nLoop<daemons.length; nLoop++)
            {
                m_daemons.put(daemons[nLoop].sUniqueID, daemons[nLoop]);
            }
            // The table is now non-null, so this second call takes the copy branch above and
            // returns at once.
            retArray = getAllDaemons();
        }
        return retArray;
    }

    /**
     * Enumerates the same cached table as getDaemonIds, so index i names the daemon whose ID is at
     * index i while the table is unchanged.
     */
    public String[] getDaemonNames()
    {
        String retArray[] = null;
        Daemon daemons[] = getAllDaemons();
        retArray = new String[daemons.length];
        if (daemons != null)
        {
            for (int i = 0;i<retArray.length; i++)
            {
                retArray[i] = new String(daemons[i].sNameOfDaemon);
            }
        }
        return retArray;
    }

    public String[] getDaemonIds()
    {
        String[] retArray = null;
        Daemon daemons[] = getAllDaemons();
        retArray = new String[daemons.length];
        if (daemons != null)
        {
            for (int i = 0;i<retArray.length; i++)
            {
                retArray[i] = new String(daemons[i].sUniqueID);
            }
        }
        return retArray;
    }

    public String[] getPropertyNames(String daemonId)
    {
        String retArray[] = null;
        // Each property getter asks the controller again through getProperties; nothing is cached
        // at this level.
        Property properties[] = getProperties(daemonId);
        retArray = new String[properties.length];
        if (properties != null)
        {
            for (int i = 0;i<retArray.length; i++)
            {
                retArray[i] = new String(properties[i].sName);
            }
         }
        return retArray;
    }

    public String[] getPropertyValues(String daemonId)
    {
        String retArray[] = null;
        Property properties[] = getProperties(daemonId);
        retArray = new String[properties.length];
        if (properties != null)
        {
            for (int i = 0;i<retArray.length; i++)
            {
                retArray[i] = new String(properties[i].sValue);
            }
        }
        return retArray;
    }

    public TypeOfProperty[] getPropertyTypes(String daemonId)
    {
        TypeOfProperty retArray[] = null;
        Property properties[] = getProperties(daemonId);
        retArray = new TypeOfProperty[properties.length];
        if (properties != null)
        {
            for (int i = 0;i<retArray.length; i++)
            {
                retArray[i] = properties[i].eType;
            }
        }
        return retArray;
    }

    /**
     * Valid only for daemon IDs stored earlier with putObserverId; it unboxes the stored Integer.
     */
    public int getObserverId(String daemonId)
    {
        return ((Integer)m_observerIds.get(daemonId)).intValue();
    }

    Hashtable getObserverIds()
    {
        if (m_observerIds != null)
        {
            return m_observerIds;
        }
        m_observerIds = new Hashtable(10, 1);
        return m_observerIds;
    }

    public void putObserverId(String daemonId, int observerId)
    {
        // Storing again for the same daemon replaces the earlier ID.
        getObserverIds().put(daemonId, new Integer(observerId));
    }

    /**
     * Returns the cached controller for the ID, or asks the manager for one. A null from the
     * manager is not cached, so the next call asks again.
     */
    protected XDaemonController getController(String daemonId)
    {
        XDaemonController retVal = null;
        if (m_controllers != null)
        {
            retVal = (XDaemonController)m_controllers.get(daemonId);
            if (retVal == null)
            {
                retVal = m_daemonManager.createDaemonController(daemonId);
                if (retVal != null)
                    m_controllers.put(daemonId, retVal);
            }
        }
        else
        {
            m_controllers = new Hashtable(10,1);
            // Repeats the call with the new empty table, which then takes the lookup branch above.
            retVal = getController(daemonId);
        }

        return retVal;

    }

    /**
     * Delegates to this daemon's controller on every call.
     */
    public Property[] getProperties(String daemonId)
    {
        Property retProperties[] = null;
        XDaemonController controller = getController(daemonId);
        retProperties = controller.getProperties();
        return retProperties;
    }

    /**
     * Merges newProperties into the daemon's staged array by name and returns whether an array
     * existed or could be fetched. Example: staged a=1,b=2 and new b=5,c=9 leave a=1,b=5, and c is
     * dropped because it has no match.
     */
    public boolean updateProperties(String daemonId, Property[] newProperties)
    {
        boolean retVal = false;
        if (m_properties != null)
        {
            // Taken out here and stored again below only when newProperties is non-null, so a null
            // argument discards the staged array.
            Property[] oldProperties = (Property[])m_properties.remove(daemonId);
            if (oldProperties == null)
                oldProperties = getProperties(daemonId);
            if (newProperties != null)
            {
                int oi=0;
                int oldLength = oldProperties.length;
                int nj=0;
                int newLength = newProperties.length;

                boolean found = false;
                for (; nj<newLength; nj++)
                {
                    found = false;
                    // The found flag stops the scan at the first old property with a matching
                    // name, so later duplicates of that name in the old array keep their value.
                    for (oi=0;oi<oldLength && found == false; oi++)
                    {
                        if(oldProperties[oi].sName.equals(newProperties[nj].sName))
                        {
                            // Values are written into the existing Property objects in place;
                            // names and types stay as they were.
                            oldProperties[oi].sValue = newProperties[nj].sValue;
                            found = true;
                        }
                    }
                }
                m_properties.put(daemonId, oldProperties);
            }
            retVal = (oldProperties != null);
        }
        else
        {
            // Creates the table and repeats the call, which then takes the branch above.
            m_properties = new Hashtable(10,1);
            retVal = updateProperties(daemonId, newProperties);
        }
        return retVal;
    }
}
