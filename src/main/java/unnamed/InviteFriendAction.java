/*
 * Sends the confirmed friend request and tells the player it went out. It reads the target player
 * through AddFriendAction3.getPlayer.
 */
package unnamed;

import main.GameCanvas;

public final class InviteFriendAction implements Action
{
    private final AddFriendAction3 owner;
    
    InviteFriendAction(final AddFriendAction3 owner) {
        this.owner = owner;
    }
    
    @Override
    public final void execute() {
        // The request is sent by userId; the name is used only in the message shown afterwards.
        GameSender.getInstance().sendFriendRequest(AddFriendAction3.getPlayer(this.owner).userId);
        GameCanvas.showMessage(new StringBuffer().append("Đã gửi lời mời kết bạn đến ").append(AddFriendAction3.getPlayer(this.owner).name).toString());
    }
}
