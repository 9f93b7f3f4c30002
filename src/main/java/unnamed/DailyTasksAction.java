/*
 * Shows a wait dialog, then asks the server through GameSender for the daily tasks. The menu
 * action argument is ignored.
 */
package unnamed;

import main.GameCanvas;

public final class DailyTasksAction implements Action
{
    DailyTasksAction(final MainMenuAction3 mainMenuAction3) {
    }
    
    public final void execute() {
        GameCanvas.showWaitDialog("Thế Giới Game Di Động \n www.gameportal.example ");
        GameSender.getInstance().requestDailyTasks();
    }
}
