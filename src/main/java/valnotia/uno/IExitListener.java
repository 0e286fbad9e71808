package valnotia.uno;

/**
 * this interface is needed if the uno finishes in an abnormal state. The
 * listener gets an error code and stored it in logfile or send a message to the
 * syadmin or something like that
 */
public interface IExitListener {
    /**
     * Called with an error code; OEnvironment.dispatch passes 0 after catching a
     * NullPointerException.
     */
    public void exit(int code);
}
