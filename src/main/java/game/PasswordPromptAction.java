/*
 * Opens the shared registry dialog with a ConfirmSendAction and mode 3, then makes it the active
 * dialog.
 */
package game;

import farm.main.GameCanvas;

public final class PasswordPromptAction implements Action {
   private final ContextMenuCommand command;

   PasswordPromptAction(ContextMenuCommand command) {
      this.command = command;
   }

   public final void run() {
      GameCanvas.registry.show("Mật khẩu", new ConfirmSendAction(this), 3);
      MessageDialog dialog;
      GameCanvas.activeDialog = dialog = GameCanvas.registry;
   }

   /**
    * Accessor through which the confirm action reaches the owning command.
    */
   static ContextMenuCommand getOwner(PasswordPromptAction action) {
      return action.command;
   }
}
