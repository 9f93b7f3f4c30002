/*
 * Asks the player whether to go to the new-version page, with ConnectServerAction as the confirm
 * action.
 */
package unnamed;

import main.GameCanvas;

public final class UpdateVersionAction implements Action
{
    UpdateVersionAction(final LoginScreen loginScreen) {
    }
    
    @Override
    public final void execute() {
        GameCanvas.showConfirm("Bạn có muốn chuyển đến trang cập nhật phiên bản mới không ?", new ConnectServerAction(this));
    }
}
