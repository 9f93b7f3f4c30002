/*
 * Closes the item list, then opens the character screen for the selected player if one is
 * selected.
 */
package unnamed;

public final class AcceptInviteAction  implements Action {
    AcceptInviteAction(FriendMenuAction menu) {}
    public final void execute() {
        ItemListScreen.getInstance().hide();
        PlayerInfo friend;
        if ((friend = (PlayerInfo)ItemListScreen.getInstance().getSelectedItem()) != null) CharInfoScreen.getInstance().open(friend);
    }
}
