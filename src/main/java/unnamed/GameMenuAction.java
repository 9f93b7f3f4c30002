/*
 * Builds the mini-game menu of three icon entries (caro, "Tiến lên" and chat room), whose actions
 * ask the server for games 1, 2 and 3. It is shown centred horizontally.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

public final class GameMenuAction implements Action {
   GameMenuAction(GameMenuAction2 menu) {
   }

   public final void execute() {
      Vector menuItems = new Vector();
      menuItems.addElement(new IconCaroCommand(this, "Cờ caro", new ShowAboutAction2(this)));
      menuItems.addElement(new IconTargetCommand(this, "Tiến lên", new NextLevelAction(this)));
      menuItems.addElement(new IconChatCommand(this, "Phòng Chat", new ChatRoomAction(this)));
      // The menu is placed 65 pixels above the bottom edge of the screen.
      GameCanvas.hudScreen.showMenu(menuItems, GameCanvas.centerX, GameCanvas.screenHeight - 65, 32);
   }
}
