/*
 * Asks whether to go to the new-version update page. Accepting runs ConnectServerAction.
 */
package game;

import farm.main.GameCanvas;

public final class UpdateVersionCommand implements Action {
   UpdateVersionCommand(LoginScreen parent) {
   }

   public final void run() {
      GameCanvas.showConfirm("Bạn có muốn chuyển đến trang cập nhật phiên bản mới không ?", new ConnectServerAction(this));
   }
}
