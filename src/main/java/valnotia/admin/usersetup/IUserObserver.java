/*
 * Three no-argument callbacks announcing that a user was added, removed or changed.
 */
package valnotia.admin.usersetup;

interface IUserObserver {

    void userAdded();

    void userRemoved();

    void userChanged();
}
