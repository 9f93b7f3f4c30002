/*
 * Asks the player to confirm going to the support update page. The confirm action, ReloadAction3,
 * receives this object; the LoginScreen is kept in owner.
 */
package unnamed;

import main.GameCanvas;

public final class UpdateSupportAction implements Action
{
    private final LoginScreen owner;
    
    UpdateSupportAction(final LoginScreen owner) {
        this.owner = owner;
    }
    
    public final void execute() {
        GameCanvas.showConfirm("Cập nhật các bản hỗ trợ tại \n www.gameportal.example ", new ReloadAction3(this));
    }
}
