/*
 * Keeps one lazily created chat input panel. It is a full-width text field limited to 40
 * characters, placed 22 pixels above the bottom margin and one row plus 2 pixels high. It also
 * holds close, chat and delete commands whose actions receive this panel. The same instance is
 * returned until clears() drops it, and the next getInstance call then builds a fresh one.
 */
package unnamed;

import main.GameCanvas;

public final class ChatPanel3 {
    private static ChatPanel3 instance;
    public InputField list;
    public boolean isOpen = false;
    Drawable chatSession;
    long lastTime;
    public MenuCommand closeButton;
    public MenuCommand chatButton;
    public MenuCommand deleteButton;;

    static {
        Static.regClass(48);
        cinitclone();
    }

    public static ChatPanel3 getInstance() {
        if (instance == null) return instance = new ChatPanel3();
        return instance;
    }
    protected ChatPanel3() {
        this.closeButton = new MenuCommand("Đóng", new ClearInputAction2(this));
        this.chatButton  = new MenuCommand("Chat", new  SendChatAction(this));
        this.deleteButton = new MenuCommand("Xóa", new ClearInputAction(this));
        list = new InputField();
        list.x = 0;
        list.y = GameCanvas.screenHeight - GameCanvas.bottomMargin - 22;
        list.width = GameCanvas.screenWidth;
        list.height = BaseScreen.rowHeight + 2;
        list.focused = true;
        list.setMaxLength(40);
    }

    public static void cinitclone() {}

    public static void clears() {
        instance = null;
    }
}
