/*
 * Remote user-management interface. It offers a credentials check, lists of profiles, languages
 * and users, and add, modify and remove operations that report a ResultOfInstallation. It can also
 * load user configurations from a named file. The proxy and stub number these methods 4 to 11 in
 * declaration order, after the three XInterface methods.
 */
package valnotia.daemons.sofficed;

import valnotia.uno.Uik;
import valnotia.uno.XInterface;

public interface XUserInstaller extends XInterface {
	public static final OXUserInstallerFactory m_XUserInstallerFactory = new OXUserInstallerFactory();
	public static final Uik UIK = new Uik(-1484800972,(short)-29190,(short)4562,-1424162720,140375527,XUserInstaller.m_XUserInstallerFactory);
	public static final OMarshalXUserInstaller m_marshalFunction = new OMarshalXUserInstaller();

	public static final Class CLASS = OXUserInstallerFactory.getInterfaceClass();

	public boolean login( String sUserName, String sPassword );

	public String[] getProfiles();

	public Language[] getLanguages();

	public UserConfiguration[] getUsers();

	/**
	 * bCreateConfig travels as a boolean in-argument, and the outcome comes back as an enum.
	 */
	public ResultOfInstallation addUser( UserConfiguration aUser, boolean bCreateConfig );

	public ResultOfInstallation modifyUser( UserConfiguration aUser, boolean bCreateConfig );

	public ResultOfInstallation removeUser( String sUserID );

	public UserConfiguration[] readUsersFromFile( String sFileName );
}
