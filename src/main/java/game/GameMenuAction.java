/*
 * Shows three icon buttons for two mini-games and the chat room, centred 65 pixels above the
 * bottom of the screen; their actions send byte requests 1, 2 and 3.
 */
package game;

import java.util.Vector;

import farm.main.GameCanvas;

public final class GameMenuAction implements Action {

    GameMenuAction(MainMenuCommand mainMenuCommand) {
        super();
    }

    public final void run() {
        final Vector menu = new Vector();
        menu.addElement(new ToggleButtonAction(this, "Cờ caro", new OpenBoardAction(this)));
        menu.addElement(new CellButtonAction(this, "Tiến lên", new ContinueAction(this)));
        menu.addElement(new ChatRoomButton(this, "Phòng Chat", new CallWaitAction(this)));
        GameCanvas.overlay.show(menu, GameCanvas.centerX, GameCanvas.screenHeight - 65, 32);
    }
}
