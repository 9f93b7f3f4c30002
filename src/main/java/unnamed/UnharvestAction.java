/*
 * Sends the active tab's anchorY with a false flag, closes the dialog, then clears that tab's
 * lines and removes it.
 */
package unnamed;

public final class UnharvestAction implements Action {
    private final ChatScreen2 owner;

    UnharvestAction(ChatScreen2 owner$) {
        this.owner = owner$;
    }

    public final void execute() {
        ChatPanel2 panel = owner.getTab(owner.activeIndex);
        GameSender.getInstance().sendIntBool(panel.anchorY, false);
        main.GameCanvas.hideDialog();
        // Tab 0 also empties the farm screen's sender name and message lists, then leaves the chat
        // screen via onBack. Other tabs are only cleared and removed.
        if (owner.activeIndex == 0) {
            FarmScreen.senderNames.removeAllElements();
            FarmScreen.senderMessages.removeAllElements();
            ChatPanel2 farmPanel = owner.getTab(owner.activeIndex);
            if (farmPanel != null) {
                farmPanel.lines.removeAllElements();
                owner.removeTab(farmPanel);
            }
            owner.onBack();
        } else {
            ChatPanel2 tabPanel = owner.getTab(owner.activeIndex);
            if (tabPanel != null) {
                tabPanel.lines.removeAllElements();
                owner.removeTab(tabPanel);
            }
        }
    }
}
