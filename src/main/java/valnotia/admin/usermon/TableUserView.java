package valnotia.admin.usermon;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableModel;

import java.util.EventObject;

import valnotia.daemons.sofficed.User;
import valnotia.util.TableSorter;

/**
 * The TableUserView is the graphical representation of the users
 * logged in on the system.
 * The listSelectionModel of the JTable is set to be single selection.
 * The TableUserView is registered as a UserModel observer.
 * Whenever a user is added/removed/changed an event is generated to update
 * the table.
 * In order to update the data we implement the IUserObserver methods.
 */
public class TableUserView extends JPanel implements IUserObserver, 
													 ListSelectionListener
{
	public TableUserView(UserModel theModel){
		m_unsortedUsers = theModel;
		TableModel dataModel = new TableUserViewModel(m_unsortedUsers);
		
		// The JTable shows the sorter, so table row indices are sorter rows, not UserModel
		// indices.
		m_sortedUsers = new TableSorter(dataModel);
		JTable theTable = new JTable(m_sortedUsers);
		
		// Auto-resize is off so the preferred widths below are kept; the scroll pane then scrolls
		// horizontally when needed.
		theTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

		// Five widths for five visible columns. The hidden id column is not counted.
		setColumnWidths(theTable, 
			new int [] {USER_CELL_WIDTH, WORKSTATION_CELL_WIDTH, LOGGEDIN_CELL_WIDTH, CPU_CELL_WIDTH, MEMORY_CELL_WIDTH});

		theTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			
		// The raw model notifies the table directly; the sorter is refreshed through the
		// IUserObserver methods below.
		dataModel.addTableModelListener(theTable);
	theTable.getSelectionModel().addListSelectionListener(this);

	m_sortedUsers.addMouseListenerToHeaderInTable(theTable);
	
		m_scrollpane = new JScrollPane(theTable);
	}
	public JScrollPane getView(){
		return m_scrollpane;
	}
	protected void setColumnWidths(JTable theTable, int [] theWidthArray){
		int iColumns = theTable.getColumnCount();
	
		// If the column count differs, every column keeps its default width.
		if (theWidthArray.length != iColumns)
			return;
		
		for (int i=0; i < iColumns; i++)
		  theTable.getColumnModel().getColumn(i).setPreferredWidth(theWidthArray[i]);

	}

	protected JScrollPane m_scrollpane;
	protected TableSorter m_sortedUsers;
	protected UserModel m_unsortedUsers;

	// Initial table column width
	protected final short USER_CELL_WIDTH = 50;
	protected final short WORKSTATION_CELL_WIDTH = 100;
	protected final short LOGGEDIN_CELL_WIDTH = 160;
	protected final short CPU_CELL_WIDTH = 70;
	protected final short MEMORY_CELL_WIDTH = 90;
	protected final short USERID_CELL_WIDTH = 50;

	
	public void userAdded(User theUser) 
	{
		// Every change sends a whole-table event, so the sorter re-reads all rows and keeps its
		// order.
		m_sortedUsers.tableChanged(new TableModelEvent(m_sortedUsers));
	}

	public void userRemoved(int theUniqueID) 
	{
		m_sortedUsers.tableChanged(new TableModelEvent(m_sortedUsers));
	}
	
	public void userChanged(User theUser) 
	{
		m_sortedUsers.tableChanged(new TableModelEvent(m_sortedUsers));
	}

    public void valueChanged(ListSelectionEvent theEvent) {
        // In single selection mode the minimum index is the one selected row.
        ListSelectionModel theLSM = (ListSelectionModel)theEvent.getSource();
        if (theLSM.isSelectionEmpty()) {
            m_unsortedUsers.setSelectedUser(null);
        } else {
            //Find out which indexes are selected.
            int theMinIndex = theLSM.getMinSelectionIndex();

			// column 5 holds the uniqueID of the user, it is not shown in the table
			int iUserUniqueID =((Integer)m_sortedUsers.getValueAt(theMinIndex, 5)).intValue();
			
			// The lookup is by id, not by row, because the sorted row order differs from the model
			// order.
			User theUser = m_unsortedUsers.getUserById(iUserUniqueID);

			m_unsortedUsers.setSelectedUser(theUser);
			System.out.println (theUser.sNameOfUser);
        }
}
}
