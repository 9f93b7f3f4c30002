/*
 * Action that shows a confirmation prompt about going to the forum, handing GameCanvas a
 * ConnectAction built from itself.
 */
package unnamed;

import main.GameCanvas;

public final class ForumPromptAction implements Action {

    ForumPromptAction(LoginScreen outerInstance) {
    }

    public final void execute() {
        GameCanvas.showConfirm(
            "Bạn có muốn chuyển đến diễn đàn không?",
            new ConnectAction(this)
        );
    }
}
