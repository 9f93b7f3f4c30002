/*
 * Shows a fixed about message to the player, then sends the short value -1 through the shared
 * GameSender.
 */
package unnamed;

import main.GameCanvas;

public final class AboutAction implements Action {
    AboutAction(MainMenuAction2 owner) {
    }

    public final void execute() {
        perform();
    }

    public final void perform() {
        GameCanvas.showMessage("Th\u1ebf Gi\u1edbi Game Di \u0110\u1ed9ng \n www.mobilegames.example ");
        GameSender.getInstance().sendPlayerShort(-1);
    }
}
