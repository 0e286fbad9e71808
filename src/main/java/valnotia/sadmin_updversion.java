/*
 * Holds a version and build label in a public, non-final static string.
 */
package valnotia;

public class sadmin_updversion {
    
    static public String Version = "516p(Build:3698)";
    
}
