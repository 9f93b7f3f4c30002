/*
 * Sends the chat panel's input through its chat session, then clears the input and closes the
 * panel.
 */
package unnamed;

public final class SendChatAction implements Action
{
    private final ChatPanel3 owner;

    SendChatAction(ChatPanel3 owner)
    {
        this.owner = owner;
    }

    public final void execute()
    {
        long now;
        now = System.currentTimeMillis();
        // ignore sends less than two seconds apart
        if(now - owner.lastTime < 2000L)
        {
            return;
        }
        // With no session nothing is sent and lastTime stays unchanged, so the next attempt is not
        // held back by the delay.
        if(owner.chatSession != null)
        {
            owner.chatSession.send(owner.list.getText());
            owner.list.setText("");
            owner.isOpen = false;
            owner.lastTime = now;
        }
    }
}
