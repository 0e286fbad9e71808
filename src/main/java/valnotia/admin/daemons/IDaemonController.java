/*
 * Declares start, stop, pause and restart operations, each selecting a daemon by identifier
 * string.
 */
package valnotia.admin.daemons;

interface IDaemonController
{
    void startDaemon(String daemonId);
    void stopDaemon(String daemonId);
    void pauseDaemon(String daemonId);
    void restartDaemon(String daemonId);
}
