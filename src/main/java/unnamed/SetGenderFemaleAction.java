/*
 * Sets the fourth item of the list FriendSearchScreen.getMenuItems returns for the gender menu's
 * items to "Nữ".
 */
package unnamed;

public final class SetGenderFemaleAction implements Action {

    SetGenderFemaleAction(GenderMenuScreen self) {
        this.$gms = self;
    }

    public final void execute() {
        FriendSearchScreen.getMenuItems(GenderMenuScreen.getItems(this.$gms))[3].setText("Nữ");
    }

    private final GenderMenuScreen $gms;
}
