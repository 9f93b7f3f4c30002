/*
 * Builds the twelve-entry main menu of the farm screen and shows it in HUD tab 0. Entries that
 * need the screen get this object and reach the FarmScreen through getScreen.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

public final class MainMenuAction3 implements Action
{
    private final FarmScreen screen;
    
    MainMenuAction3(final FarmScreen screen) {
        this.screen = screen;
    }
    
    @Override
    public final void execute() {
        final Vector<MenuItem> vector = new Vector<MenuItem>();
        vector.addElement(new MenuItem("Cửa hàng", new OpenShopAction(this)));
        vector.addElement(new MenuItem("Kho", new OpenWarehouseAction(this)));
        vector.addElement(new MenuItem("Bạn bè", new OpenFriendsAction(this)));
        vector.addElement(new MenuItem("Nạp Tiền", new TopUpWaitAction(this)));
        vector.addElement(new MenuItem("Tin nhắn", new ShowMessagesAction(this)));
        vector.addElement(new MenuItem("Nhiệm vụ", new RequestTasksAction(this)));
        vector.addElement(new MenuItem("Nhiệm vụ mỗi ngày", new DailyTasksAction(this)));
        vector.addElement(new MenuItem("Cá Nhân", new ShowProfileAction(this)));
        vector.addElement(new MenuItem("Đổi Gcoin", new ExchangeMenuAction(this)));
        vector.addElement(new MenuItem("Bảng Xếp Hạng", new OpenTradeAction(this)));
        vector.addElement(new MenuItem("Diễn đàn", new ForumPrompt(this)));
        vector.addElement(new MenuItem("Thoát", new ShowSupportAction(this)));
        // Tab 0 holds this menu; the feature submenu of GameMenuAction2 uses tab 1.
        GameCanvas.hudScreen.setTabs(vector, 0);
    }
    
    static FarmScreen getScreen(final MainMenuAction3 mainMenuAction3) {
        return mainMenuAction3.screen;
    }
}
