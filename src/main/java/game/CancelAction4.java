/*
 * Sends a false reply for the chat tab at currentIndex, closes the dialog, then clears and removes
 * that tab. On tab 0 it also empties FarmScreen's pending sender and text queues and leaves the
 * screen through onBack.
 */
package game;

public final class CancelAction4 implements Action
{
    private final ChatScreen2 owner;

    CancelAction4(ChatScreen2 owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        ChatRoom conv = owner.getTab(owner.currentIndex);
        Network.getInstance().sendIntAndBoolean(conv.index, false);
        farm.main.GameCanvas.hideDialog();

        if (owner.currentIndex == 0)
        {
            FarmScreen.pendingSenders.removeAllElements();
            FarmScreen.pendingTexts.removeAllElements();
            ChatRoom sender;
            // The tab is looked up again after the send; if none exists at that index, only the
            // queues are cleared before onBack.
            if ((sender = owner.getTab(owner.currentIndex)) != null)
            {
                sender.messages.removeAllElements();
                owner.removeTab(sender);
            }
            owner.onBack();
            return;
        }
        ChatRoom sender;
        if ((sender = owner.getTab(owner.currentIndex)) != null)
        {
            sender.messages.removeAllElements();
            owner.removeTab(sender);
        }
    }
}
