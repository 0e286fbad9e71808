package valnotia.admin.usersetup;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import valnotia.util.TableSorter;

/**
* view for administration.usersetup applet.
*
* User has to mark rows to remove these rows. new users can be added
* by hand. after all operations have been done, apply() will do the rest.
**/
public class UserTableView extends JPanel implements IUserObserver
{

	protected JScrollPane	m_scrollpane;
	protected TableSorter	m_sortedUsers;
	protected UserModel		m_unsortedUsers;
	protected UserController	m_controller;

	/** how many pixels this column should get **/
	protected final short ID_CELL_WIDTH			= 50;
	protected final short NAME_CELL_WIDTH		= 150;
	protected final short OFFICEDIR_CELL_WIDTH		= 150;
	protected final short PROFILE_CELL_WIDTH	= 100;
	protected final short LANG_CELL_WIDTH		= 100;

	protected final boolean DEBUG = false;


	/**
	* creates the user table for the given model and controller.
	**/
	public UserTableView (UserModel users, UserController controller)
	{
		setLayout(new BorderLayout());

		/** register as observer at the model **/
		m_unsortedUsers = users;
		// As an observer, this view gets userAdded, userRemoved and userChanged and refreshes the
		// sorter.
		m_unsortedUsers.addObserver(this);
		m_controller = controller;

		/** create model (data layer) to access users **/
		/** (manipulate Users retrieved from local Users) **/
		TableModel tableModel = new UserTableViewModel(users);

		/** use tablesorter table model for custom sorting **/
		/** the tablesorter owns the table model **/
		m_sortedUsers = new TableSorter(tableModel);

		/** create view, let view own model **/
		JTable userTable = new JTable(m_sortedUsers);

		/** disable auto preset col width **/
		userTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

		/** set column width **/
		int[] colWidth = {ID_CELL_WIDTH, NAME_CELL_WIDTH, OFFICEDIR_CELL_WIDTH,
			PROFILE_CELL_WIDTH, LANG_CELL_WIDTH};
		// The widths follow the column order ID, Name, OfficeDir, Profile, Language;
		// setColumnWidths ignores the array unless its length equals the column count, here 5.
		setColumnWidths(userTable, colWidth);

		/**  allow multiselection  **/
		userTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

		/** inform table if model changed **/
		tableModel.addTableModelListener(userTable);

		// The controller receives selection changes, which tell it which rows are marked.
		ListSelectionListener changeListener =
			controller;

		/** observe selection changes **/
		userTable.getSelectionModel()
			.addListSelectionListener(changeListener);

		/** a string editor for the OfficeDir column **/
		userTable.getColumnModel().getColumn(2)
			.setCellEditor(new DefaultCellEditor(new StringCellEditor()));

		/** set combo boxes as Editors for profile and language column */
		setupProfileAndLanguageColumns(userTable);

		/** more elegant approach (one renderer for all modified cells) **/
		setupMarkModifiedCellRenderer(userTable);

		/** make table scrollable **/
		m_scrollpane = new JScrollPane(userTable);
		// The scroll pane goes into the BorderLayout's default CENTER position; the FlowLayout set
		// afterwards governs later layouts.
		add(m_scrollpane);

		/** set table for panel; should support changed user dimensions **/
		setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
		setSize(20, 40);
	}

	/**
	* returns scrollpane with the user table inside.
	**/
	public JScrollPane getTable()
	{
		return m_scrollpane;
	}

	/**
	* returns reference to Sortedusers Table.
	* can be used by Controller to modify the table.
	**/
	public TableSorter getSortedUsers()
	{
		return m_sortedUsers;
	}

	/**
	* changes column width.
	* @param table the table
	* @param widths column width array
	**/
	protected void setColumnWidths(JTable table, int[] widths)
	{
		TableColumn column = null;

		/** how many columns in table ? **/
		int cols = table.getColumnCount();

		/** the passed array has to have a size equal **/
		/** to number of columns of table **/
		if (widths.length == cols)
		{
			for (int i = 0; i < cols; i++)
			{
				column = table.getColumnModel().getColumn(i);
				// Only the preferred width is set; with AUTO_RESIZE_OFF the table keeps these
				// widths.
				column.setPreferredWidth(widths[i]);
			}
		}
	}

	/**
	*   set combo boxes as Editors for profile and language column
	**/
	private void setupProfileAndLanguageColumns(JTable userTable)
	{
		// Indices 3 and 4 are Profile and Language in model order; they match the view columns
		// because no column has been moved yet.
		TableColumn columnProfile =   userTable.getColumnModel().getColumn(3);
		TableColumn columnLanguage = userTable.getColumnModel().getColumn(4);


		/** a clickable combobox **/
		JComboBox cbBoxProfiles = new JComboBox(m_unsortedUsers.getProfiles().toArray());
		TableCellEditor profileEditor = new DefaultCellEditor(cbBoxProfiles);
		columnProfile.setCellEditor(profileEditor);


		/** a clickable combobox **/
		JComboBox cbBoxLanguages = new JComboBox(m_unsortedUsers.getLanguages().toArray());
		TableCellEditor languageEditor = new DefaultCellEditor(cbBoxLanguages);
		columnLanguage.setCellEditor(languageEditor);
	}

	private void setupToolTips(JTable userTable)
	{
		TableColumn columnProfile =   userTable.getColumnModel().getColumn(3);
		TableColumn columnLanguage =  userTable.getColumnModel().getColumn(4);

		/* set tooltip for profile column */
		DefaultTableCellRenderer dcellrProfile = new DefaultTableCellRenderer();
		dcellrProfile.setToolTipText("Click to change Profile");
		columnProfile.setCellRenderer(dcellrProfile);

		/* set tooltip for language column */
		DefaultTableCellRenderer dcellrLanguage = new DefaultTableCellRenderer();
		dcellrLanguage.setToolTipText("Click to change Language");
		columnProfile.setCellRenderer(dcellrLanguage);

	}

	/**
	*    // more elegant approach (one renderer for all modified cells)
	**/
	private void setupMarkModifiedCellRenderer(JTable userTable)
	{
		// String and possible combobox return values need extra renderer
		userTable.setDefaultRenderer(String.class,
				       new MarkModifiedCellRenderer(m_unsortedUsers));
		// Columns pick a renderer by getColumnClass, the class of row 0's value, so only String or
		// JComboBox columns get the marking renderer.
		userTable.setDefaultRenderer(JComboBox.class,
				       new MarkModifiedCellRenderer(m_unsortedUsers));
	}

	/** implementation of IUserObserver */
	public void userAdded()
    {
		// A TableModelEvent with only a source means all rows changed, so the sorter updates and
		// the table redraws every row.
		m_sortedUsers.tableChanged(new TableModelEvent(m_sortedUsers));
    }

    public void userRemoved()
    {
		m_sortedUsers.tableChanged(new TableModelEvent(m_sortedUsers));
	}

	public void userChanged()
    {
		m_sortedUsers.tableChanged(new TableModelEvent(m_sortedUsers));
	}

}
