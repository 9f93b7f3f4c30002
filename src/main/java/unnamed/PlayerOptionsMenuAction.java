/*
 * Builds the player options list for a table screen and shows it as tabs on the HUD with tab 0
 * selected. Some entries wrap new actions that receive this action. Others reuse buttons the
 * screen already owns.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

public final class PlayerOptionsMenuAction implements Action
{
    private final TableScreen screen;
    
    PlayerOptionsMenuAction(final TableScreen screen) {
        this.screen = screen;
    }
    
    @Override
    public final void execute() {
        final Vector<MenuItem> vector = new Vector<MenuItem>();
        final MenuItem betItem = new MenuItem("Đặt cược", new BetAction(this));
        // When the current table instance is a ChatScreen, the betting entry is created but never
        // added.
        if (!(TableScreen.instance instanceof ChatScreen)) {
            vector.addElement(betItem);
        }
        vector.addElement(new MenuItem("Đặt mật khẩu", new PasswordPromptAction(this)));
        vector.addElement(new MenuItem("Kick", new PlayerListAction(this)));
        vector.addElement(this.screen.chatButton);
        vector.addElement(this.screen.friendButton);
        vector.addElement(this.screen.infoButton);
        vector.addElement(new MenuItem("Đổi Gcoin", new GameResetAction(this)));
        vector.addElement(this.screen.leaveButton);
        // The order of addElement calls sets the tab order, with betting first when present.
        GameCanvas.hudScreen.setTabs(vector, 0);
    }
    
    /**
     * Static accessor that returns the table screen this menu was built for.
     */
    static TableScreen getOwner(final PlayerOptionsMenuAction playerOptionsMenuAction) {
        return playerOptionsMenuAction.screen;
    }
}
