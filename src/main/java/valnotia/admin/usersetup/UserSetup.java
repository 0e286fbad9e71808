package valnotia.admin.usersetup;

import javax.swing.JApplet;
import javax.swing.JPanel;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;

import valnotia.connect.SetupConnection;
import valnotia.daemons.sofficed.Language;
import valnotia.daemons.sofficed.ResultOfInstallation;
import valnotia.daemons.sofficed.UserConfiguration;
import valnotia.daemons.sofficed.XUserInstaller;
import valnotia.uno.OUnoSystemException;

/**
 * Main class for applet. It has the simple functionality to connect to the
 * installation daemon.
 *
 */
public class UserSetup extends JApplet
{
	/**
	 * Remotes to the daemon.
	 */
	SetupConnection		m_connection;
	XUserInstaller		m_userInstaller;

	UserTableView		m_userView;					/* JTable view with renderers */
	UserTableViewModel	m_userViewModel;			/* model and column names for view */
	UserModel			m_userModel;				/* model data */
	JPanel				m_mainPanel;				/* panel added into the applet */
	UserController		m_userController;			/* the logic of the UserSetup */

	public final static boolean DEBUG = false;

	/**
	* Stores an error string. When an action occurs some internal error and there is nobody
	* to receive the error this method is useful. You can ask an instance of this class for
	* the last error or the last suite of errors and print he error in the status line.
	* As soon as a new action occurs this error string is automatically cleared. So make sure
	* that you do not miss the error message!
	**/
	protected String				m_sLastError = "";

	/**
	 * Shows a loading label until the connection is made.
	 */
	public void init()
	{
		super.init();
		// With one component and a CENTER anchor, the GridBagLayout keeps the loading label in the
		// middle of the applet until initView replaces the layout and contents.
		getContentPane().setLayout(new GridBagLayout());
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.anchor = GridBagConstraints.CENTER;
		getContentPane().add(new Label("Loading, please wait ..."), constraints);
	}

	/**
	 * Connects and logs in to the daemon; on success builds model and view.
	 */
	public void connectAndLogin(String user, String password, String uri)
	{
		boolean success = false;
		resetError();

		// Only the user and URI are printed; the password stays out of the console output.
		System.out.println("UserSetup: connectAndLogin called: " + user + "," + uri);

		try
		{
			success = getConnection().connectAndLogin(user, password, uri);
		}
		catch (OUnoSystemException e)
		{
			resetError();
			appendError("connectAndLogin: caught OUnoSystemException ");
			appendError("user: " + user);
			appendError("host: " + uri);
			// Returning here skips the final println, so a caught failure is kept only in the
			// error string.
			return;
		}
		catch (NullPointerException e)
		{
			appendError("connectAndLogin: caught NullPointerException ");
			appendError("user: " + user);
			appendError("host: " + uri);
			return;
		}

		if (success)
		{
			resetError();
			initModel();
			// initModel sets the controller to null when a server call throws, so the view is
			// built only after a full model load; otherwise the loading label stays.
			if (m_userController != null)
				initView();
		}
		else
		{
			appendError("connectAndLogin() failed: ");
			// The connection's own error text is added so the caller sees why the login was
			// refused.
			appendError(getConnection().getLastErrorString());
		}

		System.out.println(getLastErrorString());
	}

	/**
	 * Tries to load the data from the server into the model.
	 */
	protected void initModel()
	{
		UserConfiguration[]	users;
		// A new model on every call, so a second login does not keep users from an earlier one.
		m_userModel = new UserModel();
		Language[]			languages = null;
		String[]			profiles = null;

		resetError();

		// Retrieve languages
		try
		{
			languages = getUserInstaller().getLanguages();

			if (languages != null)
			{
				m_userModel.setLanguages(languages);
			}
			else
			{
				appendError("initModel(): Could not get languages from server");
				// An empty array instead of null, so the model always holds a language list.
				m_userModel.setLanguages(new Language[0]);
			}

			// Retrieve Profiles
			profiles = getUserInstaller().getProfiles();

			if (profiles != null)
			{
				m_userModel.setProfiles(profiles);
			}
			else
			{
				// As with languages, the model always gets a profile array, possibly empty.
				m_userModel.setProfiles(new String[0]);
				appendError("initModel(): Could not get profiles from server");
			}

			// Retrieve users for view
			users = getUserInstaller().getUsers();
			// A null user list leaves the model without users but still creates the controller;
			// only an exception prevents that.
			if (users != null)
			{
				for (int i = 0; i < users.length; i++)
				{
					m_userModel.addUser(new ExtUserConfiguration(users[i]));
				}
			}
			// The controller is created last, so it is non-null only if all three server calls
			// returned without an exception.
			m_userController = new UserController(m_userModel, this);
		}
		catch (OUnoSystemException e)
		{
			appendError("initModel: caught OUnoSystemException ");
			m_userController = null;
		}
	}

	/**
	 * Builds the table view and puts it into the applet.
	 */
	protected void initView()
	{
		m_userView = new UserTableView(m_userModel, m_userController);
		getContentPane().setLayout(new BorderLayout());
		// removeAll drops the loading label; BorderLayout puts the table in the center and the
		// buttons at the bottom.
		getContentPane().removeAll();
		getContentPane().add(m_userView.getTable(), BorderLayout.CENTER);
		getContentPane().add(new ButtonPanel(m_userController, m_userView), BorderLayout.SOUTH);
		// The components are added after the applet is shown, so it must be validated and
		// repainted to lay out and draw them.
		getContentPane().validate();
		getContentPane().repaint();
		invalidate();
		doLayout();
		validate();
	}

	/**
	 * Returns current connection.
	 * @returns SetupConnection
	 */
	protected SetupConnection getConnection()
	{
		if (m_connection != null)
		{
			return m_connection;
		}
		// Created on first use and reused by every later call, including destroy.
		m_connection = new SetupConnection();
		return m_connection;
	}

	/**
	 * Return user installer.
	 * @returns XUserInstaller
	 */
	protected XUserInstaller getUserInstaller()
	{
		if (m_userInstaller != null)
		{
			return m_userInstaller;
		}
		// Only a non-null installer is cached; a null result is requested again on the next call.
		m_userInstaller = getConnection().getUserInstaller();
		return m_userInstaller;
	}

	/**
	 * Use only this form if you want to add a user by name.
	 * Use installUser(UserConfiguration user, boolean bCreateConfig) to add a user
	 * with all his details.
	 * @param username String
	 * @param profile String
	 * @return boolean
	 */
	public boolean installUser(String username, String profile)
	{
		String sUserName = "";
		String sOfficeDir = "";
		// Starting at UNKNOWN_ERROR makes a missing connection or a caught exception return false.
		ResultOfInstallation res = ResultOfInstallation.UNKNOWN_ERROR;
		boolean bCreateConfig = false;
		// Only the ID and the profile come from the caller; the name and office directory are
		// empty and the language is the default.
		UserConfiguration aUser = new UserConfiguration
			(username,
			 sUserName,
			 sOfficeDir,
			 profile,
			 Language.DEFAULT);

		try
		{
			if (getConnection().isConnected())
				res = getUserInstaller().addUser(aUser, bCreateConfig);
		}
		catch (OUnoSystemException e)
		{
			appendError("installUser: caught OUnoSystemException ");
		}

		// Any result other than OK counts as failure.
		if (res != ResultOfInstallation.OK)
		{
			return false;
		}
		return true;
	}

   /**
    * Installs a user.
    * If you want to install multiple users, then use this form.<br>
    * A user is identified by:
    * server-side id (installation daemon), startup key, profile name, language.
    */
	public boolean installUser(UserConfiguration aUser, boolean bCreateConfig)
	{
		ResultOfInstallation res = ResultOfInstallation.UNKNOWN_ERROR;

		// Unlike the other form, this one does not catch OUnoSystemException from addUser.
		if (getConnection().isConnected())
			res = getUserInstaller().addUser(aUser, bCreateConfig);

		if (res != ResultOfInstallation.OK)
		{
			return false;
		}
		return true;
	}

	/**
	 * Adds a new, empty user to the table.
	 */
	public void addUser()
	{
		resetError();
		m_userController.addUser();
	}

	/**
	 * Removes currently selected users from model and table.
	 */
	public void removeUser()
	{
		resetError();
		m_userController.removeUser();
	}

	/**
	 * Applies all changes (actually add users) to server if all data are valid.
	 */
	public void apply()
	{
		resetError();

		try
		{
			boolean retValue = m_userController.applyChanges();
			if (retValue == true)
			{
				return;  // everything went ok...
			}
			// The controller's error text is copied into this applet's error string only when
			// applying fails.
			appendError(m_userController.getLastErrorString());
		}
		catch (OUnoSystemException e)
		{
			appendError("apply: caught OUnoSystemException ");
		}
	}

	/**
	 * Not implemented; only records an error.
	 */
	public void addFromFile()
	{
		// No resetError here, so this message is added to any earlier errors.
		appendError("'Add from file' is not implemented yet...");
	}

	/**
	 * Cleans up: disconnects from the daemon.
	 */
	public void destroy()
	{
		getConnection().disconnect();
	}

	/**
	* Used by member methods to append errorstrings. Do NOT add the name of the method
	* you are in !
	**/
	protected void appendError (String arg)
	{
		// Each entry is prefixed and ends with a newline, so entries pile up as separate lines
		// until resetError.
		m_sLastError += ("UserSetup: " + arg + "\n");
	}

	/**
	* resets internal error stringbuffer to an empty String.
	**/
	public void resetError()
	{
		m_sLastError = "";
	}


	/**
	* Returns the last occured error/s.
	**/
	public String getLastErrorString()
	{
		return m_sLastError;
	}

}
