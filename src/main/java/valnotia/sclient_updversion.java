/*
 * Holds the same version and build label text as a public, non-final static string.
 */
package valnotia;

public class sclient_updversion {
 
    static public String Version = "516p(Build:3698)";   
    
}
