/*
 * Shows a wait dialog and asks the server for the task list. The menu action argument is ignored.
 */
package unnamed;

import main.GameCanvas;

public final class RequestTasksAction implements Action
{
    RequestTasksAction(final MainMenuAction3 mainMenuAction3) {
    }
    
    public final void execute() {
        GameCanvas.showWaitDialog("Xin chờ");
        GameSender.getInstance().requestTasks();
    }
}
