/*
 * Checked exception with no message or cause, so callers must catch or declare it.
 */
package valnotia.uno.sys;

public class OTransportException extends Exception {

public OTransportException() {
}

}
