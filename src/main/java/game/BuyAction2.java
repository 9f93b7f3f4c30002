package game;

import farm.main.GameCanvas;

public final class BuyAction2 implements Action {
   BuyAction2(FarmScreen screen) {
   }

   public final void run() {
      Network.getInstance().sendByteValueAlt(1);
      GameCanvas.hideDialog();
   }
}
