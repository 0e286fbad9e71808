/*
 * Declares one operation for creating an interface of a given length.
 */
package valnotia.uno.holder;

public interface IInterfaceHolder
{
	public void createInterface(int length);
}
