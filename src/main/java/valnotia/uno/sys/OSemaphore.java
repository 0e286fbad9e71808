package valnotia.uno.sys;

/**
 * a counting semaphore with an upper limit for the count.
 */
public class OSemaphore {

    /**
     * max caps the count: with max 2, three releases and no acquire leave the count at 2.
     */
    public OSemaphore(int max) {
        this.max = max;
    }

    private int count = 0;
    private int max;

/**    
 * waits until it is possible to grab a 'ticket' .       
 */
public final synchronized void acquire() {
    if(count>0) { count--; return; }
    boolean interrupted = false;
    // An interrupt does not end the wait; the flag is set again once a ticket is taken.
    while (count==0) { try { wait(); } catch( InterruptedException e ) { interrupted = true; } }
    if (interrupted) Thread.currentThread().interrupt();
    count--;
}

/**
 * gives back a 'ticket', unless the maximum count is reached.
 */
public final synchronized void release() {
    if(count<max) {
        count++;
        notify();
    }
}

/**
 * @return true if a" ticket" has beeen issued
 */
public final synchronized boolean tryToAcquire() {
    if(count == 0) {
        return false;
    }
    count--;
    return true;
}
}
