package valnotia.admin.usersetup;

import javax.swing.table.AbstractTableModel;

/**
* model for user setup table.
**/
class UserTableViewModel extends AbstractTableModel
{

	/** specifies access to model data **/
	protected UserModel			m_users;

	/** specifies number of columns and title, in fact returns m_users columns **/
	protected String[]			m_columnNames = {"ID", "Name", "OfficeDir",
		"Profile", "Language"};

	/**
	* constructor expects reference to USers where model gets data from.
	**/
	UserTableViewModel (UserModel users)
	{
		// Values are read straight from this UserModel, and row numbers here are UserModel
		// indices.
		m_users = users;
	}

	/** return number of colums available **/
	public synchronized int getColumnCount()
	{
		return m_columnNames.length;
	}

	/** returns number of rows **/
	public synchronized int getRowCount()
	{
		// The row count follows the UserModel directly, so it changes as soon as users are added
		// or removed.
		return m_users.getNoOfUsers();
	}

	/** return element at row/col **/
	public synchronized Object getValueAt(int row, int col)
	{
		switch (col)
		{
			case 0:	// ID
				return m_users.getID(row);

			case 1:	// Name
				return m_users.getUserName(row);

			case 2:	// OfficeDir
				return m_users.getOfficeDir(row);

			case 3:	// Profile
				return m_users.getProfile(row);

			case 4:	// Language
				return m_users.getLanguage(row);
		}
		// A column outside 0 to 4 yields null.
		return null;
	}

	/** get column title **/
	public synchronized String getColumnName(int col)
	{
		// A column outside 0 to 4 throws ArrayIndexOutOfBoundsException.
		return m_columnNames[col];
	}

	/** returns whether cell at row/col is editable or not **/
	public boolean isCellEditable(int row, int col)
	{
		// Every cell, including ID, can be edited.
		return true;
	}

	/** returns the class of cell's row/col **/
	public Class getColumnClass(int col)
	{
		// need to know the data type of the cell
		return getValueAt(0, col).getClass();
	}

	/** change value at row/col **/
	public void setValueAt (Object value, int row, int col)
	{
		switch (col)
		{
			case 0:	// ID
				// Every column casts its value to String; any other value type throws
				// ClassCastException.
				m_users.setID(row, (String) value);
			break;

			case 1:	// Name
				m_users.setUserName(row, (String) value);
			break;

			case 2:	// OfficeDir
				m_users.setOfficeDir(row, (String) value);
			break;

			case 3:	// Profile
				m_users.setProfile(row, (String) value);
			break;

			case 4:	// Language
				m_users.setLanguage(row, (String) value);
			break;
		}

		// notify tableview of changes
		fireTableRowsUpdated(row, row);
	}
}
