/*
 * Fills the HUD menu with four profile entries built fresh on every call, each action holding this
 * instance, and then appends the ProfileScreen's closeButton as the last entry.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

public final class MainMenuAction implements Action {
    private final ProfileScreen owner;

    MainMenuAction(ProfileScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        Vector vector;
        (vector = new Vector()).addElement(new MenuItem("Nhật ký", new DiaryAction(this)));
        vector.addElement(new MenuItem("Đổi mật khẩu", new FarmRefreshAction(this)));
        vector.addElement(new MenuItem("Hủy đăng ký VIP", new ShowWaitAction(this)));
        vector.addElement(new MenuItem("Thông tin VIP", new ShowAboutAction(this)));
        vector.addElement(owner.closeButton);
        GameCanvas.hudScreen.setItems(vector, 0);
    }
}
