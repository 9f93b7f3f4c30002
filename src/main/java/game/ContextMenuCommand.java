/*
 * Builds the context menu for a table screen and hands it to the shared overlay. Some entries are
 * new actions bound to this command, and the rest are buttons the table screen already owns.
 * getOwner lets the nested actions reach that table screen.
 */
package game;

import java.util.Vector;
import farm.main.GameCanvas;

public final class ContextMenuCommand implements Action {
   private final TableScreen parent;

   ContextMenuCommand(TableScreen parent) {
      this.parent = parent;
   }

   public final void run() {
      Vector items = new Vector();
      MenuItem betItem = new MenuItem("Đặt cược", new ShowDepositAction(this));
      // The bet entry is built every time but only added when the active table screen is not a
      // ChatScreen, so chat tables get one entry fewer.
      if (!(TableScreen.instance instanceof ChatScreen)) {
         items.addElement(betItem);
      }

      items.addElement(new MenuItem("Đặt mật khẩu", new PasswordPromptAction(this)));
      items.addElement(new MenuItem("Kick", new PlayerListAction(this)));
      items.addElement(this.parent.messageButton);
      items.addElement(this.parent.friendButton);
      items.addElement(this.parent.infoButton);
      items.addElement(new MenuItem("Đổi Gcoin", new ResumeCommand(this)));
      items.addElement(this.parent.leaveButton);
      GameCanvas.overlay.setItems(items, 0);
   }

   /**
    * Accessor for the nested menu actions, which hold this command rather than the screen itself.
    */
   static TableScreen getOwner(ContextMenuCommand command) {
      return command.parent;
   }
}
