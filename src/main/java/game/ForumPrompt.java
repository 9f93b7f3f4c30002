/*
 * Shows a confirm dialog with a fixed prompt and passes a WaitAction wrapping this action as its
 * response. The command argument is not stored.
 */
package game;

import farm.main.GameCanvas;

public final class ForumPrompt implements Action {
    ForumPrompt(GameMenuCommand command) {
    }

    public final void run() {
         GameCanvas.showConfirm("B\u1ea1n c\u00f3 mu\u1ed1n chuy\u1ec3n \u0111\u1ebfn di\u1ec5n \u0111\u00e0n kh\u00f4ng?", new WaitAction(this));
    }
}
