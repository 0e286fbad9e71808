/*
 * Holds the client's version number in a static int that is not final.
 */
package valnotia.rvi;

public class remoteversion {

    static public int VERSION = 516;

}
