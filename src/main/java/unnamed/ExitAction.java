package unnamed;

import main.GameCanvas;

/**
 * Đóng dialog rồi mở hộp thư (mailbox) trên FarmScreen.
 */
public final class ExitAction implements Action
{

    public final void execute()
    {
        GameCanvas.hideDialog();
        FarmScreen.getInstance();
        FarmScreen.openMailbox();
    }

    ExitAction(JoinRoomAction joinRoomAction)
    {
    }
}
