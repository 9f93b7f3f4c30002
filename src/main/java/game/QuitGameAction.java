/*
 * Leaves the table at once when no game is running. When initFlag is set it first shows a forfeit
 * confirmation, and on acceptance ExitGameAction leaves the table through the getScreen accessor.
 */
package game;

import farm.main.GameCanvas;

public final class QuitGameAction implements Action {

    private final TableScreen screen;

    QuitGameAction(TableScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        if (this.screen.initFlag) {
            GameCanvas.showConfirm("Nếu thoát game bạn sẽ bị xử thua. Bạn có muốn thoát", new ExitGameAction(this));
        } else {
            TableScreen.leave(this.screen);
        }

    }

     static TableScreen getScreen(QuitGameAction action) {
        return action.screen;
    }
}
