/*
 * Shows an AWT panel that lists each daemon by name and current status, with a column of Start,
 * Stop, Pause and Restart buttons beside the list. Each button passes the selected daemon's ID to
 * the IDaemonController and then rebuilds the list. The daemons and their controllers come from
 * the shared DaemonModel. The list is rebuilt on construction, after each button action and
 * through update. Each rebuild swaps m_daemonArray and the list items under the panel's monitor,
 * so a selected index maps to the daemon shown in that row.
 */
package valnotia.admin.daemons;

import java.awt.Button;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.List;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import valnotia.daemons.sadmind.Daemon;
import valnotia.daemons.sadmind.StatusOfDaemon;
import valnotia.daemons.sadmind.XDaemonController;

public class DaemonView extends Panel
{
    protected List m_daemonList;
    protected IDaemonController m_controller;
    protected ButtonPanel m_buttonPanel;
    protected DaemonModel m_daemonModel;
    /**
     * Daemons in list-row order, so row i is m_daemonArray[i]; it is replaced only inside the
     * synchronized block of updateList.
     */
    protected Daemon[] m_daemonArray;

    /**
     * Column of action buttons. Each handler reads the owner's selection, so with nothing selected
     * an empty string is sent as the daemon ID.
     */
    static class ButtonPanel extends Panel
    {
        private DaemonView owner;
        protected Button m_startBtn;
        protected Button m_stopBtn;
        protected Button m_pauseBtn;
        protected Button m_restartBtn;
        protected IDaemonController m_controller;

        ButtonPanel(final DaemonView owner, final IDaemonController controller)
        {
            this.owner = owner;
            m_controller = controller;
            setLayout(new GridBagLayout());
            GridBagConstraints cs = new GridBagConstraints();
            cs.gridheight = 1;
            cs.weightx = 0.0;
            cs.fill = GridBagConstraints.HORIZONTAL;
            cs.gridx = 0;
            cs.gridy = 0;
            cs.anchor = GridBagConstraints.WEST;
            cs.insets = new Insets(0, 0, 5, 0);
            // Replaces the start position set above; all four buttons sit in column 1.
            cs.gridx = 1; cs.gridy = 0;
            m_startBtn = new Button("Start");
            add(m_startBtn, cs);
            m_startBtn.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    m_controller.startDaemon(owner.getSelectedDaemonId());
                    owner.updateList();
                }
            });
            cs.gridx = 1; cs.gridy = 1;
            // The insets leave a 5-pixel gap between neighbouring buttons: Start has no space
            // above it and Restart has none below it.
            cs.insets = new Insets(5, 0, 5, 0);
            m_stopBtn = new Button("Stop");
            add(m_stopBtn, cs);
            m_stopBtn.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    m_controller.stopDaemon(owner.getSelectedDaemonId());
                    owner.updateList();
                }
            });

            // Row 2 is left empty. GridBagLayout gives an unused row no height, so Pause follows
            // Stop with only the inset gap.
            cs.gridx = 1; cs.gridy = 3;
            m_pauseBtn = new Button("Pause");
            add(m_pauseBtn, cs);
            m_pauseBtn.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    m_controller.pauseDaemon(owner.getSelectedDaemonId());
                    owner.updateList();
                }
            });
            cs.gridx = 1; cs.gridy = 4;
            cs.insets = new Insets(5, 0, 0, 0);
            m_restartBtn = new Button ("Restart");
            add(m_restartBtn, cs);
            m_restartBtn.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    m_controller.restartDaemon(owner.getSelectedDaemonId());
                    owner.updateList();
                }
            });
        }
    }

    public DaemonView(IDaemonController controller, DaemonModel model)
    {
        m_controller = controller;
        m_daemonModel = model;
        setLayout(new GridBagLayout());
        GridBagConstraints cs = new GridBagConstraints();
        // Weights of 1 and fill BOTH let the list take the spare space, and the list spans rows 0
        // and 1.
        cs.weightx = 1;
        cs.weighty = 1;
        cs.gridx = 0;
        cs.gridy = 0;
        cs.anchor = GridBagConstraints.NORTHWEST;
        cs.gridwidth = 1;
        cs.gridheight = 2;
        cs.fill = GridBagConstraints.BOTH;
        cs.ipadx = 10;
        cs.ipady = 20;
        m_daemonList = new List();
        add(m_daemonList, cs);
        // The button panel reuses these constraints and so shares the weights, fill and internal
        // padding. It sits at column 1, row 1, beside the lower half of the list.
        cs.gridx = 1;
        cs.gridy = 1;
        m_buttonPanel = new ButtonPanel(this, m_controller);
        add(m_buttonPanel, cs);
        // Fills the list at once, which also makes the model load the daemons from the manager on
        // first use.
        updateList();
    }
    public void updateList()
    {
        // Status is queried for each daemon before the lock is taken, so the monitor is held only
        // while the array and list items are swapped.
        Daemon daemonArray[] = m_daemonModel.getAllDaemons();
        int len = daemonArray.length;
        String items[] = new String[len];
        StatusOfDaemon status = null;
        XDaemonController controller = null;
        String sStatus;
        for (int nLoop = 0; nLoop<len; nLoop++)
        {
            controller = m_daemonModel.getController(daemonArray[nLoop].sUniqueID);
            status = null;
            if (controller != null)
                status = controller.getStatusOfDaemon();
            sStatus = statusToString(status);
            items[nLoop] = daemonArray[nLoop].sNameOfDaemon + " (" + sStatus +  ")";
        }
        // the callbacks update the list from another thread: replace it at once
        synchronized (this) {
            m_daemonArray = daemonArray;
            m_daemonList.removeAll();
            for (int nLoop = 0; nLoop<len; nLoop++)
                m_daemonList.addItem(items[nLoop]);
        }
    }

    /**
     * Maps each known status constant to lower-case text; null and any other value give unknown.
     */
    protected String statusToString(StatusOfDaemon status)
    {
        String retVal = null;
        if (status == StatusOfDaemon.STARTING)
            retVal = "starting";
        else if (status == StatusOfDaemon.RUNNING)
            retVal = "running";
        else if (status == StatusOfDaemon.PAUSED)
            retVal = "paused";
        else if (status == StatusOfDaemon.STOPPING)
            retVal = "stopping";
        else if (status == StatusOfDaemon.STOPPED)
            retVal = "stopped";
        else
            retVal = "unknown";

        return retVal;
    }
    /**
     * Rebuilds the whole list whatever the type value.
     */
    protected void update(int type)
    {
        updateList();
    }

    /**
     * Synchronized with the rebuild, so the selected index and m_daemonArray come from the same
     * update. It returns an empty string when no row is selected.
     */
    public synchronized String getSelectedDaemonId()
    {
        String retId = null;
        int selIndex = m_daemonList.getSelectedIndex();
        if (selIndex != -1)
        {
            retId = m_daemonArray[selIndex].sUniqueID;
        }
        else
            retId = new String("");
        return retId;
    }
}
