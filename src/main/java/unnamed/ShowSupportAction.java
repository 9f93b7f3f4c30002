/*
 * Shows a confirm dialog with a support message, whose action is a ResetAction5 bound to this
 * action.
 */
package unnamed;

import main.GameCanvas;

public final class ShowSupportAction  implements Action
{
    private final MainMenuAction3 owner;
    ShowSupportAction(MainMenuAction3 mainMenu3) {
        owner = mainMenu3;
    }
    public final void execute() {
        GameCanvas.showConfirm("Cập nhật các bản hỗ trợ tại \n www.gameportal.example ", new ResetAction5(this));
    }

    /**
     * Returns the menu action given at construction.
     */
    static MainMenuAction3 getOwner(ShowSupportAction action) {
        return action.owner;
    }
}
