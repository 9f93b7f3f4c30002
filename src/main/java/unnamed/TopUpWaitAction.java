/*
 * Sends the top-up request first, then shows a wait dialog.
 */
package unnamed;

import main.GameCanvas;

public final class TopUpWaitAction implements Action
{
    TopUpWaitAction(final MainMenuAction3 mainMenuAction3) {
    }
    
    @Override
    public final void execute() {
        GameSender.getInstance().requestTopUp();
        GameCanvas.showWaitDialog("Xin chờ");
    }
}
