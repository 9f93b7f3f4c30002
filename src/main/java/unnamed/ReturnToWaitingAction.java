/*
 * Action that hides the current dialog, calls sendEmptyS on the GameSender instance, then shows a
 * wait dialog.
 */
package unnamed;

import main.GameCanvas;

public final class ReturnToWaitingAction implements Action
{

    ReturnToWaitingAction(ForumPrompt prompt)
    {
    }

    public final void execute()
    {
        GameCanvas.hideDialog();
        GameSender.getInstance().sendEmptyS();
        GameCanvas.showWaitDialog("Xin ch\u1EDD");
    }
}
