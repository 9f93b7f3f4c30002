/*
 * Shows a confirmation pointing to a support update page. Accepting it runs SupportCommand, which
 * exits the app.
 */
package game;

import farm.main.GameCanvas;

public final class SupportInfoCommand implements Action {
   private final LoginScreen parent;

   SupportInfoCommand(LoginScreen parent) {
      this.parent = parent;
   }

   public final void run() {
      GameCanvas.showConfirm("Cập nhật các bản hỗ trợ tại \n www.mobilegames.example ", new SupportCommand(this));
   }
}
