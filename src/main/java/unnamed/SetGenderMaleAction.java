/*
 * Sets the fourth item of the list FriendSearchScreen.getMenuItems returns for the gender menu's
 * items to "Nam".
 */
package unnamed;

public final class SetGenderMaleAction implements Action {

    SetGenderMaleAction(GenderMenuScreen self) {
        this.$gms = self;
    }

    public final void execute() {
        FriendSearchScreen.getMenuItems(GenderMenuScreen.getItems(this.$gms))[3].setText("Nam");
    }

    private final GenderMenuScreen $gms;
}
