/*
 * Action that sends the player's user name with the stored name and message as a three-string
 * request through GameSender. It then refreshes the owner of its ChangePasswordAction and shows a
 * wait dialog.
 */
package unnamed;

import main.GameCanvas;
import main.LongVuongMidlet;

public final class SendMessageAction implements Action {

    private final String name;

    private final String message;

    private final ChangePasswordAction parent;

    SendMessageAction(ChangePasswordAction outerInstance, String name, String message) {
        this.parent = outerInstance;
        this.name = name;
        this.message = message;
    }

    public final void execute() {
        GameSender.getInstance().sendThreeStringsEncoded(
                LongVuongMidlet.m_myPlayerInfo.userName,
                this.name,
                this.message
        );
        ChangePasswordAction.getOwner(this.parent).refresh();
        GameCanvas.showWaitDialog("Thế Giới Game Di Động \n www.mobilegames.example ");
    }
}
