/*
 * Serves in-memory daemon records for the tests. Each record has properties and observers; a
 * manager lists the records and creates a controller per daemon, and a password manager checks and
 * changes passwords. Shared state is changed under the DaemonStandIn class lock.
 */
package standin;

import java.util.Hashtable;
import java.util.Vector;

import valnotia.daemons.sadmind.Daemon;
import valnotia.daemons.sadmind.OResultOfVerificationHolder;
import valnotia.daemons.sadmind.Property;
import valnotia.daemons.sadmind.ResultOfVerification;
import valnotia.daemons.sadmind.StatusOfDaemon;
import valnotia.daemons.sadmind.TypeOfProperty;
import valnotia.daemons.sadmind.XDaemonController;
import valnotia.daemons.sadmind.XDaemonManager;
import valnotia.daemons.sadmind.XObservable;
import valnotia.daemons.sadmind.XObserver;
import valnotia.daemons.sadmind.XPasswordManager;
import valnotia.uno.OUnoSystemException;
import valnotia.uno.Uik;
import valnotia.uno.XInterface;

/**
 * Stand-in for the admin daemon sadmind: its daemon manager, the controllers
 * of the daemons and its password manager.
 */
class AdminDaemon {

    static final String KEY = System.getProperty( "valnotia.adminDaemonKey", "wr@t<UiP" );

    static int s_observerCount = 0;

    /** a daemon of the data file */
    static class DaemonRecord {
        String m_id, m_name;
        StatusOfDaemon m_status;
        Vector m_properties = new Vector();
        Hashtable m_observers = new Hashtable();

        DaemonRecord( String id, String status, String name ){
            m_id = id;
            m_name = name;
            m_status = status.equals( "RUNNING" ) ? StatusOfDaemon.RUNNING
                     : status.equals( "PAUSED" ) ? StatusOfDaemon.PAUSED : StatusOfDaemon.STOPPED;
        }

        void addProperty( String type, String name, String value ){
            m_properties.addElement( new Property( name, type.equals( "boolean" ) ? TypeOfProperty.TYPE_BOOLEAN
                : type.equals( "ulong" ) ? TypeOfProperty.TYPE_ULONG : TypeOfProperty.TYPE_STRING, value ) );
        }

        Property findProperty( String name ){
            for( int i = 0; i < m_properties.size(); i++ )
                if( ( (Property) m_properties.elementAt( i ) ).sName.equals( name ) )
                    return (Property) m_properties.elementAt( i );
            return null;
        }

        void setStatus( final StatusOfDaemon status ){
            synchronized( DaemonStandIn.class ){
                m_status = status;
            }
            System.out.println( "DaemonStandIn: daemon " + m_id + " is now " + status.getValue() );
            DaemonStandIn.tell( m_observers, new DaemonStandIn.Notice(){
                public void tell( Object observer ){
                    ( (XObserver) observer ).update( status.getValue() );
                }
            });
        }
    }

    static DaemonRecord findDaemon( String id ){
        for( int i = 0; i < DaemonStandIn.s_daemons.size(); i++ )
            if( ( (DaemonRecord) DaemonStandIn.s_daemons.elementAt( i ) ).m_id.equals( id ) )
                return (DaemonRecord) DaemonStandIn.s_daemons.elementAt( i );
        return null;
    }

    /** an object of the stand-in: answers queryInterface for the interfaces it serves */
    static class Served implements XInterface {
        Uik m_uiks[];

        Served( Uik uiks[] ){
            m_uiks = uiks;
        }

        public XInterface queryInterface( Uik uik ){
            for( int i = 0; i < m_uiks.length; i++ )
                if( m_uiks[i].equals( uik ) )
                    return this;
            return uik.equals( XInterface.UIK ) ? this : null;
        }

        public void acquire(){
        }

        public void release(){
        }
    }

    /** DaemonManager.sadmind.daemons.valnotia.de */
    static class Manager extends Served implements XDaemonManager {
        Manager(){
            super( new Uik[]{ XDaemonManager.UIK, XObservable.UIK } );
        }

        public boolean login( String user, String password ){
            return DaemonStandIn.checkPassword( user, password, KEY );
        }

        public Daemon[] getSequenceOfDaemons(){
            synchronized( DaemonStandIn.class ){
                Daemon daemons[] = new Daemon[DaemonStandIn.s_daemons.size()];
                for( int i = 0; i < daemons.length; i++ ){
                    DaemonRecord d = (DaemonRecord) DaemonStandIn.s_daemons.elementAt( i );
                    daemons[i] = new Daemon( d.m_id, d.m_name );
                }
                return daemons;
            }
        }

        public XDaemonController createDaemonController( String id ){
            DaemonRecord daemon = findDaemon( id );
            return daemon == null ? null : new Controller( daemon );
        }

        public int addObserver( XObserver observer ){
            return 0;
        }

        public void removeObserver( int number ){
        }

        public int getIDOfObservable(){
            return 0;
        }
    }

    /** the controller of one daemon */
    static class Controller extends Served implements XDaemonController {
        DaemonRecord m_daemon;

        Controller( DaemonRecord daemon ){
            super( new Uik[]{ XDaemonController.UIK, XObservable.UIK } );
            m_daemon = daemon;
        }

        public void startDaemon(){
            m_daemon.setStatus( StatusOfDaemon.RUNNING );
        }

        public void pauseDaemon(){
            m_daemon.setStatus( StatusOfDaemon.PAUSED );
        }

        public void restartDaemon(){
            m_daemon.setStatus( StatusOfDaemon.RUNNING );
        }

        public void stopDaemon(){
            m_daemon.setStatus( StatusOfDaemon.STOPPED );
        }

        public StatusOfDaemon getStatusOfDaemon(){
            return m_daemon.m_status;
        }

        public Property[] getProperties(){
            synchronized( DaemonStandIn.class ){
                Property properties[] = new Property[m_daemon.m_properties.size()];
                m_daemon.m_properties.copyInto( properties );
                return properties;
            }
        }

        /** checks the value against the type of the daemon's property of that name */
        public boolean propertyIsValid( short number, Property property, OResultOfVerificationHolder result ){
            Property own = m_daemon.findProperty( property.sName );
            if( own == null )
                throw new OUnoSystemException( "daemon " + m_daemon.m_id + " has no property " + property.sName );
            String value = property.sValue;
            result.value = new ResultOfVerification( (short) 0, "" );
            if( own.eType == TypeOfProperty.TYPE_BOOLEAN && !value.equals( "true" ) && !value.equals( "false" ) )
                result.value = new ResultOfVerification( (short) 1, property.sName + " takes true or false" );
            else if( own.eType == TypeOfProperty.TYPE_ULONG && !value.matches( "[0-9]{1,10}" )
                     || own.eType == TypeOfProperty.TYPE_ULONG && Long.parseLong( value ) > 0xffffffffL )
                result.value = new ResultOfVerification( (short) 2, property.sName + " takes an unsigned long" );
            return result.getValue().nErrorCode == 0;
        }

        public void setProperties( Property properties[] ){
            synchronized( DaemonStandIn.class ){
                for( int i = 0; i < properties.length; i++ ){
                    Property own = m_daemon.findProperty( properties[i].sName );
                    if( own != null )
                        own.sValue = properties[i].sValue;
                }
            }
        }

        public int addObserver( XObserver observer ){
            synchronized( DaemonStandIn.class ){
                int id = ++s_observerCount;
                m_daemon.m_observers.put( new Integer( id ), observer );
                return id;
            }
        }

        public void removeObserver( int number ){
            m_daemon.m_observers.remove( new Integer( number ) );
        }

        public int getIDOfObservable(){
            return DaemonStandIn.s_daemons.indexOf( m_daemon );
        }
    }

    /** PasswordManager.sadmind.daemons.valnotia.de */
    static class PasswordManager extends Served implements XPasswordManager {
        String m_user;

        PasswordManager(){
            super( new Uik[]{ XPasswordManager.UIK } );
        }

        public boolean login( String user, String password ){
            m_user = DaemonStandIn.checkPassword( user, password, KEY ) ? user : null;
            return m_user != null;
        }

        public void changePassword( String password ){
            if( m_user == null )
                throw new OUnoSystemException( "not logged in" );
            synchronized( DaemonStandIn.class ){
                ( (String[]) DaemonStandIn.s_accounts.get( m_user ) )[0] = DaemonStandIn.decrypt( password, KEY );
            }
        }
    }
}
