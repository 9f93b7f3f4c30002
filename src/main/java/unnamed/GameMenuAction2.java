/*
 * Builds the five-entry submenu of farm features and shows it in HUD tab 1. Each entry's action
 * receives this object, so it can reach the FarmScreen through getScreen.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

public final class GameMenuAction2 implements Action
{
    private final FarmScreen screen;
    
    GameMenuAction2(final FarmScreen screen) {
        this.screen = screen;
    }
    
    @Override
    public final void execute() {
        final Vector<MenuItem> vector = new Vector<MenuItem>();
        vector.addElement(new MenuItem("Game Vui", new GameMenuAction(this)));
        vector.addElement(new MenuItem("Hàng Loạt", new ItemMenuAction(this)));
        vector.addElement(new MenuItem("Trang trí", new UpgradeAction(this)));
        vector.addElement(new MenuItem("Vật nuôi", new FoodAction(this)));
        vector.addElement(new MenuItem("Đăng ký VIP", new WaitAction(this)));
        // Tab index 1 keeps this submenu apart from the main menu, which MainMenuAction3 places in
        // tab 0.
        GameCanvas.hudScreen.setTabs(vector, 1);
    }
    
    static FarmScreen getScreen(final GameMenuAction2 gameMenuAction2) {
        return gameMenuAction2.screen;
    }
}
