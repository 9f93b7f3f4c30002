/*
 * Sends the chat box text through the owner's pending chat target, then clears the box and closes
 * it.
 */
package game;

public final class ThrottledSendAction implements Action {
    private final ChatMenu owner;
    ThrottledSendAction(ChatMenu owner) {
        this.owner = owner;
    }

    public final void run() {
        long now;
        // ignore sends less than two seconds after the previous one
        if((now = System.currentTimeMillis()) - this.owner.lastChatTime >= 2000L) {
            // Without a pending target nothing is sent and the time is not recorded. A previous
            // send at 10000 ms and a press at 11500 ms are 1500 ms apart, so that press is
            // dropped.
            if(this.owner.pendingChat != null) {
                this.owner.pendingChat.sendChat(this.owner.chatList.getText());
                this.owner.chatList.setText("");
                this.owner.chatOpen = false;
                this.owner.lastChatTime = now;
            }
        }
    }
}
