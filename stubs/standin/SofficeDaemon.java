/*
 * Keeps the sessions, installed users, profiles and languages in static tables guarded by the
 * DaemonStandIn class lock, and serves them through a Monitor and a UserInstaller object.
 * addSession and endSession change the session list and queue a notice to each registered
 * observer. copy reports a session's process CPU as its stored value plus the milliseconds since
 * it was loaded or started. A Monitor login grants SUPERADMIN or LOOKUPONLY from the account's
 * kind, and only SUPERADMIN may kill a session, which also closes the client's connection.
 * UserInstaller adds and removes users only after an admin login; addUser ignores createConfig,
 * modifyUser always returns UNKNOWN_ERROR, and readUsersFromFile always returns an empty array.
 */
package standin;

import java.util.Hashtable;
import java.util.Vector;

import valnotia.daemons.sofficed.AdminType;
import valnotia.daemons.sofficed.Language;
import valnotia.daemons.sofficed.OUserHolder;
import valnotia.daemons.sofficed.StatusOfUser;
import valnotia.daemons.sofficed.ResultOfInstallation;
import valnotia.daemons.sofficed.User;
import valnotia.daemons.sofficed.UserConfiguration;
import valnotia.daemons.sofficed.XMonitor;
import valnotia.daemons.sofficed.XObserver;
import valnotia.daemons.sofficed.XUserInstaller;
import valnotia.uno.OUnoSystemException;
import valnotia.uno.Uik;

/**
 * Stand-in for the StarOffice daemon sofficed: its monitor of the StarOffice
 * users' sessions.
 */
class SofficeDaemon {

    static final String MONITOR_KEY = System.getProperty( "valnotia.monitorKey", "@2 3\u00a7#e'rt^*" );

    static Vector s_sessions = new Vector();            // User
    static Hashtable s_started = new Hashtable();       // session id -> when it was loaded or started (ms)
    static Hashtable s_observers = new Hashtable();     // id -> XObserver
    static int s_observerCount = 0;

    static Vector s_profiles = new Vector();            // String
    static Vector s_languages = new Vector();           // Language
    static Vector s_installed = new Vector();           // UserConfiguration

    static Language language( String name ){
        return name.equals( "ENGLISH" ) ? Language.ENGLISH : name.equals( "GERMAN" ) ? Language.GERMAN : Language.DEFAULT;
    }

    static UserConfiguration findInstalled( String id ){
        for( int i = 0; i < s_installed.size(); i++ )
            if( ( (UserConfiguration) s_installed.elementAt( i ) ).sUserID.equals( id ) )
                return (UserConfiguration) s_installed.elementAt( i );
        return null;
    }

    static User findSession( int id ){
        for( int i = 0; i < s_sessions.size(); i++ )
            if( ( (User) s_sessions.elementAt( i ) ).uniqueID == id )
                return (User) s_sessions.elementAt( i );
        return null;
    }

    /** the session as it is now: its process has run for the time passed since it was loaded or started */
    static User copy( User u ){
        long started = ( (Long) s_started.get( new Integer( u.uniqueID ) ) ).longValue();
        return new User( u.uniqueID, u.sNameOfUser, u.sNameOfWorkstation, u.sTimeOfLogin,
            u.lProcessCPU + (int) ( System.currentTimeMillis() - started ), u.lSystemCPU, u.lMemory );
    }

    /** a session begins: the monitors' observers are told */
    static void addSession( final User session ){
        synchronized( DaemonStandIn.class ){
            s_sessions.addElement( session );
            s_started.put( new Integer( session.uniqueID ), new Long( System.currentTimeMillis() ) );
        }
        System.out.println( "DaemonStandIn: session " + session.uniqueID + " of " + session.sNameOfUser + " started" );
        DaemonStandIn.tell( s_observers, new DaemonStandIn.Notice(){
            public void tell( Object observer ){
                ( (XObserver) observer ).userLoggedIn( copy( session ) );
            }
        });
    }

    /** a session ends: the monitors' observers are told */
    static void endSession( final int id ){
        synchronized( DaemonStandIn.class ){
            User session = findSession( id );
            if( session == null )
                return;
            s_sessions.removeElement( session );
        }
        System.out.println( "DaemonStandIn: session " + id + " ended" );
        DaemonStandIn.tell( s_observers, new DaemonStandIn.Notice(){
            public void tell( Object observer ){
                ( (XObserver) observer ).userLoggedOut( id );
            }
        });
    }

    /** Monitor.sofficed.daemons.valnotia.de */
    static class Monitor extends AdminDaemon.Served implements XMonitor {
        AdminType m_type = AdminType.UNAUTHORIZED;

        Monitor(){
            super( new Uik[]{ XMonitor.UIK } );
        }

        public AdminType login( String user, String password ){
            m_type = AdminType.UNAUTHORIZED;
            if( DaemonStandIn.checkPassword( user, password, MONITOR_KEY ) ){
                String kind = ( (String[]) DaemonStandIn.s_accounts.get( user ) )[1];
                if( kind.equals( "admin" ) )
                    m_type = AdminType.SUPERADMIN;
                else if( kind.equals( "lookuponly" ) )
                    m_type = AdminType.LOOKUPONLY;
            }
            return m_type;
        }

        public int addObserver( XObserver observer ){
            synchronized( DaemonStandIn.class ){
                int id = ++s_observerCount;
                s_observers.put( new Integer( id ), observer );
                return id;
            }
        }

        public void removeObserver( int id ){
            s_observers.remove( new Integer( id ) );
        }

        public User[] getSeqOfUsers(){
            synchronized( DaemonStandIn.class ){
                User users[] = new User[s_sessions.size()];
                for( int i = 0; i < users.length; i++ )
                    users[i] = copy( (User) s_sessions.elementAt( i ) );
                return users;
            }
        }

        public StatusOfUser forceUpdate( OUserHolder holder ){
            synchronized( DaemonStandIn.class ){
                User known = holder.getValue(), session = findSession( known.uniqueID );
                if( session == null )
                    return StatusOfUser.UNKNOWN;
                session = copy( session );
                boolean same = known.lProcessCPU == session.lProcessCPU && known.lSystemCPU == session.lSystemCPU
                    && known.lMemory == session.lMemory;
                holder.value = session;
                return same ? StatusOfUser.UNCHANGED : StatusOfUser.CHANGED;
            }
        }

        /** only an administrator may end a session */
        public void killUser( int id ){
            if( m_type != AdminType.SUPERADMIN )
                throw new OUnoSystemException( "only an administrator may kill a session" );
            endSession( id );
            AppServer.closeConnection( id );
        }
    }

    /** UserInstaller.sofficed.daemons.valnotia.de */
    static class UserInstaller extends AdminDaemon.Served implements XUserInstaller {
        boolean m_admin;

        UserInstaller(){
            super( new Uik[]{ XUserInstaller.UIK } );
        }

        public boolean login( String user, String password ){
            m_admin = DaemonStandIn.checkPassword( user, password, AdminDaemon.KEY )
                && ( (String[]) DaemonStandIn.s_accounts.get( user ) )[1].equals( "admin" );
            return m_admin;
        }

        public String[] getProfiles(){
            String profiles[] = new String[s_profiles.size()];
            s_profiles.copyInto( profiles );
            return profiles;
        }

        public Language[] getLanguages(){
            Language languages[] = new Language[s_languages.size()];
            s_languages.copyInto( languages );
            return languages;
        }

        public UserConfiguration[] getUsers(){
            synchronized( DaemonStandIn.class ){
                UserConfiguration users[] = new UserConfiguration[s_installed.size()];
                s_installed.copyInto( users );
                return users;
            }
        }

        public ResultOfInstallation addUser( UserConfiguration user, boolean createConfig ){
            synchronized( DaemonStandIn.class ){
                if( !m_admin )
                    return ResultOfInstallation.ACCESS_VIOLATION;
                if( findInstalled( user.sUserID ) != null )
                    return ResultOfInstallation.ALREADY_INSTALLED;
                s_installed.addElement( user );
            }
            System.out.println( "DaemonStandIn: user " + user.sUserID + " installed" );
            return ResultOfInstallation.OK;
        }

        public ResultOfInstallation removeUser( String id ){
            synchronized( DaemonStandIn.class ){
                if( !m_admin )
                    return ResultOfInstallation.ACCESS_VIOLATION;
                if( !s_installed.removeElement( findInstalled( id ) ) )
                    return ResultOfInstallation.UNKNOWN_ERROR;
            }
            System.out.println( "DaemonStandIn: user " + id + " removed" );
            return ResultOfInstallation.OK;
        }

        public ResultOfInstallation modifyUser( UserConfiguration user, boolean createConfig ){
            return ResultOfInstallation.UNKNOWN_ERROR;
        }

        public UserConfiguration[] readUsersFromFile( String file ){
            return new UserConfiguration[0];
        }
    }
}
