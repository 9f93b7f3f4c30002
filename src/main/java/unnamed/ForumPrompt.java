/*
 * Action that shows a yes/no confirmation about moving to the forum.
 */
package unnamed;

import main.GameCanvas;

public final class ForumPrompt implements Action {

    ForumPrompt(final MainMenuAction3 menu) {
    }

    public final void execute() {
        GameCanvas.showConfirm("Bạn có muốn chuyển đến diễn đàn không?", new ReturnToWaitingAction(this));
    }
}
