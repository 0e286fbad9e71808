/*
 * Holds the same version and build label, again as a public, non-final static string.
 */
package valnotia;

public class sdadmin_updversion {

    static public String Version = "516p(Build:3698)";
    
}
