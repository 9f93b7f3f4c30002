package game;

import farm.main.GameCanvas;

public final class LogoutAction implements Action {

    LogoutAction(ShopMenuAction shopAction) {
    }

    public final void run() {
        FarmScreen.openPlantMenu();
        Navigator.getInstance().selectTab(2);
        GameCanvas.hideDialog();
    }
}
