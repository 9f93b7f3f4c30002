/*
 * Asks the user to confirm an update notice. Confirming runs a ClearSessionAction built with this
 * action, which can reach the owning command through getOwner.
 */
package game;

import farm.main.GameCanvas;

public final class OpenUpdateAction implements Action {

    private final GameMenuCommand owner;

    OpenUpdateAction(final GameMenuCommand owner) {
        this.owner = owner;
    }

    public final void run() {
        GameCanvas.showConfirm("Cập nhật các bản hỗ trợ tại \n www.mobilegames.example ", new ClearSessionAction(this));
    }

    static GameMenuCommand getOwner(final OpenUpdateAction run) {
        return run.owner;
    }

}
