/*
 * Closes the item list and shows the friend search screen.
 */
package unnamed;

public final class OpenFriendSearchAction  implements Action {
    OpenFriendSearchAction(FriendMenuAction menu) {}
    public final void execute() {
        ItemListScreen.getInstance().hide();
        // Creates the shared search screen on first use and reuses it afterwards.
        if (FriendSearchScreen.instance == null) FriendSearchScreen.instance = new FriendSearchScreen();
        FriendSearchScreen.instance.show();
    }
}
