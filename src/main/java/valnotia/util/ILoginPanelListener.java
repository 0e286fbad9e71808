package valnotia.util;

/**
 * Is told when the login button of a LoginPanel is pressed.
 */
public interface ILoginPanelListener {
    public void loginAction();
}
