/*
 * Offers to add the chosen player as a friend. If the store's list already holds that player, it
 * shows a notice. Otherwise it asks for confirmation and hands itself to InviteFriendAction, which
 * reads the player back through getPlayer.
 */
package unnamed;

import main.GameCanvas;

public final class AddFriendAction3 implements Action
{
    private final PlayerInfo player;
    
    AddFriendAction3(final ChallengeListAction challengeListAction, final PlayerInfo player) {
        this.player = player;
    }
    
    public final void execute() {
        // A null list means no friends are loaded yet, so it counts as not containing the player
        // and the confirmation is shown.
        if (FarmDataStore.getInstance().cropList != null && FarmDataStore.getInstance().cropList.contains(this.player)) {
            GameCanvas.showMessage("Bạn đã có người này trong danh sách .");
            return;
        }
        GameCanvas.showOkDialog(new StringBuffer().append("Bạn muốn kết bạn với ").append(this.player.name).toString(), new InviteFriendAction(this));
    }
    
    static PlayerInfo getPlayer(final AddFriendAction3 friendAction3) {
        return friendAction3.player;
    }
}
