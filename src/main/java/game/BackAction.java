package game;

import farm.main.GameCanvas;

public final class BackAction implements Action {
   BackAction() {
   }

   public final void run() {
      PacketSender.getInstance().sendByteValueAlt(0);
      GameCanvas.hideDialog();
   }
}
