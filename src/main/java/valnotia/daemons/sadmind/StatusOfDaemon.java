/*
 * Defines the seven daemon states as fixed shared instances, each wrapping an integer code from 0
 * to 6 passed to the base Enum, with UNKNOWN as the default. fromInt turns a received code back
 * into the matching shared instance, so decoded states can be compared by identity with the
 * constants. The class also keeps a marshal helper and a Class handle that is looked up by name
 * when the class loads.
 */
package valnotia.daemons.sadmind;

import valnotia.uno.OUnoSystemException;

public final class StatusOfDaemon extends valnotia.uno.Enum
{

    protected StatusOfDaemon(int __value)
    {
        super(__value);
    }

    public static StatusOfDaemon getDefault()
    {
        return UNKNOWN;
    }

    public static StatusOfDaemon UNKNOWN = new StatusOfDaemon(0);
    public static StatusOfDaemon STARTING = new StatusOfDaemon(1);
    public static StatusOfDaemon RUNNING = new StatusOfDaemon(2);
    public static StatusOfDaemon ATTEMPTING_TO_PAUSE = new StatusOfDaemon(3);
    public static StatusOfDaemon PAUSED = new StatusOfDaemon(4);
    public static StatusOfDaemon STOPPING = new StatusOfDaemon(5);
    public static StatusOfDaemon STOPPED = new StatusOfDaemon(6);

    /**
     * Codes outside 0–6 give null rather than an exception, so callers decoding a value must check
     * for null; for example 2 returns RUNNING while 7 or -1 returns null.
     */
    static StatusOfDaemon fromInt(int __value)
    {
        switch (__value) {
            case 0: return UNKNOWN;
            case 1: return STARTING;
            case 2: return RUNNING;
            case 3: return ATTEMPTING_TO_PAUSE;
            case 4: return PAUSED;
            case 5: return STOPPING;
            case 6: return STOPPED;
            default: return null;
        }
    }

    public static OMarshalStatusOfDaemon m_marshalFunction = new OMarshalStatusOfDaemon();

    /**
     * Loads the class by its full name; if that lookup fails, the checked error becomes an
     * OUnoSystemException carrying the same name.
     */
    public static Class getEnumClass()
    {
            try {
                return java.lang.Class.forName("valnotia.daemons.sadmind.StatusOfDaemon");
            } catch (ClassNotFoundException e) {
                throw  new OUnoSystemException("valnotia.daemons.sadmind.StatusOfDaemon");
            }
    }

    public static Class CLASS = getEnumClass();
}
