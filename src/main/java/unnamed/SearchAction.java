/*
 * Reads the friend search form: input 0 is the name, inputs 1 and 2 are the lower and upper
 * levels, and input 3 is the gender text. It sends these through sendFriendSearch with the
 * screen's selectedIndex5, then closes the screen.
 */
package unnamed;

import main.LongVuongMidlet;

public final class SearchAction implements Action {
    private final FriendSearchScreen screen;

    SearchAction(FriendSearchScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        int lowerLevel = 0;
        String lowerStr = FriendSearchScreen.getInputs(this.screen)[1].getText().trim();
        // A blank level field, after trimming, is sent as 0.
        if (lowerStr.compareTo("") != 0) {
            lowerLevel = Integer.parseInt(lowerStr);
        }
        int upperLevel = 0;
        String upperStr = FriendSearchScreen.getInputs(this.screen)[2].getText().trim();
        if (upperStr.compareTo("") != 0) {
            upperLevel = Integer.parseInt(upperStr);
        }
        // Only the exact text "Nam" sends 1; any other text sends 0.
        boolean isMale = FriendSearchScreen.getInputs(this.screen)[3].getText().compareTo("Nam") == 0;
        String searchName = FriendSearchScreen.getInputs(this.screen)[0].getText().toLowerCase();
        // Searching for the player's own name is caught case-insensitively, and the screen stays
        // open. The name that is sent keeps its original case.
        if (searchName.compareTo(LongVuongMidlet.m_myPlayerInfo.name.toLowerCase()) == 0) {
            main.GameCanvas.showMessage("Tên tìm kiếm không hợp lệ");
            return;
        }
        GameSender.getInstance().sendFriendSearch(this.screen.selectedIndex5,
                FriendSearchScreen.getInputs(this.screen)[0].getText(),
                lowerLevel, upperLevel, isMale ? 1 : 0);
        this.screen.close();
    }
}
